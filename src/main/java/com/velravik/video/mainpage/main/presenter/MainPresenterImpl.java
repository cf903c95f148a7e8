/*
 * Drives the main page: it asks MainModel for devices or logout, reshapes the result, and pushes
 * it to MainView on the Android main thread. The view is held only through a WeakReference, and
 * getView turns a collected view into an IllegalAccessException that each callback catches and
 * prints, so a closed page just drops late results. Each public method first shows loading, then
 * starts an Rx chain whose success and error callbacks both hide loading before choosing what to
 * show.
 */
package com.velravik.video.mainpage.main.presenter;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.mainpage.main.model.MainModel;
import com.velravik.video.mainpage.main.view.MainView;
import com.velravik.video.notifycation.NotificationManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class MainPresenterImpl implements MainPresenter {

    /**
     * Weak so that a pending request does not keep the view alive; the referent is read only in
     * getView.
     */
    WeakReference<MainView> view;

    MainModel model;

    public MainPresenterImpl(MainView view, MainModel model) {
        this.view = new WeakReference<>(view);
        this.model = model;
    }

    /**
     * Throws instead of returning null, so callers need a try/catch rather than null checks; a
     * view collected between two calls makes the second call throw.
     */
    private MainView getView() throws IllegalAccessException {
        if (view.get() == null) {
            throw new IllegalAccessException("main view is recycled");
        }
        return view.get();
    }

    @Override
    public void loadDevicesRemote() {
        // Checks the WeakReference field itself, not its referent; a collected view is handled
        // later by getView.
        if (model == null || view == null) {
            throw new NullPointerException("main model or view is null");
        }

        try {
            getView().showLoading();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        model.getDevices()
                .flatMap(new Func1<List<Device>, Observable<List<Device>>>() {
                    @Override
                    public Observable<List<Device>> call(List<Device> devices) {
                        // Keeps only devices whose product type list is present and non-empty; for
                        // example three devices where one has null types and one an empty list
                        // leave one device, and if none remain the empty page is shown.
                        List<Device> devicesWithTypes = new ArrayList<Device>();
                        for (Device device : devices) {
                            if (device.getProductTypes() == null || device.getProductTypes().isEmpty())
                                continue;
                            devicesWithTypes.add(device);
                        }
                        return Observable.just(devicesWithTypes);
                    }
                })

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Device>>() {
                               @Override
                               public void call(List<Device> devices) {
                                   try {
                                       getView().hideLoading();

                                       if (devices != null && !devices.isEmpty()) {
                                           getView().showDeviceListPage(devices);
                                       } else {
                                           getView().showEmptyPage();
                                       }
                                   } catch (IllegalAccessException e) {
                                       e.printStackTrace();
                                   }
                               }
                           }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        try {
                            LogUtil.e(getClass().getSimpleName(), throwable.getMessage());

                            // On any failure the device cache decides the page: with no cached
                            // devices the error page is shown, otherwise the current content stays
                            // and only a PlatformApiError adds its description; other errors with
                            // a cache show nothing beyond hiding loading.
                            List<Device> cachedDevices = DeviceCache.getInstance().getAllDevices();
                            getView().hideLoading();

                            if (cachedDevices == null || cachedDevices.isEmpty()) {
                                getView().showErrorPage();
                            }else if(throwable instanceof PlatformApiError){
                                getView().showError(((PlatformApiError)throwable).getErrorDescription());
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void logout() {
        if (model == null || view == null) {
            throw new NullPointerException("main model or view is null");
        }

        try {
            getView().showLoading();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Notifications are cancelled before the request is sent, so they are gone whatever the
        // request's outcome.
        NotificationManager.getInstance().cancelAllNotifications();
        model.logout()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserLogoutResult>() {
                    @Override
                    public void call(UserLogoutResult status) {
                        try {
                            getView().hideLoading();

                            if (getView() != null) {
                                getView().hideLoading();
                                getView().notifyLogoutState("SUCCESS");
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        try {
                            getView().hideLoading();
                            // reports success even though the logout request failed

                            if (getView() != null) {
                                getView().hideLoading();
                                getView().notifyLogoutState("SUCCESS");
                            }

                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
