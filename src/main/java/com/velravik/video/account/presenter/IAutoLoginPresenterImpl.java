/*
 * Decides at startup whether the stored user can be logged in automatically. checkAutoLogin reads
 * the latest cached user, saves it back, and replays its stored account name and password through
 * a LoginPresenterImpl. That presenter's result is then mapped onto autoLogin or manualLogin on
 * the IAutoLoginView.
 */
package com.velravik.video.account.presenter;

import android.util.Log;

import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.video.account.view.IAutoLoginView;
import com.velravik.video.account.view.ILoginView;

public class IAutoLoginPresenterImpl implements IAutoLoginPresenter {

    IAutoLoginView iAutoLoginView;

    public IAutoLoginPresenterImpl(IAutoLoginView iAutoLoginView) {
        this.iAutoLoginView = iAutoLoginView;
    }

    @Override
    public void checkAutoLogin() {
        User loginUser = UserCache.getCache().getLastestLoginUser();
        Log.d("danaletv", "checkAutoLogin");
        // Only a cached user still flagged as logged in is retried; with no user, or a logged-out
        // one, control goes straight to manualLogin. The user is saved back with its login flag
        // set to true before the request is sent.
        if (loginUser != null && loginUser.isLogin()) {
            UserCache.getCache().saveUser(loginUser.getToken(), loginUser.getAccountName(), loginUser.getPassword()
                    , loginUser.getUserId(), true, loginUser.getIs_perfect());
            Log.d("danaletv", "Login");

            ILoginPresenter iLoginPresenter = new LoginPresenterImpl(new ILoginView() {
                // Only "SUCCESS" leads to autoLogin; error text leads to manual login. The
                // loading and layout callbacks do nothing here.
                @Override
                public void notifyloginResult(String result) {
                    if (result.equals("SUCCESS")) {
                        iAutoLoginView.autoLogin();
                    } else {
                        iAutoLoginView.manualLogin();
                    }
                }

                @Override
                public void hideIllegalLayout() {

                }

                @Override
                public void showloading() {

                }

                @Override
                public void hideloading() {

                }
            });

            // The outcome arrives later, on the main thread, through the anonymous view's
            // notifyloginResult, not as a return value.
            iLoginPresenter.login(loginUser.getAccountName(), loginUser.getPassword());
        } else {
            iAutoLoginView.manualLogin();
        }
    }
}
