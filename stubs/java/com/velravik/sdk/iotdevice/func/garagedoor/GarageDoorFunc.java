// Stand-in for the SDK's garage door function: opens (mode 1) or closes (mode 0) the door of the
// garage door on the simulated LAN (com.velravik.sdk.stub.Platform); the handler is called on the main thread.
package com.velravik.sdk.iotdevice.func.garagedoor;

import android.os.Handler;
import android.os.Looper;

import com.velravik.sdk.iotdevice.func.garagedoor.result.BaseGarageDoorResult;
import com.velravik.sdk.iotdevice.func.garagedoor.result.ControlGarageDoorResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.stub.Camera;
import com.velravik.sdk.stub.Platform;

public class GarageDoorFunc {

    public interface GarageDoorHandler {
        void onSuccess(BaseGarageDoorResult result);

        void onFailed(int errorCode);
    }

    private final Device device;

    public GarageDoorFunc(Device device) {
        this.device = device;
    }

    public void controlGarageDoor(final int mode, final GarageDoorHandler handler) {
        Camera door = device == null ? null : Platform.get().camera(device.getDeviceId());
        final boolean done;
        if (door != null && door.isOnline() && door.productTypes.contains(ProductType.VISUAL_GARAGE_DOOR) && (mode == 0 || mode == 1)) {
            synchronized (door) {
                door.doorOpen = mode == 1;
            }
            done = true;
        } else {
            done = false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (done) {
                handler.onSuccess(new ControlGarageDoorResult());
            } else {
                handler.onFailed(-1);
            }
        });
    }
}
