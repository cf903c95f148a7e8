/*
 * Receives the whole country code result in one call to fill the picker.
 */
package com.velravik.video.account.view;

import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;

public interface ISelectCountryView {
    void showCountryCodeList(CountryCodeResult countryCodeResult);
}
