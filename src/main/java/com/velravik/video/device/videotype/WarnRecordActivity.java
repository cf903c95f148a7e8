/*
 * Plays a single recorded clip of one device, either from its SD card or from the cloud, chosen by
 * data type and by a start time or an alarm push message. One launcher passes a push message and
 * the other passes a timestamp. initData reads the extras and creates the record presenter, and
 * onCreate then uses them to ask that presenter for play info. The presenter answers through
 * handleCloudStartVideo or handleSDStartVideo, which load the result into the shared video
 * presenter and start it. Play/pause keys and the record menu act on that same video presenter.
 */
package com.velravik.video.device.videotype;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;

import app.VelravikApplication;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.device.RecordListActivity;
import com.velravik.video.device.adapter.MainMenuAdapter;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.ICloudAndSDPresenter;
import com.velravik.video.device.presenter.impl.CloudAndSdPresenter;
import com.velravik.video.device.view.ICloudSdPlayView;
import com.velravik.video.tv.R;
import com.velravik.video.util.FishUtil;
import com.velravik.video.util.ToastUtil;
import com.zrk.fisheye.render.FishEyeRender;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class WarnRecordActivity extends BaseVideoActivity implements ICloudSdPlayView {
    protected ICloudAndSDPresenter cloudAndSDPresenter;
    /**
     * Start time of the record; it is 0 when the activity was opened with a push message instead.
     */
    long timestamp;
    PushMsg pushMsg;
    /**
     * Tracks the play/pause key toggle. It starts false, so the first press pauses playback.
     */
    boolean paused;


    /**
     * Has no timestamp extra, so initData falls back to 0 and resumeData plays the clip from the
     * push message unless the type is DISK or CLOUD.
     */
    public static void startActivity(Context context, String id, VideoDataType dataType, PushMsg pushMsg) {
        Intent intent = new Intent();
        intent.putExtra("device_id", id);
        intent.putExtra("data_type", dataType);
        intent.putExtra("push_msg", pushMsg);
        intent.setClass(context, WarnRecordActivity.class);
        context.startActivity(intent);
    }


    public static void startActivity(Context context, String id, VideoDataType dataType, long timestamp) {
        Intent intent = new Intent();
        intent.setClass(context, WarnRecordActivity.class);
        intent.putExtra("device_id", id);
        intent.putExtra("data_type", dataType);
        intent.putExtra("timestamp", timestamp);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so it depends on initData having already created
        // cloudAndSDPresenter.
        resumeData();
    }

    @Override
    protected void initData() {
        super.initData();
        timestamp = getIntent().getLongExtra("timestamp", 0);
        pushMsg = (PushMsg) getIntent().getSerializableExtra("push_msg");
        // The presenter gets this activity as its view, and its results come back through the
        // handle callbacks below.
        cloudAndSDPresenter = new CloudAndSdPresenter(this, dataType);
    }

    private void resumeData() {
        videoPresenter.setData(device_id);
        cloudAndSDPresenter.setData(device_id);
        // A record picked from a list plays from its start time, from the source the list showed.
        if (dataType == VideoDataType.DISK) {
            cloudAndSDPresenter.getSDPlayerInfo(timestamp);
        } else if (dataType == VideoDataType.CLOUD) {
            cloudAndSDPresenter.getCloudPlayerInfo(timestamp);
        } else {
            cloudAndSDPresenter.getCloudPlayerInfoByPushMsg(pushMsg);
        }

        if (DeviceHelper.isFishDevice(DeviceCache.getInstance().getDevice(device_id))) {
            initFishLocation();
        }
    }

    private void initFishLocation() {
        videoPresenter.setCameraType(FishUtil.getCameraType(DeviceCache.getInstance().getDevice(device_id)));
        // Scene 0 maps to a vertical dome and 1 to a horizontal dome. Any other value leaves the
        // install orientation unchanged.
        switch (FishUtil.getFishDisplayScene(device_id)) {
            case 0:
                videoPresenter.setInstallOrientation(FishEyeRender.DisplayScene.DOME_VERTICAL);
                break;
            case 1:
                videoPresenter.setInstallOrientation(FishEyeRender.DisplayScene.DOME_HORIZONTAL);
                break;
            default:
                break;
        }

    }


    @Override
    public void handleCloudStartVideo(CloudRecordDevice device, int errorCode) {
        // 0 means the cloud lookup succeeded; any other code only shows a failure toast, through
        // the application context.
        if (errorCode == 0) {
            videoPresenter.setCloudPlayData(device);
            videoPresenter.prepare();
            videoPresenter.startVideo();
        } else {
            ToastUtil.showToast(VelravikApplication.mContext, R.string.cloud_play_failure);
        }
    }

    @Override
    public void handleSDStartVideo(SdRecordDevice device) {
        videoPresenter.setSDRecordData(device);
        videoPresenter.prepare();
        videoPresenter.startVideo();
    }

    /**
     * The remote's play/pause key pauses the recording and resumes it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            if (paused) {
                videoPresenter.resume();
            } else {
                videoPresenter.pause();
            }
            paused = !paused;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The record menu hides after a choice, as the live view's does. Capture and Record work as the
     * live view's Snapshot and Record; Calendar opens this source's record list on the picked day
     * (a message's recording is a cloud one).
     */
    @Override
    public void onTopMenuItemSelected(int itemPosition) {
        topMenuLayout.setVisibility(View.GONE);
        videoPresenter.stopHideMenuTimer();
        mCurrentMode = MODE_NORMAL;
        // Adding the base turns the menu position into a record-menu constant, so position 0
        // corresponds to MAIN_ITEM_RECORD_BASE itself.
        switch (itemPosition + MainMenuAdapter.MAIN_ITEM_RECORD_BASE) {
            case MainMenuAdapter.MAIN_ITEM_RECORD_CALENDAR:
                Calendar today = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months start at 0, as GregorianCalendar's do, so the month
                        // passes straight through. The list opens at local midnight of the picked
                        // day. A push-message recording opens the cloud list.
                        RecordListActivity.startActivity(WarnRecordActivity.this, device_id,
                                dataType == VideoDataType.DISK ? VideoDataType.DISK : VideoDataType.CLOUD,
                                new GregorianCalendar(year, month, dayOfMonth).getTimeInMillis());
                    }
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case MainMenuAdapter.MAIN_ITEM_RECORD_CAPTURE:
                // Snapshot and record need a running stream; otherwise the user only sees a
                // not-playing toast.
                if (isPlaying) {
                    onClickSnapshot(null);
                } else {
                    ToastUtil.showToast(this, getString(R.string.video_not_playing));
                }
                break;
            case MainMenuAdapter.MAIN_ITEM_RECORD_VIDEO_TAP:
                if (isPlaying) {
                    onClickRecord(null);
                } else {
                    ToastUtil.showToast(this, getString(R.string.video_not_playing));
                }
                break;
        }
    }
}
