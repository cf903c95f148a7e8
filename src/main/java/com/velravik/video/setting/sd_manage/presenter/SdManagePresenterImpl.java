/*
 * Drives the SD management screen by asking the model for a channel's record plans, or by sending
 * a set-plan command through the device SDK. It reports loading, errors and results back to the
 * view on the Android main thread. Both actions show loading before the request and hide it again
 * in onError or onNext. After issuing either request, it restarts the device's low-power suspend
 * timer through SuspendManager, so activity on this screen counts as device use.
 */
package com.velravik.video.setting.sd_manage.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.setting.sd_manage.SdManageView;
import com.velravik.video.setting.sd_manage.model.SdManageModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SdManagePresenterImpl implements SdManagePresenter, SuspendManager.TimeCount {

    SdManageModel model;

    SdManageView view;

    public SdManagePresenterImpl(SdManageModel model, SdManageView view) {
        this.model = model;
        this.view = view;
    }

    /**
     * 加载录像计划
     *
     * @param deviceId
     * @param chanNo
     */
    @Override
    public void loadPlans(String deviceId, int chanNo) {
        // Loading is shown synchronously and is hidden only when the subscriber gets a value or an
        // error, because onCompleted does nothing.
        view.showLoading();
        model.getRecordPlan(deviceId, chanNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetRecordPlanResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the view as the throwable's message, for example "device
                        // not found: <id>" from the model when the id is not cached.
                        if (view != null) {
                            view.hideLoading();
                            view.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(GetRecordPlanResponse getRecordPlanResponse) {
                        if (view != null) {
                            view.hideLoading();
                            if (getRecordPlanResponse != null) {
                                // A response with zero plans is reported as empty rather than as
                                // an empty list, and a null response only hides loading.
                                if (getRecordPlanResponse.getRec_plans_count() > 0) {
                                    view.onGetRecordPlans(getRecordPlanResponse.getRec_plans());
                                } else {
                                    view.onGetEmpty();
                                }
                            }
                        }
                    }
                });
        // The suspend timer restarts as soon as the request is issued, not when the reply arrives.
        startTime(deviceId);
    }

    /**
     * 设置录像计划
     *
     * @param deviceId
     * @param plan
     * @param channelNo
     */
    @Override
    public void modifyPlan(String deviceId, RecordPlan plan, int channelNo) {
        Device device = model.getDevice(deviceId);
        // If the device is not cached, this returns silently: no loading indicator and no error
        // reach the view.
        if (device == null) {
            return;
        }

        view.showLoading();
        SetRecordPlanRequest request = new SetRecordPlanRequest();
        request.setCh_no(channelNo);
        request.setRecordPlan(plan);
        // Unlike loadPlans, this calls the SDK directly instead of going through the model, and
        // any reply that reaches onNext counts as success.
        Velravik.get().getDeviceSdk().command().setRecordPlan(device.getCmdDeviceInfo(), request)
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
                            view.onModifyPlanSucc();
                        }
                    }
                });
        startTime(deviceId);
    }

    /**
     * 开启低功耗休眠计时
     *
     * @param id
     */
    @Override
    public void startTime(String id) {
        SuspendManager.getInstance(id).startTime();
    }
}
