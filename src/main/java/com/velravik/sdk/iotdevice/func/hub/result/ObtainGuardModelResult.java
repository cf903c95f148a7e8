/*
 * Holds one GuardModel, IN_GUARD or OUT_GUARD, or null before the setter is called.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.hub.GuardModel;

public class ObtainGuardModelResult {

    private GuardModel guardModel;

    public GuardModel getGuardModel() {
        return guardModel;
    }

    public void setGuardModel(GuardModel guardModel) {
        this.guardModel = guardModel;
    }
}
