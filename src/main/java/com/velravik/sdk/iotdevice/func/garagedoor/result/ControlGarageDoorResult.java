package com.velravik.sdk.iotdevice.func.garagedoor.result;

public class ControlGarageDoorResult extends BaseGarageDoorResult {

    private int doorState;

    public int getDoorState() {
        return doorState;
    }

    public void setDoorState(int doorState) {
        this.doorState = doorState;
    }
}
