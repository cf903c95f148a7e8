/*
 * Kinds of device-sharing event that a SystemMessage can carry through setMessageType.
 */
package com.velravik.video.message.model;

public enum SystemMessageType {
    OTHER_SHARE_DEVICE_TO_ME, OTHER_CANCEL_SHARE_TO_ME, OTHER_ACCEPT_MY_SHARE, OTHER_REJECT_MY_SHARE, OTHER_ACCEPT_THEN_CANCEL
}
