/*
 * Reports a tapped row's view, zone text and position.
 */
package com.velravik.video.setting.time.devicezone;

import android.view.View;

public interface OnSingleCheckSelectCallback {
    void onSelect(View item, String timezone, int position);
}
