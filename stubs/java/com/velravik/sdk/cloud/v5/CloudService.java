// Stand-in for the cloud storage service (com.velravik.sdk.cloud.v5.CloudService), one per Velravik
// instance. Billing is not rebuilt: each device's bought service (its expiry in ms) is held in
// expireTimes, which nothing in the product fills, so every device answers unpaid and no free
// service is available. A device whose service is in force keeps in the cloud one recording of
// RECORD_LENGTH per alarm message that the platform stand-in holds for it; without one the storage
// refuses, as the server would.
package com.velravik.sdk.cloud.v5;

import com.velravik.cloud.pay.braintree.SubscribeType;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.stub.Platform;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;

public class CloudService {
    public static final long RECORD_LENGTH = 30 * 1000L;
    private static final int ERROR_NO_SERVICE = 4001;
    private static Velravik owner;
    private static CloudService instance;

    private final Map<String, Long> expireTimes = new ConcurrentHashMap<>();

    public static synchronized CloudService getInstance() {
        if (instance == null || owner != Velravik.get()) {
            owner = Velravik.get();
            instance = new CloudService();
        }
        return instance;
    }

    public Observable<GetFreeServiceStateResult> getFreeServiceState(int requestId) {
        return Observable.just(new GetFreeServiceStateResult(1));
    }

    public Observable<CloudServiceInfo> getCloudServiceInfo(int requestId, String deviceId) {
        Long expireTime = expireTimes.get(deviceId);
        return Observable.just(new CloudServiceInfo(deviceId, expireTime == null ? 0 : expireTime,
                SubscribeType.NO_SUBSCRIBE.getValue()));
    }

    /** The device's cloud recordings that begin in [startTime, endTime), oldest first. */
    public Observable<List<RecordInfo>> getCloudRecordList(int requestId, final String deviceId, final long startTime,
                                                           final long endTime) {
        return Platform.call(() -> {
            Long expireTime = expireTimes.get(deviceId);
            if (expireTime == null || expireTime < System.currentTimeMillis()) {
                throw Platform.error(ERROR_NO_SERVICE, "no cloud service for " + deviceId);
            }
            List<RecordInfo> records = new ArrayList<>();
            for (PushMsg msg : Platform.get().alarms(deviceId, endTime - 1, Integer.MAX_VALUE)) {
                if (msg.getCreateTime() >= startTime) {
                    RecordInfo record = new RecordInfo();
                    record.setStart_time(msg.getCreateTime());
                    record.setEnd_time(msg.getCreateTime() + RECORD_LENGTH);
                    records.add(0, record);
                }
            }
            return records;
        });
    }
}
