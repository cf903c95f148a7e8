/*
 * The five cloud storage states CloudHelper assigns to a device.
 */
package com.velravik.video.cloud.model;

public enum CloudDetailState {
    NOT_SUPPORT, NOT_OPEN, OPENED_NORMAL, NEAR_EXPIRE, HAS_EXPIRED
}
