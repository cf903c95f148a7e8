/*
 * Decides which capabilities a device exposes, mostly from its feature set. Devices flagged
 * TRANSMISSION_ADV report a capability only when they list the matching feature, while other
 * devices get a fixed answer per capability: true for single connection, SD card, cloud,
 * microphone, speaker, motion and voice detection, false for battery and PIR. Portrait, suspend,
 * upgrade and OTA checks read the feature whatever that flag says, and the later methods forward
 * to the Device's own checks. Every method except isTransmission returns false for a null device.
 */
package com.velravik.sdk.utils.device;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.device.Device;

public class DeviceFeatureHelper {

    /**
     * 判断是否透传设备
     */
    public static boolean isTransmission(Device device) {
        // No null check here; the other methods test the device for null before calling this.
        return device.getFeatures().contains(Feature.TRANSMISSION_ADV);
    }

    /**
     * 是否半双工 包括单向对讲和双向对讲
     */
    public static boolean isHalfDuplex(Device device) {
        if (device != null) {
            if (isTransmission(device)) {//透传
                // One-way talk wins even when two-way talk is also listed, giving half duplex.
                if (device.getFeatures().contains(Feature.SUPPORT_ONE_WAY_TALK)) {//优先取单向对讲能力
                    return true;
                } else {
                    if (device.getFeatures().contains(Feature.SUPPORT_TWO_WAY_TALK)) {
                        return false;
                    } else {
                        // A transmission device listing neither talk feature is taken as half
                        // duplex.
                        return true;
                    }
                }
            } else {
                if (device.getFeatures().contains(Feature.SUPPORT_ONE_WAY_TALK)) {
                    return true;
                } else {
                    if (device.getFeatures().contains(Feature.SUPPORT_TWO_WAY_TALK)) {
                        return false;
                    } else {
                        // A non-transmission device listing neither talk feature is taken as full
                        // duplex, the opposite of the transmission branch: features
                        // {TRANSMISSION_ADV} give true, an empty feature set gives false.
                        return false;
                    }
                }
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持人像门铃
     */
    public static boolean isPortraitBell(Device device) {
        if (device != null) {
            if (isTransmission(device)) {
                // Both branches read SUPPORT_PORTRAIT, so the transmission flag does not change
                // the result.
                return device.getFeatures().contains(Feature.SUPPORT_PORTRAIT);
            } else {
                return device.getFeatures().contains(Feature.SUPPORT_PORTRAIT);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持休眠
     */
    public static boolean isSuspend(Device device) {
        if (device != null) {
            if (isTransmission(device)) {
                return device.getFeatures().contains(Feature.SUPPORT_SUSPEND);
            } else {
                return device.getFeatures().contains(Feature.SUPPORT_SUSPEND);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否是单连接设备
     */
    public static boolean isSingleConnection(Device device) {
        if (device != null) {
            if (isTransmission(device)) {
                return device.getFeatures().contains(Feature.SINGLE_CONN);
            } else {
                // Non-transmission devices are always treated as single-connection.
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持SD卡
     */
    public static boolean isSupportSD(Device device) {
        if (device != null) {
            if (isTransmission(device)) {
                return device.getFeatures().contains(Feature.SUPPORT_SD);
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 云录制或者云存储
     */
    public static boolean isSupportCloud(Device device) {
        if (device != null) {
            if (isTransmission(device)) {
                return device.getFeatures().contains(Feature.SUPPORT_CLOUD_STORAGE);
            } else {
                // Cloud support is assumed for every non-transmission device, whatever its
                // features.
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持MIC
     */
    public static boolean isSupportMIC(Device device) {
        if (device != null) {
            if (isTransmission(device)) {
                return device.getFeatures().contains(Feature.SUPPORT_MIC);
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持扬声器
     */
    public static boolean isSupportSpeaker(Device device) {
        if (device != null) {
            if (isTransmission(device)) {
                return device.getFeatures().contains(Feature.SUPPORT_SPEAKER);
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持电池电量
     */
    public static boolean isSupportBattery(Device device) {
        if (device != null) {
            if (isTransmission(device)) {
                return device.getFeatures().contains(Feature.SUPPORT_BATTERY);
            } else {
                // Battery level is never reported for non-transmission devices, even if
                // SUPPORT_BATTERY is listed.
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持被动红外
     */
    public static boolean isSupportPIR(Device device) {
        if (device != null) {
            if (isTransmission(device)) {
                return device.getFeatures().contains(Feature.SUPPORT_PIR);
            } else {
                // As with battery, PIR is reported only for transmission devices that list
                // SUPPORT_PIR.
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持升级
     */
    public static boolean isSupportUpgrade(Device device) {
        if (device != null) {
            if (isTransmission(device)) {
                return device.getFeatures().contains(Feature.SUPPORT_UPGRADE);
            } else {
                return device.getFeatures().contains(Feature.SUPPORT_UPGRADE);
            }
        } else {
            return false;
        }
    }

    /**
     * Reports OTA-style upgrade support from UPGRADE_VIDEO_PT2DEV_CANSPLIT; both branches read the
     * same feature.
     */
    public static boolean isSupportUpgradeOTA(Device device) {
        if (device != null) {
            if (isTransmission(device)) {
                return device.getFeatures().contains(Feature.UPGRADE_VIDEO_PT2DEV_CANSPLIT);
            } else {
                return device.getFeatures().contains(Feature.UPGRADE_VIDEO_PT2DEV_CANSPLIT);
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持动检
     */
    public static boolean isSupportDetectionMotion(Device device) {
        if (device != null) {
            if (isTransmission(device)) {
                return device.getFeatures().contains(Feature.SUPPORT_DETECTION_MOTION);
            } else {
                // Motion detection, like voice detection below, is assumed for every
                // non-transmission device.
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持声检
     */
    public static boolean isSupportDetectionVoice(Device device) {
        if (device != null) {
            if (isTransmission(device)) {
                return device.getFeatures().contains(Feature.SUPPORT_DETECTION_VOICE);
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 是否支持Led灯控制
     */
    public static boolean isSupportLedSwitchControl(Device device) {
        if (device != null) {
            // Any suspend-capable device counts as having LED control, so the Device's own flag is
            // consulted only when SUPPORT_SUSPEND is absent.
            if (isSuspend(device)) {
                return true;
            } else {
                return device.isSupportLedSwitchControl();
            }
        } else {
            return false;
        }
    }

    /**
     * Forwards to the Device's own check, adding only the null guard; the methods that follow, up
     * to isIrregularSplit, work the same way.
     */
    public static boolean isSupportMotionTrackControl(Device device) {
        if (device != null) {
            return device.isSupportMotionTrackControl();
        } else {
            return false;
        }
    }

    public static boolean isSupportCheckSdcardRecordPeriod(Device device) {
        if (device != null) {
            return device.isSupportCheckSdcardRecordPeriod();
        } else {
            return false;
        }
    }

    /**
     * 是否支持多段sdcard录制计划
     *
     * @return true 多段 false 单段
     */
    public static boolean isSupportMulitSdcardRecordPlan(Device device) {
        if (device != null) {
            return device.isSupportMulitSdcardRecordPlan();
        } else {
            return false;
        }
    }

    /**
     * 是否支持PSP功能
     *
     * @return true 支持 false 不支持
     */
    public static boolean isSupportPspFunc(Device device) {
        if (device != null) {
            return device.isSupportPsp();
        } else {
            return false;
        }
    }

    /**
     * 是否支持电子变倍
     *
     * @return true 支持 false 不支持
     */
    public static boolean isSupportElectronicEnlarge(Device device) {
        if (device != null) {
            return device.isSupportElecEnlarge();
        } else {
            return false;
        }
    }

    public static boolean isSupportDevWaringToneControl(Device device) {
        if (device != null) {
            return device.isSupportDevWaringToneControl();
        } else {
            return false;
        }
    }

    /**
     * 是否支持防区设置
     */
    public static boolean isSupportSecurityPlanControl(Device device) {
        if (device != null) {
            return device.isSupportSecurityPlanControl();
        } else {
            return false;
        }
    }

    /**
     * 是否是不规则分割的多画面设备
     *
     * @return true 是 false 否
     */
    public static boolean isIrregularSplit(Device device) {
        if (device != null) {
            // Only the DVR_SPLIT and NVR_SPLIT types count as irregular split; any other type, or
            // a null device, gives false.
            if (device.getDeviceType() == DeviceType.DVR_SPLIT || device.getDeviceType() == DeviceType.NVR_SPLIT) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }
}
