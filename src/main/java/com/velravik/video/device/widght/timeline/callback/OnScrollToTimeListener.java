package com.velravik.video.device.widght.timeline.callback;

/**
 * Receives the target time as text rather than a numeric timestamp.
 */
public interface OnScrollToTimeListener {
	/**
	 * scroll to specific time.
	 * */
	void onScrollToTime(String time);
}
