/*
 * Sends a recording plan for one channel of a cached device and reports the outcome to an
 * SdPlanView. setRecPlan looks up the device, shows loading, builds a SetRecordPlanRequest and
 * subscribes to the SDK command. The response arrives on the Android main thread, where either
 * callback hides loading and then reports success or the error message.
 */
package com.velravik.video.setting.sd_manage.sd_plan.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.setting.sd_manage.sd_plan.SdPlanView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SdPlanPresenterImpl implements SdPlanPresenter {

    SdPlanView view;

    public SdPlanPresenterImpl(SdPlanView view) {
        this.view = view;
    }

    @Override
    public void setRecPlan(String devId, int chNo, RecordPlan recPlan) {
        // An unknown device ID ends the call silently, before any loading indicator is shown, so
        // the view gets no callback at all.
        Device device = DeviceCache.getInstance().getDevice(devId);
        if (device == null) {
            return;
        }

        view.showLoading();
        SetRecordPlanRequest request = new SetRecordPlanRequest();
        request.setRecordPlan(recPlan);
        request.setCh_no(chNo);

        // observeOn moves the callbacks to the main thread because they update the view.
        Velravik.get().getDeviceSdk()
                .command()
                .setRecordPlan(device.getCmdDeviceInfo(), request)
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
                    public void onNext(BaseCmdResponse baseCmdResponse) {
                        if (view != null) {
                            view.hideLoading();
                            view.onSetRecPlanSucc();
                        }
                    }
                });


    }
}
