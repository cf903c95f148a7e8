/*
 * Same repeat picker without the once row. The first title is dropped and every position shifts
 * down by one: 0 every day, 1 workdays, 2 weekend, 3 custom. An empty or missing week, which the
 * base screen shows as once, is shown here with the custom row checked.
 */
package com.velravik.video.setting.repeat;

import android.view.View;

import com.velravik.sdk.device.constant.Weekday;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.velravik.video.setting.repeat.selectweek.SelectWeekActivity;

import java.util.List;

public class RepeatPlanSelectWithOutOnceActivity extends RepeatPlanSelectActivity {
    @Override
    public void onGetPlanList(List<String> titles) {
        // Drops the title at position 0, the once row in the base mapping, so the remaining titles
        // line up with the shifted positions.
        titles.remove(0);
        super.onGetPlanList(titles);
    }

    @Override
    public void onSelect(View view, String item, int position) {
        selectWhich = position;
        // Custom is position 3 here, not 4.
        if (selectWhich == 3) {
            repeatBean = customBean;
            SelectWeekActivity.startActivity(this, 91, repeatBean);
        } else{
            if (selectWhich == 0) {
                repeatBean = RepeatBean.everyday();
            }  else if (selectWhich == 1) {
                repeatBean = RepeatBean.workday();
            } else if (selectWhich == 2) {
                repeatBean = RepeatBean.weekend();
            }
            finish();
        }
    }

    @Override
    protected void onGetCurrentSelectedBean(RepeatBean repeatBean) {
        this.repeatBean = repeatBean;
        if (null == repeatBean.getWeek() || repeatBean.getWeek().isEmpty()) {
            selectWhich = 3;
        } else {
            List<Weekday> week = repeatBean.getWeek();
            if (RepeatBean.isEveryday(week)) {
                selectWhich = 0;
            }
            if (RepeatBean.isWorkday(week)) {
                selectWhich = 1;
            }
            if (RepeatBean.isWeekend(week)) {
                selectWhich = 2;
            }
            if (RepeatBean.isCustom(week)) {
                selectWhich = 3;
                customBean = repeatBean;
            }
        }
    }
}
