/*
 * Two account kinds, PHONE or EMAIL.
 */
package com.velravik.sdk.platform.constant.user;

public enum UserType {
    PHONE, EMAIL
}
