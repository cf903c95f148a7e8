/*
 * Changes the account password. The current password comes from the user cache and the new one
 * from the caller. The account service's result reaches the view on the main thread as the string
 * "SUCCESS" or as the error's message.
 */
package com.velravik.video.personalcenter.presenter.modifypwd;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.v5.userinfo.UserSetInfoResult;
import com.velravik.video.personalcenter.view.IModifyPwdView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ModifyPwdPresenterImpl {

    private IModifyPwdView modifyPwdView;

    public ModifyPwdPresenterImpl(IModifyPwdView view) {
        this.modifyPwdView = view;
    }

    public void modifyPwd(String newPwd) {
        // Reads the cached user at call time, so this needs a user to be in the cache when
        // modifyPwd runs.
        String oldPwd = UserCache.getCache().getUser().getPassword();
        Velravik.get().getAccountServiceV5().modifyPassword(1, oldPwd, newPwd).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserSetInfoResult>() {
            @Override
            public void call(UserSetInfoResult result) {
                modifyPwdView.notifyModifyPwdState("SUCCESS");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // valueOf turns a null message into "null", so the view always gets a non-null
                // string and can compare it with "SUCCESS" to tell the two cases apart.
                modifyPwdView.notifyModifyPwdState(String.valueOf(throwable.getMessage()));
            }
        });
    }
}
