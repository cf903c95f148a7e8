/*
 * Runs queries for the one device chosen through setId: camera commands for SD state and SD
 * recordings, and the cloud platform for cloud state and cloud recordings. Every request runs on a
 * new thread. Recordings are listed for a 24-hour window from a given day start, and a single
 * recording to play is found by asking for a 1 ms window at its start time. Results go to the
 * inherited onCallbackListener, on the main thread only for cloud state and cloud playback,
 * otherwise on the worker thread.
 */
package com.velravik.video.device.model.impl;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.v5.CloudService;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetRecordListRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetRecordListResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.cloud.CloudHelper;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.bean.CloudRecordInfo;
import com.velravik.video.device.constant.AchieveType;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.model.ControlManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Asks the camera for its SD card and recordings, and the cloud platform for the cloud service
 * state and the cloud recordings, and answers through the OnCallbackListener (the cloud state and
 * the start of a cloud recording on the main thread).
 */
public class CloudSDControlManager extends ControlManager {
    /**
     * 86,400,000 ms; a list for dayStart D covers D to D + 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private static final int CHANNEL = 1;
    /**
     * Error code reported when no cloud recording is found or the failure carries no platform
     * code.
     */
    private static final int NO_RECORD = -1;

    public CloudSDControlManager(VideoDataType videoDataType) {
        this.videoDataType = videoDataType;
    }

    @Override
    public void setId(String id) {
        // device must be looked up here because every query reads it or id, so setId has to come
        // before any of them.
        super.setId(id);
        device = DeviceCache.getInstance().getDevice(id);
    }

    @Override
    public void getSdState() {
        GetBaseInfoRequest request = new GetBaseInfoRequest();
        request.setCh_no(CHANNEL);
        // There is no observeOn here, so onSDStateCallback runs on the worker thread, not the main
        // thread.
        Velravik.get().getDeviceSdk().command().getBaseInfo(device.getCmdDeviceInfo(), request)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<GetBaseInfoResponse>() {
                    @Override
                    public void call(GetBaseInfoResponse response) {
                        onCallbackListener.onSDStateCallback(response);
                    }
                }, noRecords());
    }

    /**
     * @param dayStart the day's local midnight in milliseconds
     */
    @Override
    public void getSDRecordList(long dayStart, int channel) {
        // Example: for dayStart D the camera is asked for recordings between D and D + 86,400,000
        // on channel 1.
        getRecords(dayStart, dayStart + DAY).subscribe(showRecords(), noRecords());
    }

    /**
     * @param dayStart the day's local midnight in milliseconds
     */
    @Override
    public void getCloudRecordList(long dayStart, int channel) {
        getCloudRecords(dayStart, dayStart + DAY).subscribe(showRecords(), noRecords());
    }

    /**
     * Keeps only each recording's start time, in the order the source returned them; an empty list
     * is still reported. Runs on the worker thread the query used.
     */
    private Action1<List<RecordInfo>> showRecords() {
        return new Action1<List<RecordInfo>>() {
            @Override
            public void call(List<RecordInfo> records) {
                ArrayList<CloudRecordInfo> list = new ArrayList<>();
                for (RecordInfo record : records) {
                    list.add(new CloudRecordInfo(record.getStart_time()));
                }
                onCallbackListener.onRecordListCallback(list);
            }
        };
    }

    /**
     * @param startTime the start of one of the camera's recordings, in milliseconds
     */
    @Override
    public void getSDRecordPlayInfo(long startTime) {
        // Asks the camera for the 1 ms window from startTime and plays the first recording
        // returned, using that recording's own start and end; with none returned no callback is
        // made, and a failure reports an empty record list through noRecords.
        getRecords(startTime, startTime + 1).subscribe(new Action1<List<RecordInfo>>() {
            @Override
            public void call(List<RecordInfo> records) {
                if (!records.isEmpty()) {
                    onCallbackListener.onSDRecordStartCallback(new SdRecordDevice(id, CHANNEL,
                            records.get(0).getStart_time(), records.get(0).getEnd_time()));
                }
            }
        }, noRecords());
    }

    /**
     * @param startTime the start of one of the device's cloud recordings, in milliseconds
     */
    @Override
    public void getCloudRecordPlayInfo(long startTime) {
        getCloudRecords(startTime, startTime + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<RecordInfo>>() {
                    @Override
                    public void call(List<RecordInfo> records) {
                        // An empty answer is reported as not started, with NO_RECORD and no play
                        // data.
                        if (records.isEmpty()) {
                            onCallbackListener.onCloudRecordStartCallback(false, NO_RECORD, null);
                        } else {
                            onCallbackListener.onCloudRecordStartCallback(true, 0, new CloudRecordDevice(id, CHANNEL,
                                    records.get(0).getStart_time(), records.get(0).getEnd_time()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A PlatformApiError passes its platform code on; any other failure
                        // becomes NO_RECORD.
                        onCallbackListener.onCloudRecordStartCallback(false, throwable instanceof PlatformApiError
                                ? ((PlatformApiError) throwable).getPlatformErrorCode() : NO_RECORD, null);
                    }
                });
    }

    @Override
    public void getCloudRecordPlayInfo(long startTime, int channel) {
        getCloudRecordPlayInfo(startTime);
    }

    /**
     * An alarm's cloud recording starts at the alarm's time.
     */
    @Override
    public void getCloudRecordPlayInfoByPushMsg(PushMsg pushMsg) {
        // The push message's creation time goes through the same 1 ms lookup as a chosen start
        // time.
        getCloudRecordPlayInfo(pushMsg.getCreateTime());
    }

    private Observable<List<RecordInfo>> getCloudRecords(long from, long to) {
        // Runs on a new thread; each caller chooses where the results are observed.
        return CloudService.getInstance().getCloudRecordList(1, id, from, to).subscribeOn(Schedulers.newThread());
    }

    private Observable<List<RecordInfo>> getRecords(long from, long to) {
        GetRecordListRequest request = new GetRecordListRequest();
        request.setCh_no(CHANNEL);
        request.setStart_time(from);
        request.setEnd_time(to);
        // The response is reduced to its record list, so getRecords and getCloudRecords hand
        // callers the same type.
        return Velravik.get().getDeviceSdk().command().getRecordList(device.getCmdDeviceInfo(), request)
                .subscribeOn(Schedulers.newThread())
                .map(new Func1<GetRecordListResponse, List<RecordInfo>>() {
                    @Override
                    public List<RecordInfo> call(GetRecordListResponse response) {
                        return response.getRec_infos();
                    }
                });
    }

    /**
     * A camera that cannot be asked has no recordings to show.
     */
    private Action1<Throwable> noRecords() {
        // Reports an empty record list from whatever thread the failure arrived on.
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onCallbackListener.onRecordListCallback(new ArrayList<CloudRecordInfo>());
            }
        };
    }

    @Override
    public void getCloudState() {
        // For a device without cloud support CloudHelper answers without a platform call; either
        // way the info is delivered on the main thread.
        CloudHelper.getCloudInfoByDevice(device, AchieveType.SERVER_ONLY)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceCloudInfo>() {
                    @Override
                    public void call(DeviceCloudInfo info) {
                        onCallbackListener.onCloudStateCallback(info);
                    }
                }, noRecords());
    }

    @Override
    public void getCloudStateByList(List<Device> onLineList) {
        // concatMap asks about one device at a time and keeps the input order, and toList emits
        // once after all have answered; an empty input gives an empty list. Example: devices [A
        // without cloud support, B] give [A NOT_SUPPORT, B with its state].
        Observable.from(onLineList)
                .concatMap(new Func1<Device, Observable<DeviceCloudInfo>>() {
                    @Override
                    public Observable<DeviceCloudInfo> call(Device device) {
                        return CloudHelper.getCloudInfoByDevice(device, AchieveType.SERVER_ONLY);
                    }
                })
                .toList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DeviceCloudInfo>>() {
                    @Override
                    public void call(List<DeviceCloudInfo> infos) {
                        onCallbackListener.onCloudStateListCallback(infos);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // One failing device discards every result: the callback gets an empty
                        // list instead.
                        onCallbackListener.onCloudStateListCallback(new ArrayList<DeviceCloudInfo>());
                    }
                });
    }
}
