/*
 * Holds one object for each platform and device service behind a single static instance, which
 * callers reach through get(). init first prepares the user cache with the application context and
 * starts an empty device cache, and only then builds the instance, whose field initialisers create
 * each service. get() returns null until init has run. A later init call replaces the instance and
 * both caches with fresh ones, so services fetched earlier stay tied to the old instance.
 */
package com.velravik.sdk;

import android.content.Context;

import com.velravik.sdk.device.DeviceSdk;
import com.velravik.sdk.iotdevice.IotDeviceService;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.service.DeviceInfoService;
import com.velravik.sdk.platform.service.PlatformDeviceInfoService;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.platform.service.PushStatusService;
import com.velravik.sdk.platform.service.SuspendService;
import com.velravik.sdk.platform.service.v5.AccountService;

/**
 * Entry point of the SDK: one instance per application start ({@link #init}), one getter per service.
 */
public class Velravik {

    private static Velravik instance;

    private final AccountService accountService = new AccountService();
    private final PlatformDeviceService platformDeviceService = new PlatformDeviceService();
    private final PlatformDeviceInfoService platformDeviceInfoService = new PlatformDeviceInfoService();
    private final DeviceInfoService deviceInfoService = new DeviceInfoService();
    private final PushStatusService pushStatusService = new PushStatusService();
    private final SuspendService suspendService = new SuspendService();
    private final IotDeviceService iotDeviceService = new IotDeviceService();
    private final DeviceSdk deviceSdk = new DeviceSdk();

    public static void init(Context context) {
        UserCache.init(context.getApplicationContext());
        DeviceCache.init();
        // The instance is built last, so its services are created only after both caches exist.
        instance = new Velravik();
    }

    public static Velravik get() {
        return instance;
    }

    public AccountService getAccountServiceV5() {
        return accountService;
    }

    public PlatformDeviceService getPlatformDeviceService() {
        return platformDeviceService;
    }

    public PlatformDeviceInfoService getPlatformDeviceInfoService() {
        return platformDeviceInfoService;
    }

    public DeviceInfoService getDeviceInfoService() {
        return deviceInfoService;
    }

    public PushStatusService getPushStatusService() {
        return pushStatusService;
    }

    public SuspendService getSuspendService() {
        return suspendService;
    }

    public IotDeviceService getIotDeviceService() {
        return iotDeviceService;
    }

    public DeviceSdk getDeviceSdk() {
        return deviceSdk;
    }
}
