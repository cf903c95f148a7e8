/*
 * Adds one callback to IBaseView that receives a device flip type to display.
 */
package com.velravik.video.device.view;

import com.velravik.sdk.device.constant.FlipType;
import com.velravik.video.base.mvp.IBaseView;

/**
 * 播放操作相关界面
 */
public interface IPlayOperateView extends IBaseView {

    void showFlipType(FlipType type);
}
