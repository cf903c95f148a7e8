/*
 * Builds a "UserDeviceShare" request whose body holds a list of share entries, each with a device
 * id, user name, action code and permission string; the caller's list is stored by reference.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class UserDeviceShareRequest extends V5BaseRequest {
    public Body body = new Body();
    public class Body {
        public List<Share> shares;
    }
    public static class Share {
        public String device_id;
        public int action;
        public String user_name;
        public String permission;
    }
    public UserDeviceShareRequest(int request_id, List<Share> shares) {
        super("UserDeviceShare", request_id);
        body.shares = shares;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
