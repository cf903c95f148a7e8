/*
 * Holds one MakePairState, START or STOP; it is null until set, and neither constant stands for
 * that.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.hub.MakePairState;

public class ObtainMaikPairStateResult {

    private MakePairState makePairState;

    public MakePairState getMakePairState() {
        return makePairState;
    }

    public void setMakePairState(MakePairState makePairState) {
        this.makePairState = makePairState;
    }
}
