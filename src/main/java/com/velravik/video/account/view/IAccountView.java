/*
 * Every callback here is driven by the verify-account presenter, including the illegal-account
 * hint, the country code and flag, the progress bar shown while the code is sent, and the text of
 * the send result.
 */
package com.velravik.video.account.view;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.video.account.presenter.VerifyAccountPresenterImpl;

/**
 * Register and forgot-password screens: account checks, country row and sending the code.
 */
public interface IAccountView {
    void hideIllegalLayout();

    void hideCountry();

    void showCountryCode();

    void showCountryFlag();

    /**
     * The reason arrives as VerifyAccountPresenterImpl.IllegalType, which ties this view to that
     * presenter class.
     */
    void notifyIllegalAccount(VerifyAccountPresenterImpl.IllegalType type);

    void showSendVerifycodeProgressBar();

    void hideSendVerifycodeProgressBar();

    void sendVerifycodeResult(String result);

    void noyifyCurrentCountryCode(CountryCode code);
}
