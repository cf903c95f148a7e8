package com.velravik.video;

import com.velravik.sdk.platform.service.v5.AccountService;

import org.robolectric.shadows.ShadowLog;

import java.util.List;

import app.VelravikApplication;

/**
 * Test helper: registers accounts through the account stand-in (the code is read from the
 * "VerifyCode" log, as a user would) and logs one in, so that a test can start logged in.
 */
public class TestAccounts {

    public static final String PHONE_CODE = "1";

    public static void register(String account, String pwd) {
        AccountService.getService().userReg(1, account, PHONE_CODE, "US", "").toBlocking().first();
        AccountService.getService().userRegCheck(1, account, pwd, lastCode(account), PHONE_CODE).toBlocking().first();
    }

    /** Registers the account and logs it in; UserCache then holds it as the logged-in user. */
    public static void loggedIn(String account, String pwd) {
        register(account, pwd);
        logIn(account, pwd);
    }

    public static void logIn(String account, String pwd) {
        AccountService.getService().login(1, account, pwd).toBlocking().first();
        VelravikApplication.get().setUsername(account);
    }

    /** The last verify code the stand-in logged for the account. */
    public static String lastCode(String account) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("VerifyCode");
        for (int i = logs.size() - 1; i >= 0; i--) {
            String msg = logs.get(i).msg;
            if (msg.contains(account)) {
                return msg.substring(msg.lastIndexOf(' ') + 1);
            }
        }
        throw new IllegalStateException("no verify code logged for " + account);
    }
}
