// Stand-in for the SDK's IoT device service: hands out the functions of IoT devices on the simulated LAN
// (com.velravik.sdk.stub.Platform).
package com.velravik.sdk.iotdevice;

import com.velravik.sdk.iotdevice.func.garagedoor.GarageDoorFunc;
import com.velravik.sdk.platform.entity.device.Device;

public class IotDeviceService {

    public GarageDoorFunc getGarageDoorFunc(Device device) {
        return new GarageDoorFunc(device);
    }
}
