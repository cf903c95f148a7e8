/*
 * Supplies device data for the settings screen as RxJava observables: the cached device, its base
 * info from the platform device-info service, and its firmware version list from FirmwaveChecker.
 * Each remote call wraps the single id in a one-element list, because both services take a list of
 * ids.
 */
package com.velravik.video.setting.model;

import app.VelravikApplication;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SettingModelImpl implements SettingModel {


    @Override
    public Observable<Device> getDevice(String deviceId) {
        // The cache lookup runs when this method is called, not when the observable is subscribed.
        return Observable.just(DeviceCache.getInstance().getDevice(deviceId));
    }

    @Override
    public Observable<DeviceBaseInfo> getDeviceBaseInfo(String deviceId) {
        List<String> deivceIdList = new ArrayList<>();
        deivceIdList.add(deviceId);
        return Velravik.get()
                .getPlatformDeviceInfoService().getDeviceBaseInfo(729, deivceIdList)
                .flatMap(new Func1<DeviceBaseInfoResultV4, Observable<DeviceBaseInfo>>() {
                    @Override
                    public Observable<DeviceBaseInfo> call(DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
                        // Only the first entry is used, matching the single id sent; a null or
                        // empty list becomes an error with the message "get device base info
                        // fail".
                        List<DeviceBaseInfo> baseInfos = deviceBaseInfoResultV4.getDeviceBaseInfoList();
                        if (baseInfos != null && !baseInfos.isEmpty()) {
                            return Observable.just(baseInfos.get(0));
                        } else {
                            return Observable.error(new Throwable("get device base info fail"));
                        }
                    }
                });
    }


    @Override
    public Observable<List<DevFirmwaveInfo>> getDeviceFirmwaveVersion(String deviceId) {
        List<String> deivceIdList = new ArrayList<>();
        deivceIdList.add(deviceId);
        // Passes the logged-in account name from UserCache and the upgrade type that
        // UpgradeTypeUtil derives from the device id.
        return FirmwaveChecker.checkFirmwave(VelravikApplication.get()
                , UserCache.getCache().getUser().getAccountName(),deivceIdList,
                UpgradeTypeUtil.getUpgradeType(deviceId));
    }
}
