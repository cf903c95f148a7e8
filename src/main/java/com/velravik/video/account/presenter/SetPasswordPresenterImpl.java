/*
 * Completes the last step of registration or password recovery. createAccount checks verifytype
 * against ForgotPasswordActivity.USER_FIND_PWD_VERIFY: a match resets the password, and any other
 * value registers a new account through SetPasswordModelImpl. Both branches send only the
 * country's phone code, observe on the Android main thread, and report through
 * notifyCreateAccountResult. That call receives "SUCCESS" or an error text, and only while the
 * view is not null.
 */
package com.velravik.video.account.presenter;

import app.VelravikApplication;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.user.CheckForgetPasswordResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegCheckResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.account.activity.ForgotPasswordActivity;
import com.velravik.video.account.model.ISetPasswordModel;
import com.velravik.video.account.model.SetPasswordModelImpl;
import com.velravik.video.account.view.ISetPasswordView;
import com.velravik.video.tv.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SetPasswordPresenterImpl implements  ISetPasswordPresenter {

    private ISetPasswordView setPasswordView;
    private ISetPasswordModel setPasswordModel;

    public SetPasswordPresenterImpl(ISetPasswordView view) {
        this.setPasswordView=view;
        this.setPasswordModel=new SetPasswordModelImpl();
    }

    @Override
    public void createAccount(String accountName, String passWord, String verificationCode, CountryCode countryCode,int verifytype) {
      // Only the exact USER_FIND_PWD_VERIFY value selects the reset branch; every other value
      // falls to registration. countryCode must not be null, because its phone code is read in
      // both branches.
      if(verifytype==ForgotPasswordActivity.USER_FIND_PWD_VERIFY){
          // Password reset: account name, new password, verify code and phone code are sent to
          // forgotPwdResetAccount.
          setPasswordModel.forgotPwdResetAccount(accountName,passWord,verificationCode,countryCode.getPhoneCode()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CheckForgetPasswordResult>() {
              @Override
              public void call(CheckForgetPasswordResult checkForgetPasswordResult) {
                  if(setPasswordView!=null){
                      setPasswordView.notifyCreateAccountResult("SUCCESS");
                  }
              }
          }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                  // Reset failures map a PlatformApiError to its description and anything else to
                  // the network error text, in one conditional expression.
                  if(setPasswordView!=null){
                      setPasswordView.notifyCreateAccountResult(throwable instanceof PlatformApiError ? ((PlatformApiError) throwable).getErrorDescription()
                              : VelravikApplication.get().getResources().getString(R.string.network_error0));
                  }

              }
          });
      }else{
          // Registration: the same four values go to createAccount, with the same "SUCCESS" reply
          // on success.
          setPasswordModel.createAccount(accountName,passWord,verificationCode,countryCode.getPhoneCode()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserRegCheckResult>() {
              @Override
              public void call(UserRegCheckResult checkRegistV2Result) {
                  if(setPasswordView!=null){
                      setPasswordView.notifyCreateAccountResult("SUCCESS");
                  }
              }
          }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {

                  // In the registration flow PlatformApiError failures are reported with their
                  // description, other errors with the network error text.
                  if (throwable instanceof PlatformApiError) {
                      if(setPasswordView!=null){
                          setPasswordView.notifyCreateAccountResult(((PlatformApiError) throwable).getErrorDescription());
                      }
                  } else if(setPasswordView!=null){
                      setPasswordView.notifyCreateAccountResult(VelravikApplication.get().getResources().getString(R.string.network_error0));
                  }
              }
          });
      }



    }
}
