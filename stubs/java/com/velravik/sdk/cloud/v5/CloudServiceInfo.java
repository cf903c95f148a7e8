// Stand-in for the cloud storage SDK's per-device service info (com.velravik.sdk.cloud.v5.CloudServiceInfo).
package com.velravik.sdk.cloud.v5;

public class CloudServiceInfo {
    private final String deviceId;
    private final long expireTime;
    private final int cycleState;

    public CloudServiceInfo(String deviceId, long expireTime, int cycleState) {
        this.deviceId = deviceId;
        this.expireTime = expireTime;
        this.cycleState = cycleState;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** End of the bought service in ms, 0 when none was bought. */
    public long getExpireTime() {
        return expireTime;
    }

    /** Subscription cycle state, read by com.velravik.cloud.pay.braintree.SubscribeType.type. */
    public int getCycleState() {
        return cycleState;
    }
}
