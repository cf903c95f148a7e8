package com.velravik.video.addDevice.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.video.addDevice.entity.WifiInfoEntity;

/**
 * Sends the Wi-Fi name and password to cameras waiting for network setup, until stopped.
 */
public class SmartAddPresenterImpl {

    public void startSmartAdd(WifiInfoEntity wifiInfo) {
        Velravik.get().getDeviceSdk().startSmartConfig(wifiInfo.getSsid(), wifiInfo.getPassword());
    }

    public void stopSmartAdd() {
        Velravik.get().getDeviceSdk().stopSmartConfig();
    }
}
