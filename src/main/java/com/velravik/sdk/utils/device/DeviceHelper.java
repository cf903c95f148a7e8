package com.velravik.sdk.utils.device;

import android.text.TextUtils;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Checks of a device's kind and owner, and the order devices are listed in.
 */
public class DeviceHelper {

    /**
     * True when the logged-in account owns the device.
     */
    public static boolean isMyDevice(Device device) {
        return device != null && device.getOwnerAccount() != null
                && TextUtils.equals(device.getOwnerAccount(), UserCache.getCache().getUser().getAccountName());
    }

    public static boolean isIpc(Device device) {
        return hasProductType(device, ProductType.IPC);
    }

    /**
     * Devices that stream video: cameras, recorders, door bells and visual garage doors.
     */
    public static boolean isVideoDevice(Device device) {
        return isIpc(device) || hasProductType(device, ProductType.NVR) || hasProductType(device, ProductType.DVR)
                || hasProductType(device, ProductType.DOORBELL) || hasProductType(device, ProductType.VISUAL_GARAGE_DOOR);
    }

    public static boolean isFishDevice(Device device) {
        return device != null && (device.getFeatures().contains(Feature.FISH_EYE)
                || device.getFeatures().contains(Feature.FISH_EYE_EXTERNAL));
    }

    public static boolean isFishExternal(Device device) {
        return device != null && device.getFeatures().contains(Feature.FISH_EYE_EXTERNAL);
    }

    /**
     * Panoramic cameras whose frame holds the picture in its left half.
     */
    public static boolean isEapilDevice(Device device) {
        return device != null && device.getFeatures().contains(Feature.EAPIL_FISH_EYE);
    }

    public static void sortVideoDevice(List<Device> devices, Comparator<Device> comparator) {
        if (devices != null) {
            Collections.sort(devices, comparator);
        }
    }

    private static boolean hasProductType(Device device, ProductType type) {
        return device != null && device.getProductTypes() != null && device.getProductTypes().contains(type);
    }

    /**
     * Online devices first, then sleeping, then offline ones; within each, the account's own
     * devices before shared ones, then by alias.
     */
    public static class DeviceComparator implements Comparator<Device> {

        @Override
        public int compare(Device d1, Device d2) {
            int byState = stateRank(d1) - stateRank(d2);
            if (byState != 0) {
                return byState;
            }
            boolean mine1 = isMyDevice(d1);
            if (mine1 != isMyDevice(d2)) {
                return mine1 ? -1 : 1;
            }
            String alias1 = d1.getAlias() == null ? "" : d1.getAlias();
            String alias2 = d2.getAlias() == null ? "" : d2.getAlias();
            return alias1.compareToIgnoreCase(alias2);
        }

        private static int stateRank(Device device) {
            if (device.getOnlineType() == OnlineType.ONLINE) {
                return 0;
            }
            return device.getOnlineType() == OnlineType.SUSPEND ? 1 : 2;
        }
    }
}
