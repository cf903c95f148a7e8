package com.velravik.video.device.constant;

/**
 * Where cloud info is obtained from.
 */
public enum AchieveType {
    SERVER_ONLY
}
