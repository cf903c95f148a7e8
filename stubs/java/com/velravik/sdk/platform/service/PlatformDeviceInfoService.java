// Stand-in for the SDK's device info service of the platform: base info (owner, producer, product type) of
// devices on the in-memory platform (com.velravik.sdk.stub.Platform).
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;
import com.velravik.sdk.stub.Camera;
import com.velravik.sdk.stub.Platform;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import static com.velravik.sdk.stub.Platform.call;

public class PlatformDeviceInfoService {

    public Observable<DeviceBaseInfoResultV4> getDeviceBaseInfo(int requestId, final List<String> deviceIds) {
        return call(() -> {
            Platform p = Platform.get();
            String me = p.me();
            List<DeviceBaseInfo> list = new ArrayList<>();
            synchronized (p) {
                for (String id : deviceIds) {
                    Camera camera = p.camera(id);
                    if (camera != null && (me.equals(camera.owner) || camera.sharers.contains(me))) {
                        DeviceBaseInfo info = new DeviceBaseInfo();
                        info.setOwner(camera.owner);
                        info.setProducer(Platform.PRODUCER);
                        info.setProductType(camera.productTypes.get(0).toString());
                        list.add(info);
                    }
                }
            }
            DeviceBaseInfoResultV4 result = new DeviceBaseInfoResultV4();
            result.setDeviceBaseInfoList(list);
            return result;
        });
    }
}
