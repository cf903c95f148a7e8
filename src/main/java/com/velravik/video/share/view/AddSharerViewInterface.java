/*
 * Outcomes of checking an account to share a device with, plus the share result. Each callback
 * receives either the account or a message.
 */
package com.velravik.video.share.view;

import com.velravik.video.base.mvp.IBaseView;

public interface AddSharerViewInterface extends IBaseView {
    void onShowUserNotExisted(String userAccount);

    void onShowUserIsYourself(String userAccount);

    void onUserIsYourSharer(String userAccount);

    void onUserIsNewSharer(String userAccount);

    void onShareDevSuccess(String message);

    void onShareDevFailed(String message);
}
