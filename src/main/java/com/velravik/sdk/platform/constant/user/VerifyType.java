/*
 * Two verification purposes: user registration or finding a password.
 */
package com.velravik.sdk.platform.constant.user;

public enum VerifyType {
    USER_REGIST_VERIFY, USER_FIND_PWD_VERIFY
}
