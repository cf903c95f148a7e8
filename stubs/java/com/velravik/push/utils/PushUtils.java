// Stand-in for the push service client (com.velravik.push.utils.PushUtils): installing registers
// this app for the pushes of the logged-in account (see PushHub).
package com.velravik.push.utils;

import android.content.Context;

import com.velravik.push.PushHub;
import com.velravik.sdk.platform.cache.UserCache;

public class PushUtils {
    public static void installPush(Context context, String token, boolean debug) {
        PushHub.install(UserCache.getCache().getUser().getAccountName());
    }
}
