/*
 * Presenter contract for the main page: reload devices remotely, and log out.
 */
package com.velravik.video.mainpage.main.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface MainPresenter extends IBasePresenter {
    void loadDevicesRemote();

    void logout();
}
