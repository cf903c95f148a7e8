/*
 * Marker type for the configure screen; it declares no methods.
 */
package com.velravik.video.setting.configure;

public interface ConfigureView {
}
