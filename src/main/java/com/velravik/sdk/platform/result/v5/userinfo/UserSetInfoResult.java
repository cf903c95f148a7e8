/*
 * Empty result of updating user info; it carries no fields.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

public class UserSetInfoResult {
}
