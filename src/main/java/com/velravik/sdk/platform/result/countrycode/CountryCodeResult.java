/*
 * Wraps the list of country codes a lookup returns. SelectCountryPresenterImpl hands the whole
 * result to the view in a single call.
 */
package com.velravik.sdk.platform.result.countrycode;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;

import java.util.List;

public class CountryCodeResult {

    private List<CountryCode> countryCodes;

    public List<CountryCode> getCountryCodes() {
        return countryCodes;
    }

    public void setCountryCodes(List<CountryCode> countryCodes) {
        this.countryCodes = countryCodes;
    }
}
