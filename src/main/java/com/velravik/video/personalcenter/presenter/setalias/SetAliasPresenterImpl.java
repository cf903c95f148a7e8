/*
 * Sets the user's alias through the account service and reports the outcome to the view on the
 * main thread: "SUCCESS" when it went through, otherwise the error's message.
 */
package com.velravik.video.personalcenter.presenter.setalias;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.result.v5.userinfo.UserSetInfoResult;
import com.velravik.video.personalcenter.view.ISetAliasView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SetAliasPresenterImpl {

    private ISetAliasView setAliasView;

    public SetAliasPresenterImpl(ISetAliasView view) {
        this.setAliasView = view;
    }

    public void setAlias(String alias) {
        Velravik.get().getAccountServiceV5().setAlias(1, alias).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserSetInfoResult>() {
            @Override
            public void call(UserSetInfoResult result) {
                setAliasView.notifySetAliasState("SUCCESS");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A null error message arrives as the text "null", never as null.
                setAliasView.notifySetAliasState(String.valueOf(throwable.getMessage()));
            }
        });
    }
}
