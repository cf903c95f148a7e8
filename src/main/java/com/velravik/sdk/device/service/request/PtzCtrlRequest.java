/*
 * Adds one PtzCmd direction to the inherited channel number; it stays null until set.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.PtzCmd;

public class PtzCtrlRequest extends BaseCmdRequest {

    private PtzCmd ptz_cmd;

    public PtzCmd getPtz_cmd() {
        return ptz_cmd;
    }

    public void setPtz_cmd(PtzCmd ptz_cmd) {
        this.ptz_cmd = ptz_cmd;
    }
}
