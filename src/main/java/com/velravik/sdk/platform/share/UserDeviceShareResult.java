/*
 * Holds a list of share outcomes, each one a nested entity with a single public success flag. The
 * list is null until set.
 */
package com.velravik.sdk.platform.share;

import java.util.List;

public class UserDeviceShareResult {

    private List<UserDeviceShareResponseEntity> shareDevicesResult;

    public List<UserDeviceShareResponseEntity> getShareDevicesResult() {
        return shareDevicesResult;
    }

    public void setShareDevicesResult(List<UserDeviceShareResponseEntity> shareDevicesResult) {
        this.shareDevicesResult = shareDevicesResult;
    }

    /**
     * The outcome for one entry of the request's shares.
     */
    public static class UserDeviceShareResponseEntity {
        /**
         * A public field that is false by default, so an entity that was never filled in reads as
         * failed.
         */
        public boolean isSuccessful;
    }
}
