/*
 * Presenter contract with one action: start logging the user out.
 */
package com.velravik.video.account.presenter;

public interface IAccSettingPresenter {
    void logout();
}
