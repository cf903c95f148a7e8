/*
 * Drives the time settings screen. loadData fetches a device's time and zone through the model and
 * pushes them to the view, and setTime sends a manual time and zone to the device through the SDK
 * command interface. Both require the device to be in the device cache and do nothing at all
 * otherwise, not even showing the spinner. Replies are observed on the Android main thread, and
 * each callback hides the loading indicator its call started. After subscribing, each call also
 * invokes startTime for that device without waiting for the reply.
 */
package com.velravik.video.setting.time.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetTimeRequest;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.setting.time.TimeSettingView;
import com.velravik.video.setting.time.model.TimeSettingModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Also acts as a SuspendManager.TimeCount, whose startTime hook it fills by delegating to the
 * per-device SuspendManager.
 */
public class TimeSettingPresenterImpl implements TimeSettingPresenter, SuspendManager.TimeCount {
    TimeSettingModel model;
    TimeSettingView view;

    public TimeSettingPresenterImpl(TimeSettingModel model, TimeSettingView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadData(String deviceId) {
        // This cache lookup repeats the one inside model.getTime, and here it decides whether the
        // spinner is shown and the request made at all.
        Device device = model.getCachedDevice(deviceId);
        if (device != null) {
            view.showLoading();
            model.getTime(deviceId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<GetTimeResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (TimeSettingPresenterImpl.this.view != null) {
                                TimeSettingPresenterImpl.this.view.hideLoading();
                                TimeSettingPresenterImpl.this.view.showError(e.getMessage());
                                // On failure the screen still gets values to display: time 0 and a
                                // fixed default zone label, pushed after the error message.
                                TimeSettingPresenterImpl.this.view.onGetTime(0);
                                TimeSettingPresenterImpl.this.view.onGetTimeZone("GMT+08:00\u3000China, Beijing, Shanghai, Hong Kong, Macau");
                            }
                        }

                        @Override
                        public void onNext(GetTimeResponse getTimeResponse) {
                            if (TimeSettingPresenterImpl.this.view != null) {
                                TimeSettingPresenterImpl.this.view.hideLoading();
                                // Time and zone are passed on straight from the response fields,
                                // with no conversion.
                                TimeSettingPresenterImpl.this.view.onGetTime(getTimeResponse.getNow_time());
                                TimeSettingPresenterImpl.this.view.onGetTimeZone(getTimeResponse.getTime_zone());
                            }
                        }
                    });
            // Runs right after subscribing, so it happens before the reply arrives, whether the
            // request later succeeds or fails.
            startTime(deviceId);
        }
    }

    @Override
    public void setTime(String mDeivceId, long time, String timeZone) {
        Device device = model.getCachedDevice(mDeivceId);
        if (device != null) {
            view.showLoading();
            SetTimeRequest request = new SetTimeRequest();
            request.setCh_no(1);
            // Both NTP server flags are off and their names are set empty, so the request carries
            // only the caller's manual time and zone, on channel 1.
            request.setHas_ntp_server1(false);
            request.setHas_ntp_server2(false);
            request.setNow_time(time);
            request.setTime_zone(timeZone);
            request.setNtp_server1("");
            request.setNtp_server2("");
            // The command goes to the SDK directly rather than through the model, addressed with
            // the cached device's command info.
            Velravik.get().getDeviceSdk().command().setTime(device.getCmdDeviceInfo(), request).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseCmdResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (TimeSettingPresenterImpl.this.view != null) {
                        TimeSettingPresenterImpl.this.view.hideLoading();
                        // On failure only the error text is shown; unlike loadData, no fallback
                        // time or zone is pushed.
                        TimeSettingPresenterImpl.this.view.showError(e.getMessage());
                    }
                }

                @Override
                public void onNext(BaseCmdResponse response) {
                    if (TimeSettingPresenterImpl.this.view != null) {
                        TimeSettingPresenterImpl.this.view.hideLoading();
                        // Success is reported without reading anything from the response.
                        TimeSettingPresenterImpl.this.view.onSetTimeSucc();
                    }
                }
            });
            startTime(mDeivceId);
        }
    }


    /**
     * Delegates to the SuspendManager instance for this device id; both loadData and setTime call
     * it after starting their request.
     */
    @Override
    public void startTime(String deviceId) {
        SuspendManager.getInstance(deviceId).startTime();
    }
}
