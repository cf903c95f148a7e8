/*
 * Holds a user's nickname and portrait URL as two strings, set and read through plain accessors;
 * each stays null until set.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

public class UserInfoResult {

    private String nickname;
    private String portraitUrl;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }
}
