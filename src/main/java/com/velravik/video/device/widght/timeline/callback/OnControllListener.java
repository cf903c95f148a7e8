/*
 * Callbacks to play or stop video between two times, flagged as real-time or not.
 */
package com.velravik.video.device.widght.timeline.callback;

public interface OnControllListener {

	void onPlayVideo(long startTime, long endTime, long videoStartSecond,
			boolean isRealTime);

	void onStopVideo(long startTime, long endTime, boolean isRealTime);

}
