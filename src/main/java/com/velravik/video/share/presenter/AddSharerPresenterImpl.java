/*
 * Validates a share target and sends a share request, reporting each outcome to an
 * AddSharerViewInterface that it holds only weakly, so the presenter does not keep the screen
 * alive. checkUser rejects the signed-in user's own account and already listed sharers locally,
 * and otherwise asks the account service whether the account exists; only a found account leads to
 * onUserIsNewSharer. shareDevice then submits a single share entry through ShareService and turns
 * each per-entry result into a success or failure message. All replies are delivered on the
 * Android main thread, and every callback drops its result when the view is gone.
 */
package com.velravik.video.share.presenter;

import android.support.annotation.NonNull;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.sdk.platform.service.ShareService;
import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.share.view.AddSharerViewInterface;
import com.velravik.video.tv.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AddSharerPresenterImpl implements AddSharePresenter {
    /**
     * Weak so that a pending request does not hold the activity; each callback must check get()
     * before using the view.
     */
    private WeakReference<AddSharerViewInterface> addSharerViewInterfaceWeakReference;

    public AddSharerPresenterImpl(AddSharerViewInterface addSharerViewInterface) {
        addSharerViewInterfaceWeakReference = new WeakReference<>(addSharerViewInterface);
    }

    @Override
    public void checkUser(@NonNull final String userAccount, List<String> oldSharerAccounts) {
        // The comparison is exact and case-sensitive, and the self check runs first: an account
        // that is both the user's own and in the sharer list gets the self message.
        String user = UserCache.getCache().getUser().getAccountName();
        if (user.equals(userAccount)) {
            // 是自己
            if (addSharerViewInterfaceWeakReference.get() != null) {
                addSharerViewInterfaceWeakReference.get().onShowUserIsYourself(userAccount);
            }
        } else if (oldSharerAccounts != null && oldSharerAccounts.contains(userAccount)) {
            // 已经分享过的用户
            if (addSharerViewInterfaceWeakReference.get() != null) {
                // Matched with List.contains, so the typed account must equal a stored account
                // exactly; a null list skips this check.
                addSharerViewInterfaceWeakReference.get().onUserIsYourSharer(userAccount);
            }
        } else {
            // A platform error from the lookup is reported as a user that does not exist; any other
            // error, a network failure for one, as a failed share with the network error text.
            Velravik.get().getAccountServiceV5().getUserInfo(61, userAccount).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserInfoResult>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // 未注册用户
                    if (addSharerViewInterfaceWeakReference.get() != null) {
                        // The choice depends only on the error type; the error's own message is
                        // not shown in either branch.
                        if (e instanceof PlatformApiError) {
                            addSharerViewInterfaceWeakReference.get().onShowUserNotExisted(userAccount);
                        } else {
                            addSharerViewInterfaceWeakReference.get().onShareDevFailed(app.VelravikApplication.get().getString(R.string.network_error0));
                        }
                    }
                }

                @Override
                public void onNext(UserInfoResult userInfoResult) {
                    // 注册用户
                    if (addSharerViewInterfaceWeakReference.get() != null) {
                        // Any result counts as an existing account; its contents are not
                        // inspected.
                        addSharerViewInterfaceWeakReference.get().onUserIsNewSharer(userAccount);
                    }
                }
            });

        }

    }


    @Override
    public void shareDevice(String deviceId, String userAccount) {
        // One share entry is built per call, for this device and this account.
        List<UserDeviceShareRequest.Share> enabled_share = new ArrayList<>();
        UserDeviceShareRequest.Share share = new UserDeviceShareRequest.Share();
        share.user_name = userAccount;
        share.device_id = deviceId;
        share.action = 1;
        enabled_share.add(share);
        ShareService.getInstance().shareOrCancelDevices(51, enabled_share).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserDeviceShareResult>() {
            @Override
            public void call(UserDeviceShareResult userDeviceShareResult) {
                // The screen may be gone by the time the reply arrives.
                if (addSharerViewInterfaceWeakReference.get() == null) {
                    return;
                }
                // Each entry in the result produces its own message, so a reply with several
                // entries shows several toasts, and an empty list shows nothing.
                for (UserDeviceShareResult.UserDeviceShareResponseEntity userDeviceShareResponseEntity : userDeviceShareResult.getShareDevicesResult()) {
                    if (userDeviceShareResponseEntity.isSuccessful) {
                        // 提交成功
                        addSharerViewInterfaceWeakReference.get().onShareDevSuccess(app.VelravikApplication.get().getString(R.string.share_send_invitation_ok));
                    } else {
                        addSharerViewInterfaceWeakReference.get().onShareDevFailed(app.VelravikApplication.get().getString(R.string.share_send_invitation_wait));
                    }
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (addSharerViewInterfaceWeakReference.get() != null) {
                    // Transport or service errors show the throwable's own message rather than a
                    // resource string.
                    addSharerViewInterfaceWeakReference.get().onShareDevFailed(throwable.getMessage());
                }
            }
        });
    }
}
