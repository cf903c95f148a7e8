// Stand-in for the SDK's account service and the platform's account server: it works on the
// in-memory platform (com.velravik.sdk.stub.Platform); a verify code is "sent" to the log (tag VerifyCode).
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.sdk.platform.result.user.CheckForgetPasswordResult;
import com.velravik.sdk.platform.result.user.ForgetPasswordResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserSetInfoResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.sdk.platform.result.v5.userreg.VerifyUserNameResult;
import com.velravik.sdk.stub.Platform;

import rx.Observable;

import static com.velravik.sdk.stub.Platform.call;

public class AccountService {

    public static AccountService getService() {
        return Velravik.get().getAccountServiceV5();
    }

    private static Platform p() {
        return Platform.get();
    }

    public Observable<UserLoginResult> login(int requestId, final String account, final String password) {
        return call(() -> {
            p().login(account, password);
            UserCache.getCache().saveUser(account, account, password, account, true, 1);
            return new UserLoginResult();
        });
    }

    public Observable<UserLogoutResult> logout(int requestId) {
        return call(() -> {
            p().logout();
            UserCache.getCache().logout();
            return new UserLogoutResult();
        });
    }

    /** Sends a verify code for registering the account. */
    public Observable<UserRegResult> userReg(int requestId, final String account, String phoneCode, String regionCode, String coreCode) {
        return call(() -> {
            p().sendCode(account, VerifyType.USER_REGIST_VERIFY);
            return new UserRegResult();
        });
    }

    /** Sends a verify code for resetting the account's password. */
    public Observable<ForgetPasswordResult> forgetPassword(int requestId, final String account, UserType type, String phoneCode) {
        return call(() -> {
            p().sendCode(account, VerifyType.USER_FIND_PWD_VERIFY);
            return new ForgetPasswordResult();
        });
    }

    public Observable<VerifyUserNameResult> checkVerifyCode(int requestId, final String account, String phoneCode,
                                                            final String code, final VerifyType type) {
        return call(() -> {
            p().checkCode(account, code, type);
            return new VerifyUserNameResult();
        });
    }

    /** Creates the account with the register verify code. */
    public Observable<UserRegCheckResult> userRegCheck(int requestId, final String account, final String password,
                                                       final String code, String phoneCode) {
        return call(() -> {
            p().setPassword(account, password, code, VerifyType.USER_REGIST_VERIFY);
            return new UserRegCheckResult();
        });
    }

    /** Resets the password with the forgot-password verify code. */
    public Observable<CheckForgetPasswordResult> checkForgetPassword(int requestId, final String account, final String password,
                                                                     final String code, String phoneCode) {
        return call(() -> {
            p().setPassword(account, password, code, VerifyType.USER_FIND_PWD_VERIFY);
            return new CheckForgetPasswordResult();
        });
    }

    public Observable<CountryCodeResult> getCountryCodeList(int requestId) {
        return call(() -> {
            CountryCodeResult result = new CountryCodeResult();
            result.setCountryCodes(Platform.countryCodes());
            return result;
        });
    }

    public Observable<UserInfoResult> getUserInfo(int requestId, final String account) {
        return call(() -> {
            Platform.Account a = p().account(account);
            UserInfoResult result = new UserInfoResult();
            result.setNickname(a.nickname);
            result.setPortraitUrl(a.portrait);
            return result;
        });
    }

    public Observable<UserSetInfoResult> modifyPassword(int requestId, final String oldPassword, final String newPassword) {
        return call(() -> {
            Platform.Account a = p().account(p().me());
            if (!a.password.equals(oldPassword)) {
                throw Platform.error(1007, "Wrong password");
            }
            if (newPassword == null || newPassword.isEmpty()) {
                throw Platform.error(1006, "The password is empty");
            }
            a.password = newPassword;
            UserCache.getCache().saveUser(a.name, a.name, newPassword, a.name, true, 1);
            return new UserSetInfoResult();
        });
    }

    public Observable<UserSetInfoResult> setAlias(int requestId, final String nickname) {
        return call(() -> {
            p().account(p().me()).nickname = nickname;
            return new UserSetInfoResult();
        });
    }

    public Observable<UserSetInfoResult> setPortrait(int requestId, final String path) {
        return call(() -> {
            p().account(p().me()).portrait = path;
            return new UserSetInfoResult();
        });
    }
}
