// Stand-in for the cloud storage SDK's record frame fetcher (com.velravik.sdk.cloud.player.CloudRecordObtainFramesUtil).
// On a worker thread it asks the cloud storage (CloudService) for the alarm's recording and hands its
// video frames, one JPEG of the recording's picture per FRAME_MS, to the listener until the listener
// wants no more, the playback is stopped or the recording ends; a refused or missing recording is
// reported through onObtainFailed.
package com.velravik.sdk.cloud.player;

import android.graphics.Bitmap;

import com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener;
import com.velravik.sdk.cloud.v5.CloudService;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.stub.Platform;
import com.velravik.video.jni.CloudPlayback;

import java.io.ByteArrayOutputStream;
import java.util.List;

import rx.schedulers.Schedulers;

public class CloudRecordObtainFramesUtil {
    private static final long FRAME_MS = 500;

    public CloudRecordPlayback obtainRecordPictureByTimeStampFromPushMsg(final String requestId, CloudRecordStorageType type,
                                                                        final String deviceId, final int channel, PushMsg msg,
                                                                        final OnCloudRecordObtainFramesListener listener) {
        final CloudRecordPlayback playback = new CloudRecordPlayback();
        CloudService.getInstance().getCloudRecordList(1, deviceId, msg.getCreateTime(), msg.getCreateTime() + 1)
                .subscribeOn(Schedulers.newThread())
                .subscribe((List<RecordInfo> records) -> {
                    Bitmap picture = Platform.recording(deviceId);
                    if (records.isEmpty() || picture == null) {
                        listener.onObtainFailed(requestId);
                        return;
                    }
                    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                    picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                    byte[] data = jpeg.toByteArray();
                    RecordInfo record = records.get(0);
                    for (long time = record.getStart_time(); time < record.getEnd_time() && !playback.stopped; time += FRAME_MS) {
                        CloudPlayback.RecordFrameData frame = new CloudPlayback.RecordFrameData();
                        frame.channel = channel;
                        frame.format = 1;
                        frame.timeStamp = time;
                        frame.isKeyFrame = true;
                        frame.data = data;
                        if (listener.onObtainFrameDatasCallback(requestId, frame)) {
                            return;
                        }
                    }
                }, throwable -> listener.onObtainFailed(requestId));
        return playback;
    }
}
