// Stand-in for the cloud storage SDK's free-service answer (com.velravik.sdk.cloud.v5.GetFreeServiceStateResult).
package com.velravik.sdk.cloud.v5;

public class GetFreeServiceStateResult {
    private final int state;

    public GetFreeServiceStateResult(int state) {
        this.state = state;
    }

    /** 0: a free service is available; anything else: none. */
    public int getState() {
        return state;
    }
}
