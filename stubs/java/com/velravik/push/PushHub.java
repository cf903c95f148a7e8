// Stand-in for the push service (com.velravik.push): the platform stand-in hands each new alarm and
// system message here; it reaches the app's notifications when pushes were installed for that
// account and the account's push switch is on.
package com.velravik.push;

import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.stub.Platform;
import com.velravik.video.notifycation.NotificationManager;

public class PushHub {
    private static Platform owner;
    private static String installedAccount;

    public static synchronized void install(String account) {
        owner = Platform.get();
        installedAccount = account;
    }

    private static synchronized boolean delivers(String account) {
        return owner == Platform.get() && account.equals(installedAccount) && Platform.get().isPushOpen(account);
    }

    public static void onAlarmMessage(String account, PushMsg msg) {
        if (delivers(account)) {
            NotificationManager.getInstance().notifyAlarmMsg(msg);
        }
    }

    public static void onSysMessage(String account, SdkBaseSysMsg msg) {
        if (delivers(account)) {
            NotificationManager.getInstance().notifySysMsg(msg);
        }
    }
}
