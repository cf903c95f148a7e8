/*
 * Logs a user in for the login screen and for auto-login. login shows loading, sends the
 * credentials through LoginModelImpl and, on the Android main thread, hides loading and passes
 * either "SUCCESS" or an error text to notifyloginResult. IAutoLoginPresenterImpl depends on that
 * exact "SUCCESS" string to choose automatic login. A country-code list can also be requested
 * through ObtainCountryModelImpl.
 */
package com.velravik.video.account.presenter;

import app.VelravikApplication;

import com.velravik.push.utils.PushUtils;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.account.model.ILoginModel;
import com.velravik.video.account.model.LoginModelImpl;
import com.velravik.video.account.model.ObtainCountryModelImpl;
import com.velravik.video.account.view.ILoginView;
import com.velravik.video.tv.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LoginPresenterImpl implements ILoginPresenter {
    private ILoginView loginView;
    private ILoginModel loginModel;
    private ObtainCountryModelImpl obtainCountryModel;

    public LoginPresenterImpl(ILoginView view) {
        this.loginView = view;
        loginModel = new LoginModelImpl();
        obtainCountryModel = new ObtainCountryModelImpl();
    }

    @Override
    public void verifyAccountType(String userName) {
        // Only the illegal-input layout is hidden here; no account type is worked out from
        // userName.
        loginView.hideIllegalLayout();
    }

    @Override
    public void login(final String userName, String password) {

        // Loading is shown before the request, and each callback hides it before reporting a
        // result.
        loginView.showloading();
        loginModel.login(userName, password).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserLoginResult>() {
            @Override
            public void call(UserLoginResult userLoginResult) {

                // On success, push is installed with an empty string and false, and the user name
                // is stored in the application, before the view is told "SUCCESS".
                PushUtils.installPush(VelravikApplication.mContext, "", false);
                VelravikApplication.get().setUsername(userName);
                loginView.hideloading();
                loginView.notifyloginResult("SUCCESS");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                loginView.hideloading();

                // PlatformApiError failures report their description, and any other error reports
                // the network error text.
                if (throwable instanceof PlatformApiError) {
                    loginView.notifyloginResult(((PlatformApiError) throwable).getErrorDescription());
                    ((PlatformApiError) throwable).getPlatformErrorCode();
                } else {
                    throwable.getMessage();
                    loginView.notifyloginResult(VelravikApplication.get().getResources().getString(R.string.network_error0));
                }

            }
        });
    }

    @Override
    public void getCurrentCountryCode() {
        // Results are handled on the main thread; errors go to an empty handler and are dropped.
        obtainCountryModel.obtainCountryCodelist().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CountryCodeResult>() {
            @Override
            public void call(CountryCodeResult countryCodeResult) {
                for (int i = 0; i < countryCodeResult.getCountryCodes().size(); i++) {
                    if (countryCodeResult.getCountryCodes().get(i).isDefault()) {
                        if (loginView != null) {
                        }

                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

}
