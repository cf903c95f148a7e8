package com.velravik.sdk.platform.base;

/**
 * A platform request: the command name and the caller's request id; subclasses carry a body.
 */
public abstract class V5BaseRequest {

    public String cmd;
    public int request_id;

    public V5BaseRequest(String cmd, int request_id) {
        this.cmd = cmd;
        this.request_id = request_id;
    }

    public abstract boolean verifyParameters();
}
