/*
 * Drives logout for the account settings screen. It shows a loading indicator, cancels all
 * notifications, then calls the model's logout and, back on the Android main thread, hides loading
 * and reports onLogoutSuccess. The view is held only weakly, so every access goes through getView,
 * which throws once the view has been collected; those exceptions are printed and swallowed.
 */
package com.velravik.video.account.presenter;

import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.video.account.model.IAccSettingModel;
import com.velravik.video.account.view.IAccSettingView;
import com.velravik.video.notifycation.NotificationManager;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AccSettingPresenter implements IAccSettingPresenter {
    /**
     * A weak reference, so the presenter does not keep the screen from being garbage collected.
     */
    WeakReference<IAccSettingView> view;

    IAccSettingModel model;
    public AccSettingPresenter(IAccSettingView view, IAccSettingModel model){
        this.view=new WeakReference<IAccSettingView>(view);
        this.model=model;
    }
      /**
       * Returns the live view, or throws IllegalAccessException once it has been collected, so
       * callers can skip all view work with one catch.
       */
      private IAccSettingView getView() throws IllegalAccessException {
        if (view.get() == null) {
            throw new IllegalAccessException("main view is recycled");
        } else {
            return view.get();
        }
    }

    @Override
    public void logout() {
        // Both collaborators must be set; otherwise a NullPointerException is thrown before any
        // work starts.
        if (model != null && view != null) {
            try {
                getView().showLoading();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Notifications are cancelled before the logout request is made, whatever its outcome
            // turns out to be.
            NotificationManager.getInstance().cancelAllNotifications();
            model.logout().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserLogoutResult>() {
                @Override
                public void call(UserLogoutResult userSettingResult) {
                    try {
                        getView().hideLoading();
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().onLogoutSuccess();
                        }

                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                }
            }, new Action1<Throwable>() {
                // A failed logout is handled like a successful one: the view still hides loading
                // and gets onLogoutSuccess.
                @Override
                public void call(Throwable throwable) {
                    try {
                        getView().hideLoading();
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().onLogoutSuccess();
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                }
            });
        }else{
            throw new NullPointerException("main model or view is null");
        }
    }

}
