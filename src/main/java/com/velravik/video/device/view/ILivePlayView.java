/*
 * View contract for the live player: video state per device id, and audio, talk, record and
 * capture states.
 */
package com.velravik.video.device.view;

import com.velravik.player.listener.MediaState;
import com.velravik.video.base.mvp.IBaseView;

public interface ILivePlayView extends IBaseView {
    void showVideoState(String deviceId, MediaState state);

    void showAudioState(MediaState state);

    void showTalkState(MediaState state);

    void showRecordState(MediaState state, String time, String filePath);

    void showCaptureState(MediaState state, String filePath);
}
