package com.velravik.video.device.listener;

import com.velravik.player.listener.MediaState;

/**
 * Player state reports; may be called on any thread.
 */
public interface OnMediaStateListener {
    void onVideoStateChange(String deviceId, MediaState state);

    void onAudioStateChange(MediaState state);

    void onTalkStateChange(MediaState state);

    /**
     * @param duration seconds recorded so far
     * @param path     the file, when the recording has stopped
     */
    void onRecordStateChange(MediaState state, int duration, String path);

    void onCaptureStateChange(MediaState state, String capturePath);
}
