/*
 * Callbacks that report a stop or a play has completed.
 */
package com.velravik.video.device.widght.timeline.callback;

public interface OnVideoStateOkListener {
	void onStopOk();

	void onPlayOk();
}
