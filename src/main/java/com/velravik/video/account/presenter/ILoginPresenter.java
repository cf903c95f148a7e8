/*
 * Login screen contract: classify the user name, log in and fetch the current country code.
 */
package com.velravik.video.account.presenter;

public interface ILoginPresenter {
    void verifyAccountType(String userName);

    void login(String userName, String password);

    void getCurrentCountryCode();
}
