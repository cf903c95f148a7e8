// Stand-in for the SDK's hub function: guard mode and sub-device pairing of the hub on the simulated
// LAN (com.velravik.sdk.stub.Platform); pairing finds a new sub-device that the platform then lists.
package com.velravik.sdk.iotdevice.func.hub;

import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.hub.result.ControlGuardModelResult;
import com.velravik.sdk.iotdevice.func.hub.result.ControlMakePairStateResult;
import com.velravik.sdk.iotdevice.func.hub.result.ObtainGuardModelResult;
import com.velravik.sdk.iotdevice.func.hub.result.ObtainMaikPairStateResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.stub.Camera;
import com.velravik.sdk.stub.Platform;

import rx.Observable;

import static com.velravik.sdk.stub.Platform.call;

public class HubFunc {
    private String hubId;

    public void install(Device device) throws NotSupportFuncException {
        if (device == null || device.getProductTypes() == null || !device.getProductTypes().contains(ProductType.HUB)) {
            throw new NotSupportFuncException("The device is not a hub");
        }
        hubId = device.getDeviceId();
    }

    private Camera hub() throws Throwable {
        Camera hub = hubId == null ? null : Platform.get().camera(hubId);
        if (hub == null || !hub.isOnline()) {
            throw new IllegalStateException("The hub is not reachable");
        }
        return hub;
    }

    public Observable<ObtainGuardModelResult> obtainGuardModel(int channel) {
        return call(() -> {
            ObtainGuardModelResult result = new ObtainGuardModelResult();
            result.setGuardModel(hub().guard);
            return result;
        });
    }

    public Observable<ControlGuardModelResult> controlGuardMode(int channel, final GuardModel model) {
        return call(() -> {
            hub().guard = model;
            return new ControlGuardModelResult();
        });
    }

    public Observable<ControlMakePairStateResult> controlMakePairState(int channel, final MakePairState state) {
        return call(() -> {
            Camera hub = hub();
            boolean start = state == MakePairState.START && hub.pairState != MakePairState.START;
            hub.pairState = state;
            if (start) {
                Platform.get().pairSubDevice(hub);
            }
            return new ControlMakePairStateResult();
        });
    }

    public Observable<ObtainMaikPairStateResult> obtainMaikPairState(int channel) {
        return call(() -> {
            ObtainMaikPairStateResult result = new ObtainMaikPairStateResult();
            result.setMakePairState(hub().pairState);
            return result;
        });
    }
}
