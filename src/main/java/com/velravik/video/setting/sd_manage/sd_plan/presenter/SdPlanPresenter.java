package com.velravik.video.setting.sd_manage.sd_plan.presenter;

import com.velravik.sdk.device.bean.RecordPlan;

/**
 * Sends a recording plan for one channel of a device to that device.
 */
public interface SdPlanPresenter {

    /**
     * 设置 视频录制计划
     *
     * @param devId   设备ID
     * @param recPlan 视频录制计划
     */
    void setRecPlan(String devId, int chNo, RecordPlan recPlan);
}
