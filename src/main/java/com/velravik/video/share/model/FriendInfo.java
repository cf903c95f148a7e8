/*
 * Serializable holder for an account, readable only through getAccount.
 */
package com.velravik.video.share.model;

import java.io.Serializable;

public class FriendInfo implements Serializable {
    private String account;

    public String getAccount() {
        return account;
    }
}
