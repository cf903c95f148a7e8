// Stand-in for the SDK's platform device service: the logged-in account's devices on the in-memory
// platform (com.velravik.sdk.stub.Platform), a hub's cameras included; lists are also put into DeviceCache.
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.BindDeviceResult;
import com.velravik.sdk.platform.result.device.DeviceBindStateResult;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.platform.result.device.GetSubDeviceListResult;
import com.velravik.sdk.stub.Camera;
import com.velravik.sdk.stub.Platform;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import static com.velravik.sdk.stub.Platform.call;

public class PlatformDeviceService {

    public Observable<GetDeviceListResult> getDeviceList(int requestId, final int page, final int size) {
        return call(() -> deviceList(page, size));
    }

    private static GetDeviceListResult deviceList(int page, int size) throws Throwable {
        Platform p = Platform.get();
        List<Device> list = p.devices(p.me(), null);
        DeviceCache.getInstance().setDevices(list);
        for (Device device : list) {
            List<Device> subs = new ArrayList<>();
            for (Device sub : list) {
                if (device.getDeviceId().equals(sub.getHubDeviceId())) {
                    subs.add(sub);
                }
            }
            if (!subs.isEmpty()) {
                DeviceCache.getInstance().setSubDevices(device.getDeviceId(), subs);
            }
        }
        int from = (int) Math.min(list.size(), Math.max(0L, (long) (page - 1) * size));
        GetDeviceListResult result = new GetDeviceListResult();
        result.setDeviceList(new ArrayList<>(list.subList(from, (int) Math.min(list.size(), (long) from + size))));
        return result;
    }

    public Observable<GetSubDeviceListResult> getSubDeviceList(int requestId, final String hubDeviceId) {
        return call(() -> {
            Platform p = Platform.get();
            List<Device> subs = p.devices(p.me(), hubDeviceId);
            DeviceCache.getInstance().setSubDevices(hubDeviceId, subs);
            GetSubDeviceListResult result = new GetSubDeviceListResult();
            result.setSubDeviceList(subs);
            return result;
        });
    }

    /** Owner, online and added state of a device id; an unknown id is an error. */
    public Observable<DeviceBindStateResult> getDeviceBindState(int requestId, final String deviceId) {
        return call(() -> {
            Camera camera = Platform.get().knownCamera(deviceId);
            DeviceBindStateResult result = new DeviceBindStateResult();
            synchronized (Platform.get()) {
                result.setOwnerAccount(camera.owner);
                result.setOnlineType(camera.onlineType);
                result.setAddedState(camera.owner == null ? AddedState.NOT_ADDED : AddedState.ADDED);
            }
            return result;
        });
    }

    public Observable<BindDeviceResult> bindDevice(int requestId, final String deviceId, final String alias) {
        return call(() -> {
            Platform.get().bind(Platform.get().me(), deviceId, alias);
            return new BindDeviceResult();
        });
    }

    /** Renames an own device; answers the account's device list after the change. */
    public Observable<GetDeviceListResult> modifyDeviceAlias(int requestId, final String deviceId, final String alias) {
        return call(() -> {
            Platform p = Platform.get();
            synchronized (p) {
                p.owned(p.me(), deviceId).alias = alias;
            }
            return deviceList(1, Integer.MAX_VALUE);
        });
    }

    /** Removes the device from the account (an owner unbinds it, a sharer leaves the share). */
    public Observable<GetDeviceListResult> deleteDevice(int requestId, final String deviceId, String coreCode) {
        return call(() -> {
            Platform.get().unbind(Platform.get().me(), deviceId);
            return deviceList(1, Integer.MAX_VALUE);
        });
    }
}
