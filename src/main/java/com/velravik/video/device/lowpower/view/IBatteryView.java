/*
 * A screen that shows a list of BatteryStatus values.
 */
package com.velravik.video.device.lowpower.view;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.device.lowpower.bean.BatteryStatus;

import java.util.List;

public interface IBatteryView extends IBaseView {
    void showBatteryStatus(List<BatteryStatus> batteryStatus);
}
