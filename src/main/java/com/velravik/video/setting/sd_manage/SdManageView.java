/*
 * Callbacks from the SD-plan presenter: loading state, errors, the plan list or its absence, and
 * the result of a modify.
 */
package com.velravik.video.setting.sd_manage;

import com.velravik.sdk.device.bean.RecordPlan;

import java.util.List;

public interface SdManageView {
    void showLoading();

    void hideLoading();

    void showError(String err);

    void onGetRecordPlans(List<RecordPlan> plans);

    void onGetEmpty();

    void onModifyPlanSucc();
}
