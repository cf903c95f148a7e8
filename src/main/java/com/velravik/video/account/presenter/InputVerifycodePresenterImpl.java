/*
 * Backs the verify-code input screen. It checks an entered code against the account service and
 * can resend a register or forgot-password code; on failure, the check and both resend paths
 * report only through notifyCheckVerifyCodeResult. A Handler-driven countdown, shared through the
 * time field, tells the view each remaining second and then sends RESEND_CODE once resending is
 * allowed again. Send-type values come from VerifyAccountPresenterImpl, so both presenters must
 * agree on them.
 */
package com.velravik.video.account.presenter;

import android.os.Handler;
import android.os.Message;

import app.VelravikApplication;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.user.ForgetPasswordResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.sdk.platform.result.v5.userreg.VerifyUserNameResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.account.model.ForgotModelImpl;
import com.velravik.video.account.model.IForgotModel;
import com.velravik.video.account.model.ISendVerifyCodeModel;
import com.velravik.video.account.model.SendVerifycodeModelImpl;
import com.velravik.video.account.view.IInputVerifycodeView;
import com.velravik.video.tv.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class InputVerifycodePresenterImpl implements IInputVerifycodePresenter {

    private IInputVerifycodeView inputVerifycodeView;
    private ISendVerifyCodeModel sendVerifyCodeModel;
    private IForgotModel iForgotModel;
    /**
     * Message code for one countdown tick; the handler ignores any other message.
     */
    private static final int UPDATE_TIME = 1;
    /**
     * Sent to the view instead of a second count to mean the code can be resent. At -1 it cannot
     * clash with the counted values 1 to 60.
     */
    public static int RESEND_CODE = -1;
    /**
     * Seconds left in the countdown. It is shared by the handler, countDownStop and reObainCode,
     * and starts again at 60 after each reset.
     */
    private int time = 60;
    /**
     * Each tick reports time, decrements it, and either reschedules itself one second later or
     * resets. For example, the view sees 60, 59 and so on down to 1; the tick that brings time to
     * 0 calls reObainCode instead of rescheduling, so the view then gets -1. The Handler is bound
     * to the looper of the thread that builds the presenter.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if(time>=0){
                switch (msg.what) {
                    case UPDATE_TIME:
                        inputVerifycodeView.notifyResendVerifyCodeState(time);
                        time--;
                        if (time == 0) {
                            reObainCode();
                        } else {
                            sendEmptyMessageDelayed(UPDATE_TIME, 1000);
                        }
                        break;
                    default:
                        break;
                }
            }else{
                reObainCode();
            }
            super.handleMessage(msg);
        }

        // Resets the counter for the next countdown and tells the view resending is allowed.
        private void reObainCode(){
            time = 60;

            inputVerifycodeView.notifyResendVerifyCodeState(RESEND_CODE);
        }
    };



    public InputVerifycodePresenterImpl(IInputVerifycodeView view) {
        this.inputVerifycodeView = view;
        sendVerifyCodeModel = new SendVerifycodeModelImpl();
        iForgotModel = new ForgotModelImpl();
    }

    @Override
    public void countDownResend() {
        // Starts the tick chain after a short delay. Calling it again while a countdown is running
        // adds a second chain that decrements the same time field.
        mHandler.sendEmptyMessageDelayed(UPDATE_TIME, 101);
    }


    /**
     * Does not remove the pending tick. The next tick reports 0 and moves time to -1, then
     * reschedules; the tick after that takes the time < 0 branch, resets time to 60 and reports
     * RESEND_CODE.
     */
    public void countDownStop() {
        time=0;
    }

    @Override
    public void checkVerifyCode(String userName, String phoneCode, VerifyType verifyType, String verificationCode) {
        inputVerifycodeView.hideIllegalLayout();
        // Passes the fixed value 1 with the user name, phone code, entered code and verify type;
        // on success the view gets "SUCCESS".
        AccountService.getService().checkVerifyCode(1, userName, phoneCode, verificationCode, verifyType).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<VerifyUserNameResult>() {
            @Override
            public void call(VerifyUserNameResult verifyUserNameResult) {
                if(inputVerifycodeView!=null){
                    inputVerifycodeView.notifyCheckVerifyCodeResult("SUCCESS");
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // PlatformApiError failures reach the view as their description, other errors as
                // the network error text.
                if(throwable instanceof PlatformApiError && inputVerifycodeView!=null){
                    inputVerifycodeView.notifyCheckVerifyCodeResult(((PlatformApiError) throwable).getErrorDescription());
                }else if(inputVerifycodeView!=null){
                    inputVerifycodeView.notifyCheckVerifyCodeResult(VelravikApplication.get().getResources().getString(R.string.network_error0));
                }
            }
        });
    }

    /**
     * Chooses the model by sendcodetype: REGIST_SEND_CODE uses the phone and region code plus
     * corecode, and FORGOT_SEND_CODE uses userType and the phone code. Any other value only hides
     * the illegal layout. country must not be null in either branch.
     */
    public void sendVerifycode(String account, UserType userType, CountryCode country, int sendcodetype,String corecode) {
        inputVerifycodeView.hideIllegalLayout();
        if (sendcodetype == VerifyAccountPresenterImpl.REGIST_SEND_CODE) {

            // The success callback is empty, so a sent code produces no view call; only failures
            // are reported.
            sendVerifyCodeModel.sendVerifyCode(account, country.getPhoneCode(), country.getRegionCode(),corecode).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserRegResult>() {
                @Override
                public void call(UserRegResult registGetVerificationCodeResult) {

                }

            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                    if (throwable instanceof PlatformApiError) {
                        inputVerifycodeView.notifyCheckVerifyCodeResult(((PlatformApiError) throwable).getErrorDescription());
                    } else {
                        inputVerifycodeView.notifyCheckVerifyCodeResult(VelravikApplication.get().getResources().getString(R.string.network_error0));
                    }

                }
            });
        } else if(sendcodetype==VerifyAccountPresenterImpl.FORGOT_SEND_CODE){
            // Failure mapping matches the register branch, written as one conditional expression.
            iForgotModel.sendForgotPwdCode(account, userType, country.getPhoneCode()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ForgetPasswordResult>() {
                @Override
                public void call(ForgetPasswordResult forgetPasswordResult) {
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    inputVerifycodeView.notifyCheckVerifyCodeResult(throwable instanceof PlatformApiError ? ((PlatformApiError) throwable).getErrorDescription()
                            : VelravikApplication.get().getResources().getString(R.string.network_error0));
                }
            });
        }
    }
}
