/*
 * Receives a user's nickname and portrait URL, and is told when to show and hide loading.
 */
package com.velravik.video.personalcenter.view;

public interface IPersonalView {
    void notifyGetUserInfoState(String nickName, String imgUrl);

    void showloading();

    void hideloading();
}
