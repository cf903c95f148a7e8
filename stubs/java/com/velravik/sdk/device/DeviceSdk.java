// Stand-in for the SDK's device side: the command channel and callbacks of the cameras on the simulated
// LAN (com.velravik.sdk.stub.Platform), the LAN search and smart config (Wi-Fi credentials for cameras
// that are not on the network yet).
package com.velravik.sdk.device;

import android.graphics.Bitmap;

import com.velravik.sdk.device.callback.CallbackDispatcher;
import com.velravik.sdk.device.service.CmdService;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.stub.Camera;
import com.velravik.sdk.stub.Platform;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class DeviceSdk {
    private final CmdService cmdService = new CmdService();
    private final CallbackDispatcher dispatcher = new CallbackDispatcher();

    public CmdService command() {
        return cmdService;
    }

    public CallbackDispatcher cbDispatcher() {
        return dispatcher;
    }

    private String smartConfigSsid;

    /** The camera channel's current picture; null when the camera is unknown or gives none. */
    public Bitmap obtainFrame(String deviceId, int channel) {
        return Platform.frame(deviceId, 0);
    }

    /**
     * The ids of the devices that answer a LAN search broadcast (online ones, not hub sub-devices);
     * while smart config runs, cameras waiting for Wi-Fi join first.
     */
    public Observable<String> searchLan() {
        return Observable.defer(() -> {
            List<String> ids = new ArrayList<>();
            for (Camera camera : Platform.get().cameras()) {
                synchronized (Platform.get()) {
                    if (smartConfigSsid != null && camera.onlineType == OnlineType.OFFLINE && camera.ssid == null) {
                        camera.ssid = smartConfigSsid;
                        camera.onlineType = OnlineType.ONLINE;
                    }
                }
                if (camera.isOnline() && camera.hubId == null) {
                    ids.add(camera.id);
                }
            }
            return Observable.from(ids);
        });
    }

    /** Broadcasts the Wi-Fi credentials to cameras waiting for Wi-Fi until stopped. */
    public void startSmartConfig(String ssid, String password) {
        smartConfigSsid = ssid == null || ssid.isEmpty() ? null : ssid;
    }

    public void stopSmartConfig() {
        smartConfigSsid = null;
    }
}
