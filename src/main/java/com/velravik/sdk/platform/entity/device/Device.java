/*
 * Holds one device's platform record: its id, alias, like name, owner account, hub device id,
 * product types, online state, device type, feature list, granted share permissions and a set of
 * capability flags. Most fields are read and written through plain getters and setters.
 * givenPermissions and the capability flags have getters only in this class. getCmdDeviceInfo
 * derives a command-channel address from the id alone.
 */
package com.velravik.sdk.platform.entity.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.sharepermission.DevSharePermission;

import java.util.ArrayList;
import java.util.List;

public class Device {

    private String deviceId;
    private String alias;
    private String likename;
    private String ownerAccount;
    private String hubDeviceId;
    /**
     * No default, so getProductTypes returns null until setProductTypes runs; DeviceHelper checks
     * for null before it calls contains.
     */
    private List<ProductType> productTypes;
    private OnlineType onlineType;
    private DeviceType deviceType;
    /**
     * Starts as an empty list rather than null, so DeviceHelper's feature checks, which call
     * contains without a null check, work on a fresh Device.
     */
    private List<Feature> features = new ArrayList<>();
    private List<DevSharePermission> givenPermissions;
    /**
     * The capability flags default to false and have no setters here, so a Device filled only
     * through its setters reports every capability as unsupported.
     */
    private boolean supportLedSwitchControl;
    private boolean supportMotionTrackControl;
    private boolean supportCheckSdcardRecordPeriod;
    private boolean supportMulitSdcardRecordPlan;
    private boolean supportPsp;
    private boolean supportElecEnlarge;
    private boolean supportDevWaringToneControl;
    private boolean supportSecurityPlanControl;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getLikename() {
        return likename;
    }

    public void setLikename(String likename) {
        this.likename = likename;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public String getHubDeviceId() {
        return hubDeviceId;
    }

    public void setHubDeviceId(String hubDeviceId) {
        this.hubDeviceId = hubDeviceId;
    }

    public List<ProductType> getProductTypes() {
        return productTypes;
    }

    public void setProductTypes(List<ProductType> productTypes) {
        this.productTypes = productTypes;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Returns the live list, so adding to it changes this device's features.
     */
    public List<Feature> getFeatures() {
        return features;
    }

    /**
     * Stores the given list itself; passing null leaves getFeatures returning null.
     */
    public void setFeatures(List<Feature> features) {
        this.features = features;
    }

    public List<DevSharePermission> getGivenPermissions() {
        return givenPermissions;
    }

    public boolean isSupportLedSwitchControl() {
        return supportLedSwitchControl;
    }

    public boolean isSupportMotionTrackControl() {
        return supportMotionTrackControl;
    }

    public boolean isSupportCheckSdcardRecordPeriod() {
        return supportCheckSdcardRecordPeriod;
    }

    public boolean isSupportMulitSdcardRecordPlan() {
        return supportMulitSdcardRecordPlan;
    }

    public boolean isSupportPsp() {
        return supportPsp;
    }

    public boolean isSupportElecEnlarge() {
        return supportElecEnlarge;
    }

    public boolean isSupportDevWaringToneControl() {
        return supportDevWaringToneControl;
    }

    public boolean isSupportSecurityPlanControl() {
        return supportSecurityPlanControl;
    }

    /**
     * The address of this device on the command channel.
     */
    public CmdDeviceInfo getCmdDeviceInfo() {
        // A new CmdDeviceInfo is made on each call from deviceId alone, so it follows any later
        // setDeviceId and ignores every other field.
        return new CmdDeviceInfo(deviceId);
    }
}
