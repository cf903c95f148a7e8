/*
 * Presenter for SD card and cloud recordings. It forwards each request to a CloudSDControlManager
 * and receives the results back as that manager's OnCallbackListener. The view passed in is kept
 * under each of the three view interfaces it implements, and each callback does nothing for an
 * interface the view lacks. A day given as year, month and day becomes local-midnight milliseconds
 * before it reaches the manager. SD state, the record list and the SD start result are posted to
 * the main thread; cloud state, the state list and the cloud start callbacks call the view on
 * whatever thread the manager uses.
 */
package com.velravik.video.device.presenter.impl;

import android.os.Handler;
import android.os.Looper;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.bean.CloudRecordInfo;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.listener.OnCallbackListener;
import com.velravik.video.device.model.ControlManager;
import com.velravik.video.device.model.impl.CloudSDControlManager;
import com.velravik.video.device.presenter.ICloudAndSDPresenter;
import com.velravik.video.device.view.ICloudAndSdView;
import com.velravik.video.device.view.ICloudSdPlayView;
import com.velravik.video.device.view.ICloudView;
import com.velravik.video.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;

public class CloudAndSdPresenter implements ICloudAndSDPresenter, OnCallbackListener {

    /**
     * Any of the three view references stays null when the view does not implement that interface,
     * and each callback checks before using it.
     */
    ControlManager controlManager;
    ICloudAndSdView iCloudAndSdView;
    ICloudView iCloudView;
    ICloudSdPlayView iCloudSdPlayView;

    public CloudAndSdPresenter(IBaseView iBaseView, VideoDataType videoDataType) {
        if (iBaseView instanceof ICloudAndSdView) {
            iCloudAndSdView = (ICloudAndSdView) iBaseView;
        }
        if (iBaseView instanceof ICloudView) {
            iCloudView = (ICloudView) iBaseView;
        }
        if (iBaseView instanceof ICloudSdPlayView) {
            iCloudSdPlayView = (ICloudSdPlayView) iBaseView;
        }
        controlManager = new CloudSDControlManager(videoDataType);
        // The listener is set before the constructor returns, so the manager can report back for
        // any request made afterwards.
        controlManager.setOnCallbackListener(this);
    }

    @Override
    public void setData(String devId) {
        // The requests below pass no device id, so they rely on the id the manager holds from this
        // call.
        controlManager.setId(devId);
    }

    @Override
    public void getSDState() {
        controlManager.getSdState();
    }

    @Override
    public void getSDRecordList(int year, int month, int day, int channel) {
        // The manager takes the day as the local midnight in milliseconds; month is 1-based.
        controlManager.getSDRecordList(new GregorianCalendar(year, month - 1, day).getTimeInMillis(), channel);
    }

    @Override
    public void getSDPlayerInfo(long position) {
        controlManager.getSDRecordPlayInfo(position);
    }


    @Override
    public void getCloudState() {
        controlManager.getCloudState();
    }

    @Override
    public void getCloudStateList(List<Device> deviceList) {
        controlManager.getCloudStateByList(deviceList);
    }


    @Override
    public void getCloudPlayerInfo(long position) {
        controlManager.getCloudRecordPlayInfo(position);
    }


    @Override
    public void handleSelectDate(int year, int month, int day) {
        String date = DateTimeUtil.formatDate(year, month, day);
        if (iCloudAndSdView != null) {
        }
    }

    @Override
    public void getSDPlayerInfo(long position, int channel) {
        controlManager.getSDRecordPlayInfo(position, channel);
    }

    @Override
    public void getCloudRecordList(int year, int month, int day, int channel) {
        // This is the same conversion as the SD list: month 1 maps to Calendar index 0.
        // GregorianCalendar is lenient by default, so day 0 or day 32 is not rejected and rolls
        // into the neighbouring month.
        controlManager.getCloudRecordList(new GregorianCalendar(year, month - 1, day).getTimeInMillis(), channel);
    }

    @Override
    public void getCloudPlayerInfo(long position, int channel) {
        controlManager.getCloudRecordPlayInfo(position, channel);
    }

    @Override
    public void getCloudPlayerInfoByPushMsg(PushMsg pushMsg) {
        controlManager.getCloudRecordPlayInfoByPushMsg(pushMsg);
    }


    @Override
    public void onSDStateCallback(final GetBaseInfoResponse response) {
        // The response is captured as final so the posted Runnable can read it once it runs on the
        // main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (iCloudAndSdView != null) {
                    iCloudAndSdView.showSDState(response);
                }
            }
        });

    }

    @Override
    public void onCloudStateCallback(DeviceCloudInfo deviceCloudInfo) {
        if (iCloudAndSdView != null) {
            iCloudAndSdView.showCloudInfo(deviceCloudInfo);
        }
    }

    @Override
    public void onCloudStateListCallback(List<DeviceCloudInfo> deviceCloudInfoList) {
        if (iCloudView != null) {
            iCloudView.showCloudInfoList(deviceCloudInfoList);
        }
    }

    @Override
    public void onRecordListCallback(final ArrayList<CloudRecordInfo> recordInfoList) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The list is sorted in place, ascending by start time, on the main thread just
                // before display; start times 300, 100, 200 become 100, 200, 300. Long.compare
                // avoids the overflow that subtracting two longs could cause.
                Collections.sort(recordInfoList, new Comparator<CloudRecordInfo>() {
                    @Override
                    public int compare(CloudRecordInfo lhs, CloudRecordInfo rhs) {
                        return Long.compare(lhs.getStartTime(), rhs.getStartTime());
                    }
                });
                if (iCloudAndSdView != null) {
                    iCloudAndSdView.showRecordList(recordInfoList);
                }
            }
        });
    }

    @Override
    public void onCloudRecordStartCallback(boolean isStart, int errorCode, CloudRecordDevice cloudPlayData) {
        if (iCloudSdPlayView != null) {
            iCloudSdPlayView.handleCloudStartVideo(cloudPlayData, errorCode);
        }
    }

    @Override
    public void onSDRecordStartCallback(final SdRecordDevice sdRecordDevice) {
        // Posted to the main looper so the view can start SD playback on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (iCloudSdPlayView != null) {
                    iCloudSdPlayView.handleSDStartVideo(sdRecordDevice);
                }
            }
        });
    }

}
