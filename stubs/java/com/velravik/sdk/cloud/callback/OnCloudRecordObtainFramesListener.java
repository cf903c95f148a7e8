// Stand-in for the cloud storage SDK's frame callback (com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener).
package com.velravik.sdk.cloud.callback;

import com.velravik.video.jni.CloudPlayback;

public interface OnCloudRecordObtainFramesListener {
    void onObtainFailed(String requestId);

    /** Returns true when no more frames are wanted. */
    boolean onObtainFrameDatasCallback(String requestId, CloudPlayback.RecordFrameData frameData);
}
