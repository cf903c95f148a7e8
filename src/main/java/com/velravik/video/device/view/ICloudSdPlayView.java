/*
 * View callbacks for playback starting: cloud with an error code, and SD.
 */
package com.velravik.video.device.view;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.video.base.mvp.IBaseView;

public interface ICloudSdPlayView extends IBaseView {
    void handleCloudStartVideo(CloudRecordDevice device, int errorCode);

    void handleSDStartVideo(SdRecordDevice device);
}
