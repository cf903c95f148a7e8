package com.velravik.video.setting.sd_manage.sd_plan;

import com.velravik.video.setting.repeat.model.RepeatBean;

/**
 * Screen callbacks for the plan editor. In SdPlanActivity the onGet methods also update the plan
 * being edited.
 */
public interface SdPlanView {
    /**
     * 得到开始时间
     *
     * @param hourOfDay
     * @param minute
     */
    void onGetStartTime(int hourOfDay, int minute);

    /**
     * 得到结束时间
     *
     * @param hourOfDay
     * @param minute
     */
    void onGetEndTime(int hourOfDay, int minute);

    /**
     * 得到重复
     */
    void onGetRepeat(RepeatBean repeatBean);

    void hideLoading();

    void showLoading();

    void showError(String message);


    /**
     * Called once the device has accepted the plan. SdPlanActivity then closes.
     */
    void onSetRecPlanSucc();
}
