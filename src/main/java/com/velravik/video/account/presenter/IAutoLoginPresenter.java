/*
 * Presenter contract with one action: choose between automatic and manual login.
 */
package com.velravik.video.account.presenter;

public interface IAutoLoginPresenter {

    void checkAutoLogin();

}
