// Stand-in for the cloud storage SDK's record frame fetcher (com.velravik.sdk.cloud.player.CloudRecordObtainFramesUtil).
// Frames come only from a bought cloud service; billing answers unpaid (see CloudService), so no
// device has cloud records and a fetch cannot start.
package com.velravik.sdk.cloud.player;

import com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.v3.PushMsg;

public class CloudRecordObtainFramesUtil {

    /** Returns null: there is no cloud record to fetch frames from. */
    public CloudRecordPlayback obtainRecordPictureByTimeStampFromPushMsg(String requestId, CloudRecordStorageType type,
                                                                        String deviceId, int channel, PushMsg msg,
                                                                        OnCloudRecordObtainFramesListener listener) {
        return null;
    }
}
