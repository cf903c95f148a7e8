// Stand-in for the SDK's suspend service: puts a battery camera of the in-memory platform
// (com.velravik.sdk.stub.Platform) to sleep or wakes it.
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.result.device.SetSuspendResult;
import com.velravik.sdk.stub.Camera;
import com.velravik.sdk.stub.Platform;

import rx.Observable;

import static com.velravik.sdk.stub.Platform.call;

public class SuspendService {

    public Observable<SetSuspendResult> setSuspend(int requestId, final String deviceId, final SuspendLevel level) {
        return call(() -> {
            Platform p = Platform.get();
            p.me();
            Camera camera = p.knownCamera(deviceId);
            synchronized (p) {
                if (!camera.features.contains(Feature.SUPPORT_SUSPEND)) {
                    throw Platform.error(2006, "The device does not support suspend");
                }
                if (camera.onlineType != OnlineType.OFFLINE) {
                    camera.onlineType = level == SuspendLevel.SUSPEND ? OnlineType.SUSPEND : OnlineType.ONLINE;
                }
            }
            return new SetSuspendResult();
        });
    }
}
