/*
 * Contract for the account-entry step: classify a user name, check that an account is legal, send
 * a verification code and fetch the current country code. The send-code type is passed as a plain
 * int.
 */
package com.velravik.video.account.presenter;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;

public interface IVerifyAccountPresenter {
    void verifyAccountType(String userName);

    void verifyAccountLegal(String account, int sendCodeType, CountryCode countrycode, String corecode);

    void sendVerifycode(String account, UserType userType, CountryCode country, int sendcodetype, String corecode);

    void getCurrentCountryCode();
}
