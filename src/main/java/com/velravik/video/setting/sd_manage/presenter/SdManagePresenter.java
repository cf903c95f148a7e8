/*
 * Declares the SD management screen's two actions: load a channel's record plans, or save one
 * plan.
 */
package com.velravik.video.setting.sd_manage.presenter;

import com.velravik.sdk.device.bean.RecordPlan;

public interface SdManagePresenter {
    void loadPlans(String deviceId, int chanNo);

    void modifyPlan(String deviceId, RecordPlan recordPlan, int chanNo);
}
