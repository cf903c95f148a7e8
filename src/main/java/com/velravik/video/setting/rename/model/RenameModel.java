/*
 * Model calls that look up a device by its id and set its alias, the rename given as an
 * Observable.
 */
package com.velravik.video.setting.rename.model;

import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface RenameModel {
    Device getDevice(String deviceId);

    Observable<?> rename(String deviceId, String alias);
}
