/*
 * Drives the power frequency screen. Loading and setting both first look the device up in the
 * model and do nothing if it is unknown. Otherwise they show the view's loading state and run the
 * request. On the main thread they then hide loading and report the value, success, or the error
 * text. Each request also restarts the device's suspend countdown through SuspendManager; the
 * presenter takes part in that as a TimeCount.
 */
package com.velravik.video.setting.powerfreq.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetPowerFreqRequest;
import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.setting.powerfreq.PowerFreqView;
import com.velravik.video.setting.powerfreq.model.PowerFreqModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Reads and sets the power frequency of channel 1, restarting the device's suspend countdown.
 */
public class PowerFreqPresenterImpl implements PowerFreqPresenter, SuspendManager.TimeCount {
    private final PowerFreqModel model;
    private final PowerFreqView view;

    public PowerFreqPresenterImpl(PowerFreqModel model, PowerFreqView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadData(String deviceId) {
        // An unknown device id exits before loading is shown, so the view is not left waiting.
        if (model.getDevice(deviceId) == null) {
            return;
        }
        view.showLoading();
        // Loading is hidden in onNext and onError, so onCompleted has nothing left to do.
        model.getPowerFreq(deviceId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetPowerFreqResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(GetPowerFreqResponse response) {
                        view.hideLoading();
                        view.onGetPowerFreq(response.getPower_freq());
                    }
                });
        // Runs right after subscribing, without waiting for the reply, so the countdown restarts
        // as soon as the request is issued.
        startTime(deviceId);
    }

    @Override
    public void setPowerFreq(String deviceId, PowerFrequency powerFrequency) {
        Device device = model.getDevice(deviceId);
        if (device == null) {
            return;
        }
        view.showLoading();
        SetPowerFreqRequest request = new SetPowerFreqRequest();
        // The channel is fixed at 1, so only the first channel's frequency is written.
        request.setCh_no(1);
        request.setPower_freq(powerFrequency);
        // Unlike loadData, this sends the command straight to the device SDK, using the device's
        // command info rather than going through the model.
        Velravik.get().getDeviceSdk().command().setPowerFreq(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseCmdResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseCmdResponse response) {
                        view.hideLoading();
                        view.onSetPowerfreqSucc();
                    }
                });
        startTime(deviceId);
    }

    /**
     * Restarts the countdown of the SuspendManager returned for this device id; both requests call
     * it after subscribing.
     */
    @Override
    public void startTime(String deviceId) {
        SuspendManager.getInstance(deviceId).startTime();
    }
}
