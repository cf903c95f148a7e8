/*
 * Callbacks for a settings view: logout success and showing or hiding loading.
 */
package com.velravik.video.account.view;

public interface IAccSettingView {
    public void onLogoutSuccess();

    public void showLoading();

    public void hideLoading();
}
