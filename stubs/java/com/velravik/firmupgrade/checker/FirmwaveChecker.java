// Stand-in for the firmware upgrade module's version check (com.velravik.firmupgrade.checker.FirmwaveChecker):
// each camera stand-in reports its version, the platform stand-in the newest one it knows.
package com.velravik.firmupgrade.checker;

import android.content.Context;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.sdk.stub.Camera;
import com.velravik.sdk.stub.Platform;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

public class FirmwaveChecker {
    public static Observable<List<DevFirmwaveInfo>> checkFirmwave(Context context, String account,
                                                                  final List<String> deviceIds, int upgradeType) {
        return Observable.fromCallable(new Callable<List<DevFirmwaveInfo>>() {
            @Override
            public List<DevFirmwaveInfo> call() {
                List<DevFirmwaveInfo> infos = new ArrayList<>();
                for (String id : deviceIds) {
                    Camera camera = Platform.get().camera(id);
                    if (camera != null) {
                        infos.add(new DevFirmwaveInfo(camera.firmware, Platform.get().latestFirmware(id)));
                    }
                }
                return infos;
            }
        });
    }
}
