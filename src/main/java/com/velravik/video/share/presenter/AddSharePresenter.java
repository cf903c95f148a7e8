/*
 * Contract for checking whether an account may receive a share and then sharing a device with it;
 * results go back through the view callbacks.
 */
package com.velravik.video.share.presenter;

import android.support.annotation.NonNull;

import com.velravik.video.base.mvp.IBasePresenter;

import java.util.List;

public interface AddSharePresenter extends IBasePresenter {
    void checkUser(@NonNull String userAccount, List<String> oldSharerAccounts);

    void shareDevice(String deviceId, String userAccount);
}
