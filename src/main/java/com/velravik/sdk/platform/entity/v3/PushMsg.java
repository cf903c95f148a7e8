/*
 * Holds one push message: its id, message type, creation time, the device it concerns, the
 * alarming device, a door bell action and the reporting account's like name. The door bell action
 * and the reporter's like name have getters but no setters in this class.
 */
package com.velravik.sdk.platform.entity.v3;

import com.velravik.sdk.platform.constant.v3.message.DoorbellAction;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and any
 * change to the fields changes that id.
 */
public class PushMsg implements Serializable {

    private String pushId;
    private PushMsgType msgType;
    private long createTime;
    private String deviceId;
    private String alarmDeviceId;
    private DoorbellAction doorBellAction;
    private String reporterAccLikeName;

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public PushMsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(PushMsgType msgType) {
        this.msgType = msgType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAlarmDeviceId() {
        return alarmDeviceId;
    }

    public void setAlarmDeviceId(String alarmDeviceId) {
        this.alarmDeviceId = alarmDeviceId;
    }

    public DoorbellAction getDoorBellAction() {
        return doorBellAction;
    }

    public String getReporterAccLikeName() {
        return reporterAccLikeName;
    }
}
