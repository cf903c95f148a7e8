/*
 * Callback through which the presenter hands the repeat option titles to the screen.
 */
package com.velravik.video.setting.repeat;

import java.util.List;

public interface RepeatPlanView {
    void onGetPlanList(List<String> titles);
}
