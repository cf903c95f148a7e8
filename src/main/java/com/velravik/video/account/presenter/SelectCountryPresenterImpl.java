/*
 * Loads the country code list for the country picker and hands the result to the view on the
 * Android main thread.
 */
package com.velravik.video.account.presenter;

import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.video.account.model.ObtainCountryModelImpl;
import com.velravik.video.account.view.ISelectCountryView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectCountryPresenterImpl {

    private ISelectCountryView selectCountryView;
    /**
     * The model is created here rather than passed in, and it lives as long as the presenter.
     */
    private ObtainCountryModelImpl obtainCountryModel = new ObtainCountryModelImpl();

    public SelectCountryPresenterImpl(ISelectCountryView view) {
        this.selectCountryView = view;
    }

    public void getCountryCodeList() {
        // observeOn moves only the delivery to the main thread; the thread the request runs on is
        // left to the Observable the account service returns.
        obtainCountryModel.obtainCountryCodelist().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CountryCodeResult>() {
            @Override
            public void call(CountryCodeResult countryCodeResult) {
                selectCountryView.showCountryCodeList(countryCodeResult);
            }
        }, new Action1<Throwable>() {
            // Passing an error handler keeps RxJava from raising OnErrorNotImplementedException
            // when the request fails; this handler makes no call to the view.
            @Override
            public void call(Throwable throwable) {
            }
        });
    }
}
