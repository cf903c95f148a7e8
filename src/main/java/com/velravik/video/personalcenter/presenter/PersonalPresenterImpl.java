/*
 * Loads the signed-in user's profile for a personal view. It shows the view's loading state and
 * asks the account service for the user's info. Then, on the main thread, it hides loading and
 * passes the nickname and portrait URL back.
 */
package com.velravik.video.personalcenter.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.video.personalcenter.view.IPersonalView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PersonalPresenterImpl {

    private IPersonalView personalView;

    public PersonalPresenterImpl(IPersonalView view) {
        this.personalView = view;
    }

    public void getUserInfo(String username) {
        personalView.showloading();
        Velravik.get().getAccountServiceV5().getUserInfo(1, username).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserInfoResult>() {
            @Override
            public void call(UserInfoResult userInfoResult) {
                personalView.hideloading();
                personalView.notifyGetUserInfoState(userInfoResult.getNickname(), userInfoResult.getPortraitUrl());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failure only hides loading; no error reaches the view, which keeps whatever it
                // showed before.
                personalView.hideloading();
            }
        });
    }
}
