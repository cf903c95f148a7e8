/*
 * Maps each alarm kind to the string resource used as its title. getWarningMessageType matches a
 * PushMsg's type to a constant by identical name and falls back to OTHER. A platform type with no
 * constant here therefore still gets a title.
 */
package com.velravik.video.message.model;

import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.tv.R;

/**
 * The title string of each alarm type; a type with no title of its own reads as "other".
 */
public enum WarningMessageType {
    MOTION(R.string.warn_message_motion),
    SOUND(R.string.warn_message_sound),
    INFRARED(R.string.warn_message_infrared),
    OTHER(R.string.warn_message_other),
    HUMAM_INDUCTION(R.string.warn_message_human_induction),
    SMOKE_DETECTOR(R.string.warn_message_smoke),
    DOOR_MAGNETIC_OPEN(R.string.warn_message_menci_open),
    DOOR_MAGNETIC_CLOSE(R.string.warn_message_menci_close),
    GLASS_BROKEN(R.string.warn_message_glass_broken),
    DOOR_BELL_PUSH(R.string.warn_message_missed_call),
    LOW_BATTERY(R.string.warn_message_low_battery),
    PASSWD_INCORRECT(R.string.warn_message_wrong_password),
    SOS(R.string.warn_message_sos),
    WATERLOGGING(R.string.warn_message_water_stains),
    DEV_OFFLINE(R.string.warn_message_offline),
    DEV_ONLINE(R.string.warn_message_online),
    BATTERY_POWERED(R.string.warn_message_battery_powered),
    SENSOR_DETECT(R.string.warn_message_sensor),
    VLOST(R.string.warn_message_video_lost),
    VMASK(R.string.warn_message_video_block),
    DISKFULL(R.string.warn_message_disk_full),
    DISKERR(R.string.warn_message_disk_error),
    DISK_NO_FORMAT(R.string.warn_message_disk_not_formatted),
    GARAGE_DOOR_TOGGLE(R.string.warn_message_garage_state_change),
    GARAGE_DOOR_CLOSE(R.string.warn_message_garage_close),
    GARAGE_DOOR_OPEN(R.string.warn_message_garage_open),
    SYSTEM(R.string.warn_message_device_sys_msg),
    SENSOR_BELL_PUSH(R.string.warn_message_sensorbell_press);

    /**
     * An R.string id holding the title text for this alarm kind.
     */
    private final int rInt;

    WarningMessageType(int rInt) {
        this.rInt = rInt;
    }

    public int getRInt() {
        return rInt;
    }

    /**
     * Walks all constants, comparing names exactly, case included. For example, a message type
     * named SOS returns SOS with its warn_message_sos title. A null message type never matches, so
     * it returns OTHER, as does any name with no constant here.
     */
    public static WarningMessageType getWarningMessageType(PushMsg pushMsg) {
        for (WarningMessageType type : values()) {
            // The null check runs on each pass; without it, getMsgType().name() would throw for a
            // message carrying no type.
            if (pushMsg.getMsgType() != null && type.name().equals(pushMsg.getMsgType().name())) {
                return type;
            }
        }
        return OTHER;
    }
}
