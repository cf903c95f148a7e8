/*
 * Each action subscribes to an observable from the model or the platform device service and passes
 * the results to the view, mostly after observeOn moves them to the Android main thread. Only the
 * polling subscription is kept, in updateCheck, so startUpdateCheck and cancelUpdateCheck work as
 * a pair. The other subscriptions are not stored and cannot be cancelled from here. Loading and
 * deletion wrap their request in onLoading and onLoadFinish, and they call onLoadFinish on both
 * the success path and the error path.
 */
package com.velravik.video.setting.presenter;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.video.setting.model.SettingModel;
import com.velravik.video.setting.view.SettingView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Loads a device's info and firmware version for the settings screen, polls the firmware state
 * while an upgrade runs, and deletes the device from the account.
 */
public class SettingPresenterImpl implements SettingPresenter {
    /**
     * Shared error handler that does nothing. A failed firmware query therefore leaves the view as
     * it was instead of reaching RxJava's path for a subscription with no onError.
     */
    private static final Action1<Throwable> IGNORE = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
        }
    };

    private final SettingModel model;
    private final SettingView view;
    /**
     * The running firmware poll, or null when none is active. startUpdateCheck sets it and
     * cancelUpdateCheck unsubscribes and clears it.
     */
    private Subscription updateCheck;

    public SettingPresenterImpl(SettingModel model, SettingView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadInfos(final String deviceId) {
        // The alias lookup runs apart from the base-info request below and is not covered by the
        // spinner. When the model yields a null device, the view receives nothing.
        model.getDevice(deviceId).subscribe(new Action1<Device>() {
            @Override
            public void call(Device device) {
                if (device != null) {
                    view.onGetDeviceId(deviceId, device.getAlias());
                }
            }
        });
        // The spinner covers only the base-info request. Both of its handlers call onLoadFinish,
        // so the spinner is dismissed on success and on error.
        view.onLoading();
        model.getDeviceBaseInfo(deviceId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceBaseInfo>() {
                    @Override
                    public void call(DeviceBaseInfo info) {
                        view.onLoadFinish();
                        view.onGetOwner(info.getOwner());
                        view.onGetProducer(info.getProducer());
                        view.onGetProductType(info.getProductType());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onLoadFinish();
                    }
                });
    }

    @Override
    public void loadFirmwaveVersion(final String deviceId) {
        model.getDeviceFirmwaveVersion(deviceId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DevFirmwaveInfo>>() {
                    @Override
                    public void call(List<DevFirmwaveInfo> infos) {
                        if (infos != null && !infos.isEmpty()) {
                            // Only the first entry is shown here. The poll in startUpdateCheck
                            // also passes the second entry when there is one.
                            DevFirmwaveInfo info = infos.get(0);
                            view.onGetDeviceFirmwaveVersion(deviceId, info.getCurrentVersion(), info.isNeedUpdate());
                        }
                    }
                }, IGNORE);
    }

    @Override
    public void startUpdateCheck(final String deviceId) {
        // Any earlier poll is stopped first, so repeated calls never leave two intervals running.
        cancelUpdateCheck();
        // The interval ticks at once and then every 2 seconds. concatMap waits for each query to
        // complete before it starts the next, so queries never overlap, even when one takes longer
        // than 2 seconds. An error ends the poll through IGNORE, but updateCheck keeps the
        // finished subscription until cancelUpdateCheck clears it.
        updateCheck = Observable.interval(0, 2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .concatMap(new Func1<Long, Observable<List<DevFirmwaveInfo>>>() {
                    @Override
                    public Observable<List<DevFirmwaveInfo>> call(Long tick) {
                        return model.getDeviceFirmwaveVersion(deviceId);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DevFirmwaveInfo>>() {
                    @Override
                    public void call(List<DevFirmwaveInfo> infos) {
                        if (infos != null && !infos.isEmpty()) {
                            // The view gets the first entry and, as its second argument, the
                            // second entry. A one-element list gives null for the second argument.
                            view.onFirmwaveInfo(infos.get(0), infos.size() > 1 ? infos.get(1) : null);
                        }
                    }
                }, IGNORE);
    }

    @Override
    public void cancelUpdateCheck() {
        if (updateCheck != null) {
            updateCheck.unsubscribe();
            // Clearing the field makes a repeated cancel do nothing.
            updateCheck = null;
        }
    }

    @Override
    public void deleteDevice(String deviceId, String coreCode) {
        view.onLoading();
        // Deletion goes straight to the platform service and does not use the model. The leading 1
        // is the same value that RenameModelImpl passes to modifyDeviceAlias.
        Velravik.get().getPlatformDeviceService().deleteDevice(1, deviceId, coreCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        // The spinner is cleared before the outcome is reported, on both paths.
                        view.onLoadFinish();
                        view.onDeviceDeleted();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onLoadFinish();
                        view.onDeviceDeletedFail();
                    }
                });
    }
}
