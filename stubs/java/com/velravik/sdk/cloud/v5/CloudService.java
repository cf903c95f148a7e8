// Stand-in for the cloud storage billing service (com.velravik.sdk.cloud.v5.CloudService). Billing
// is not rebuilt: it answers unpaid, so no device has a bought cloud service and no free service
// is available.
package com.velravik.sdk.cloud.v5;

import com.velravik.cloud.pay.braintree.SubscribeType;

import rx.Observable;

public class CloudService {
    private static final CloudService INSTANCE = new CloudService();

    public static CloudService getInstance() {
        return INSTANCE;
    }

    public Observable<GetFreeServiceStateResult> getFreeServiceState(int requestId) {
        return Observable.just(new GetFreeServiceStateResult(1));
    }

    public Observable<CloudServiceInfo> getCloudServiceInfo(int requestId, String deviceId) {
        return Observable.just(new CloudServiceInfo(deviceId, 0, SubscribeType.NO_SUBSCRIBE.getValue()));
    }
}
