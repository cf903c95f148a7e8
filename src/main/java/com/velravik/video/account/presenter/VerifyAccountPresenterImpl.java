/*
 * Presenter for the account-entry screen, used before a verify code is sent. verifyAccountType
 * shows or hides the country controls as the user types. verifyAccountLegal classifies the account
 * as email, phone or illegal, then hands valid ones to sendVerifycode, which uses the register or
 * forgot-password model according to the send type. Country codes come from
 * ObtainCountryModelImpl, and the default entry is passed to the view. Each reply is delivered on
 * the Android main thread and guarded by a null check on the view.
 */
package com.velravik.video.account.presenter;

import android.text.TextUtils;

import app.VelravikApplication;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.sdk.platform.result.user.ForgetPasswordResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.account.model.ForgotModelImpl;
import com.velravik.video.account.model.IForgotModel;
import com.velravik.video.account.model.ISendVerifyCodeModel;
import com.velravik.video.account.model.ObtainCountryModelImpl;
import com.velravik.video.account.model.SendVerifycodeModelImpl;
import com.velravik.video.account.view.IAccountView;
import com.velravik.video.tv.R;
import com.velravik.video.util.PatternMatchUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VerifyAccountPresenterImpl implements IVerifyAccountPresenter {

    private IAccountView iAccountView;
    private ISendVerifyCodeModel sendVerifyCodeModel;
    private IForgotModel iForgotModel;
    private ObtainCountryModelImpl obtainCountryModel;
    /**
     * Send-type values shared with InputVerifycodePresenterImpl: 1 selects the registration code
     * request and 2 the forgot-password one.
     */
    public static int REGIST_SEND_CODE = 1;
    public static int FORGOT_SEND_CODE = 2;


    /**
     * Reasons passed to notifyIllegalAccount; verifyAccountLegal raises ACC_NULL for empty input
     * and ACC_ILLEGAL for input that is neither email nor number.
     */
    public enum IllegalType {ACC_NULL, ACC_EXIST, ACC_ILLEGAL}


    public VerifyAccountPresenterImpl(IAccountView v) {

        this.iAccountView = v;
        sendVerifyCodeModel = new SendVerifycodeModelImpl();
        iForgotModel = new ForgotModelImpl();
        obtainCountryModel = new ObtainCountryModelImpl();
    }


    @Override
    public void verifyAccountType(String userName) {
        iAccountView.hideIllegalLayout();
        if (TextUtils.isEmpty(userName)) {
            iAccountView.hideCountry();

        } else if (PatternMatchUtil.isNumber(userName)) {
            iAccountView.showCountryCode();
            iAccountView.showCountryFlag();

        } else {
            iAccountView.hideCountry();

        }
    }

    @Override
    public void verifyAccountLegal(String account, int sendCodeType, final CountryCode countrycode,String corecode) {
        if (TextUtils.isEmpty(account)) {
            iAccountView.notifyIllegalAccount(IllegalType.ACC_NULL);
        } else if (PatternMatchUtil.isEmailAddress(account)) {
            sendVerifycode(account, UserType.EMAIL, countrycode, sendCodeType,corecode);
        } else if (PatternMatchUtil.isNumber(account)) {

            sendVerifycode(account, UserType.PHONE, countrycode, sendCodeType,corecode);

        } else {
            iAccountView.notifyIllegalAccount(IllegalType.ACC_ILLEGAL);
        }
    }

    @Override
    public void sendVerifycode(String account, UserType userType, CountryCode country, int sendcodetype,String corecode) {

        // The progress bar is hidden only inside the callbacks below. With a sendcodetype other
        // than REGIST_SEND_CODE or FORGOT_SEND_CODE, neither branch runs and it stays shown.
        if (iAccountView != null) {
            iAccountView.showSendVerifycodeProgressBar();
        }
        // The registration request uses the phone code, region code and corecode; userType is not
        // sent in this branch.
        if (sendcodetype == REGIST_SEND_CODE) {
            sendVerifyCodeModel.sendVerifyCode(account, country.getPhoneCode(), country.getRegionCode(),corecode).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserRegResult>() {
                @Override
                public void call(UserRegResult registGetVerificationCodeResult) {
                    if (iAccountView != null) {
                        iAccountView.sendVerifycodeResult("SUCCESS");
                        iAccountView.hideSendVerifycodeProgressBar();
                    }

                }

            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                    // PlatformApiError failures are reported with their description, other errors
                    // with the network error text.
                    if (throwable instanceof PlatformApiError) {
                        if (iAccountView != null) {
                            iAccountView.sendVerifycodeResult(((PlatformApiError) throwable).getErrorDescription());
                            iAccountView.hideSendVerifycodeProgressBar();
                        }
                    } else if (iAccountView != null) {
                        iAccountView.sendVerifycodeResult(VelravikApplication.get().getResources().getString(R.string.network_error0));
                        iAccountView.hideSendVerifycodeProgressBar();
                    }
                }
            });
        } else if (sendcodetype == FORGOT_SEND_CODE) {

            // The forgot-password request uses userType and the phone code; corecode is not sent
            // in this branch.
            iForgotModel.sendForgotPwdCode(account, userType, country.getPhoneCode()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ForgetPasswordResult>() {
                @Override
                public void call(ForgetPasswordResult forgetPasswordResult) {
                    if (iAccountView != null) {
                        iAccountView.sendVerifycodeResult("SUCCESS");
                        iAccountView.hideSendVerifycodeProgressBar();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                    // Failure mapping matches the registration branch, written as one conditional
                    // expression followed by hiding the progress bar.
                    if (iAccountView != null) {
                        iAccountView.sendVerifycodeResult(throwable instanceof PlatformApiError ? ((PlatformApiError) throwable).getErrorDescription()
                                : VelravikApplication.get().getResources().getString(R.string.network_error0));
                        iAccountView.hideSendVerifycodeProgressBar();
                    }
                }
            });
        }
    }

    @Override
    public void getCurrentCountryCode() {
        // Every entry flagged isDefault is passed to noyifyCurrentCountryCode. With several
        // defaults the view is called once per entry, the last one arriving last; with none it is
        // not called. Errors go to an empty handler.
        obtainCountryModel.obtainCountryCodelist().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CountryCodeResult>() {
            @Override
            public void call(CountryCodeResult countryCodeResult) {
                for (int i = 0; i < countryCodeResult.getCountryCodes().size(); i++) {
                    if (countryCodeResult.getCountryCodes().get(i).isDefault()) {
                        if (iAccountView != null) {
                            iAccountView.noyifyCurrentCountryCode(countryCodeResult.getCountryCodes().get(i));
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
