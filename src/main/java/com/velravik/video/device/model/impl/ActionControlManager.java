/*
 * Concrete manager that looks up the device from the device cache when the id is set, and sends
 * garage-door commands to that device. The command result is not passed on.
 */
package com.velravik.video.device.model.impl;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.garagedoor.GarageDoorFunc;
import com.velravik.sdk.iotdevice.func.garagedoor.result.BaseGarageDoorResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.video.device.model.ControlManager;

/**
 * 公用的控制类
 * 
 */
public class ActionControlManager extends ControlManager {

	public ActionControlManager() {

	}

	@Override
	public void setId(String id) {
		super.setId(id);
		// controlGarageDoor uses this cached device, so setId must be called first.
		device= DeviceCache.getInstance().getDevice(id);
	}

	@Override
	public void controlGarageDoor(int mode) {
		super.controlGarageDoor(mode);
		// Both result callbacks are empty, so success and failure are not reported to any
		// listener.
		Velravik.get().getIotDeviceService().getGarageDoorFunc(device).controlGarageDoor(mode, new GarageDoorFunc.GarageDoorHandler() {
			@Override
			public void onSuccess(BaseGarageDoorResult baseGarageDoorResult) {
			}

			@Override
			public void onFailed(int errorCode) {

			}
		});
	}
}
