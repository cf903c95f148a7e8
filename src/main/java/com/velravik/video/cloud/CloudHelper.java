/*
 * Turns a device's cloud service info into a CloudDetailState. getCloudInfoByDevice answers at
 * once for a device without cloud support, and otherwise maps the platform's service info through
 * stateOf, which compares the expiry time with the current clock.
 */
package com.velravik.video.cloud;

import com.velravik.sdk.cloud.v5.CloudService;
import com.velravik.sdk.cloud.v5.CloudServiceInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.video.cloud.model.CloudDetailState;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.constant.AchieveType;

import rx.Observable;
import rx.functions.Func1;

/**
 * A device's cloud storage state from its service on the cloud platform: none bought is NOT_OPEN,
 * an expiry within seven days NEAR_EXPIRE.
 */
public class CloudHelper {

    /**
     * Seven days: 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
     */
    private static final long NEAR_EXPIRE_MILLIS = 7L * 24 * 60 * 60 * 1000;

    public static Observable<DeviceCloudInfo> getCloudInfoByDevice(final Device device, AchieveType type) {
        if (!DeviceFeatureHelper.isSupportCloud(device)) {
            return Observable.just(new DeviceCloudInfo(device, CloudDetailState.NOT_SUPPORT, null));
        }
        return CloudService.getInstance().getCloudServiceInfo(1, device.getDeviceId())
                .map(new Func1<CloudServiceInfo, DeviceCloudInfo>() {
                    @Override
                    public DeviceCloudInfo call(CloudServiceInfo info) {
                        return new DeviceCloudInfo(device, stateOf(info.getExpireTime()), info);
                    }
                });
    }

    /**
     * The checks run in order, so a zero or negative expiry is NOT_OPEN before it could count as
     * expired; with now = N, an expiry of N + 3 days gives NEAR_EXPIRE, and N + 7 days exactly
     * gives OPENED_NORMAL because the comparison is strict.
     */
    static CloudDetailState stateOf(long expireTime) {
        long now = System.currentTimeMillis();
        if (expireTime <= 0) {
            return CloudDetailState.NOT_OPEN;
        } else if (expireTime < now) {
            return CloudDetailState.HAS_EXPIRED;
        } else if (expireTime - now < NEAR_EXPIRE_MILLIS) {
            return CloudDetailState.NEAR_EXPIRE;
        }
        return CloudDetailState.OPENED_NORMAL;
    }
}
