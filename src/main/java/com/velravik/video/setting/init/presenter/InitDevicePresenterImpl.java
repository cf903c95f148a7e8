/*
 * Turns the screen's restart, storage-format and reset requests into device SDK commands for a
 * cached device, each carrying the chosen channel number. Each command first shows loading on the
 * view. Its result arrives on the Android main thread, where loading is hidden and either a
 * success callback or the error message reaches the view. Right after subscribing, and without
 * waiting for the reply, each command starts the SuspendManager timer for that device. When the
 * cache has no device for the id, nothing is sent, shown or timed.
 */
package com.velravik.video.setting.init.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.DeviceResetRequest;
import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.setting.init.InitDeviceView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class InitDevicePresenterImpl implements InitDevicePresenter, SuspendManager.TimeCount {
    /**
     * Set once in the constructor; each result callback checks it for null before use.
     */
    InitDeviceView view;

    public InitDevicePresenterImpl(InitDeviceView view) {
        this.view = view;
    }

    @Override
    public void restartDevice(String deviceId, int channel) {
        // A null device skips the whole command, including the loading indicator and the timer.
        Device deivce = getDevice(deviceId);
        if (deivce != null) {
            DeviceRebootRequest request = new DeviceRebootRequest();
            request.setCh_no(channel);
            view.showLoading();
            // observeOn moves the callbacks to the main thread so they can touch views; each
            // emitted response hides loading and shows the restart success toast.
            Velravik.get().getDeviceSdk().command().deviceReboot(deivce.getCmdDeviceInfo(), request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseCmdResponse>() {
                        @Override
                        public void call(BaseCmdResponse baseCmdResponse) {
                            if (view != null) {
                                view.hideLoading();
                                view.onRestartSucc();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (view != null) {
                                view.hideLoading();
                                view.showError(throwable.getMessage());
                            }
                        }
                    });
            // Runs as soon as the command is subscribed, before any reply arrives.
            startTime(deviceId);
        }
    }

    private Device getDevice(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }

    @Override
    public void formatSd(String deviceId, int channel) {
        Device deivce = getDevice(deviceId);
        if (deivce != null) {
            SdFormatRequest request = new SdFormatRequest();
            request.setCh_no(channel);
            view.showLoading();
            // Same flow as restartDevice but with a full Subscriber; onCompleted does nothing, so
            // only onNext and onError reach the view.
            Velravik.get().getDeviceSdk().command().sdFormat(deivce.getCmdDeviceInfo(), request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                view.hideLoading();
                                view.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(BaseCmdResponse response) {
                            if (view != null) {
                                view.hideLoading();
                                view.onFormatSDSucc();
                            }
                        }
                    });
            startTime(deviceId);
        }
    }

    @Override
    public void reset(String deviceId, int channel) {
        Device device = getDevice(deviceId);
        if (device != null) {
            DeviceResetRequest request = new DeviceResetRequest();
            request.setCh_no(channel);
            view.showLoading();
            // Sends the reset command; its callbacks mirror formatSd and end in onResetSucc on
            // success.
            Velravik.get().getDeviceSdk().command().deviceReset(device.getCmdDeviceInfo(), request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                view.hideLoading();
                                view.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(BaseCmdResponse response) {
                            if (view != null) {
                                view.hideLoading();
                                view.onResetSucc();
                            }
                        }
                    });
            startTime(deviceId);
        }
    }

    @Override
    public void startTime(String deviceId)
    {
        // Gets the SuspendManager instance keyed by this device id and calls its startTime; each
        // of the three commands calls this after subscribing.
        SuspendManager manager = SuspendManager.getInstance(deviceId);
        manager.startTime();
    }
}
