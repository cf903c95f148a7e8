/*
 * Builds a "DelDeviceSharer" request: the parent gets the command name and request id, and the
 * inner body holds the user name to remove.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class DelDeviceSharerRequest extends V5BaseRequest {

    public Body body = new Body();

    public DelDeviceSharerRequest(int request_id, String user_name) {
        super("DelDeviceSharer", request_id);
        body.user_name = user_name;
    }

    public class Body {
        public String user_name;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
