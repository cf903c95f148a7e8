/*
 * Answers fisheye questions for a device: whether its features mark an inner or outer circle lens,
 * which renderer camera type applies, and the installation orientation saved for the signed-in
 * account and device. The static methods read the device cache, user cache and preferences.
 */
package com.velravik.video.util;

import app.VelravikApplication;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.preference.GlobalPrefs;
import com.zrk.fisheye.render.FishEyeRender;

public class FishUtil {
    /**
     * 根据UserAccount deviceId 获取视角系数
     * if  FISH_EYE_EXTERNAL
     * deskTepm 1
     * else
     * deskTepm 0
     */
    public static int getFishDisplayScene(String device_id) {
        int deskTemp = 0;
        // The default is 1 for an outer circle device and 0 otherwise, including a device missing
        // from the cache. A value stored under account name + device id + "InstallOrientation"
        // overrides it, so an outer circle device with nothing saved yields 1.
        if (isCIRCUMCircle(DeviceCache.getInstance().getDevice(device_id))) {
            deskTemp = 1;
            deskTemp = GlobalPrefs.getPreferences(VelravikApplication.get()).getInt(UserCache.getCache().getUser().getAccountName() + device_id + "InstallOrientation", deskTemp);
        } else {
            deskTemp = 0;
            deskTemp = GlobalPrefs.getPreferences(VelravikApplication.get()).getInt(UserCache.getCache().getUser().getAccountName() + device_id + "InstallOrientation", deskTemp);
        }
        return deskTemp;
    }

    /**
     * 内圆
     * 设备特征值 130w
     */
    public static boolean isInSCRIBCircle(Device device) {
        // A null device gives false rather than throwing.
        return (null != device) && device.getFeatures().contains(Feature.FISH_EYE);
    }

    /**
     * 外圆
     * 设备特征值
     */
    public static boolean isCIRCUMCircle(Device device) {
        return (null != device) && device.getFeatures().contains(Feature.FISH_EYE_EXTERNAL);
    }

    public static FishEyeRender.CameraType getCameraType(Device device) {
        // Picks TYPE_100W when DeviceHelper reports the device as external fisheye, else
        // TYPE_130W.
        return DeviceHelper.isFishExternal(device) ? FishEyeRender.CameraType.TYPE_100W : FishEyeRender.CameraType.TYPE_130W;
    }
}
