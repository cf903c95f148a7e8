/*
 * View contract for the main page: empty, error or device-list page, an error message, a loading
 * indicator, and logout state text.
 */
package com.velravik.video.mainpage.main.view;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.mvp.IBaseView;

import java.util.List;

public interface MainView extends IBaseView {
    void showEmptyPage();

    void showErrorPage();

    void showDeviceListPage(List<Device> list);

    void showError(String err);

    void showLoading();

    void hideLoading();

    void notifyLogoutState(String state);
}
