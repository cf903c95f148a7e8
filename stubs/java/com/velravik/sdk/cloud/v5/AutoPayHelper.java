// Stand-in for the cloud storage SDK's auto-pay check (com.velravik.sdk.cloud.v5.AutoPayHelper):
// billing answers unpaid, so the account has no auto-pay subscription.
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.cache.UserCache;

public class AutoPayHelper {
    public static void checkAutoPay() {
        UserCache.getCache().setAutoPay(false);
    }
}
