// Stand-in for the player library's event listener (com.velravik.player.listener).
package com.velravik.player.listener;

/**
 * Events of an SPlayer. Video states carry the device id of the window; they are called on the
 * main thread, except record frames, which are written on the player's frame thread.
 */
public interface OnPlayerListener {
    void onVideoState(String deviceId, MediaState state);

    void onAudioState(MediaState state);

    void onTalkState(MediaState state);

    void onRecordState(MediaState state, String path);

    void onCaptureState(MediaState state, String path);

    void onSingleClick(String deviceId);

    void onDoubleClick();
}
