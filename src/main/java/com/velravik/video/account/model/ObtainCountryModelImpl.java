/*
 * Fetches the country code list from the SDK's V5 account service with a fixed first argument of
 * 1; nothing is cached.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;

import rx.Observable;

public class ObtainCountryModelImpl {

    public Observable<CountryCodeResult> obtainCountryCodelist() {
        return Velravik.get().getAccountServiceV5().getCountryCodeList(1);
    }
}
