/*
 * Wraps one SPlayer. The constructor registers a single OnPlayerListener that forwards player
 * events to the inherited media state and click listeners, and the remaining methods either pass
 * straight to the player or send a camera command. setId decides what the player shows: a device
 * already in the source is just selected, otherwise a new source is built. Audio and talk are
 * toggled from flags this class keeps, while recording is toggled from the player's own state.
 * Camera commands run on a new thread with errors ignored; only the flip query answers, on the
 * main thread.
 */
package com.velravik.video.device.model.impl;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import com.velravik.player.SPlayer;
import com.velravik.player.content.UniqueId;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.listener.OnPlayerListener;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.PtzCmd;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.model.ControlManager;
import com.zrk.fisheye.render.FishEyeRender;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Drives an SPlayer for one kind of video and passes its events on as media state and click
 * callbacks. A live screen's player holds the chosen camera first and then the account's other
 * cameras, for the split screen; a card's player and a recording hold only the chosen camera.
 * Camera settings (quality, flip, PTZ) go to the camera on channel 1.
 */
public class VideoControlManager extends ControlManager {
    private static final int CHANNEL = 1;

    /**
     * audioOn and talkOn record what this manager last asked for, not the player's state;
     * clickAudio, clickTalk and setIsSilence act on them.
     */
    private boolean audioOn;
    private boolean talkOn;

    private final OnPlayerListener playerListener = new OnPlayerListener() {
        @Override
        public void onVideoState(String deviceId, MediaState state) {
            if (onMediaStateListener != null) {
                onMediaStateListener.onVideoStateChange(deviceId, state);
            }
        }

        @Override
        public void onAudioState(MediaState state) {
            if (onMediaStateListener != null) {
                onMediaStateListener.onAudioStateChange(state);
            }
        }

        @Override
        public void onTalkState(MediaState state) {
            if (onMediaStateListener != null) {
                onMediaStateListener.onTalkStateChange(state);
            }
        }

        @Override
        public void onRecordState(MediaState state, String path) {
            // STARTING starts the inherited timer and IDLE stops it; other states leave the timer
            // as it was.
            if (state == MediaState.STARTING) {
                startTimer();
            } else if (state == MediaState.IDLE) {
                stopTimer();
            }
            // The duration is passed as 0 here; onMediaStateListener must already be set, since
            // this call has no null check.
            onMediaStateListener.onRecordStateChange(state, 0, path);
        }

        @Override
        public void onCaptureState(MediaState state, String path) {
            if (onMediaStateListener != null) {
                onMediaStateListener.onCaptureStateChange(state, path);
            }
        }

        @Override
        public void onSingleClick(String deviceId) {
            if (onPlayerClickListener != null) {
                onPlayerClickListener.onSingleClick(deviceId);
            }
        }

        @Override
        public void onDoubleClick() {
            if (onPlayerClickListener != null) {
                onPlayerClickListener.onDoubleClick();
            }
        }
    };

    public VideoControlManager(VideoDataType videoDataType, SPlayer sPlayer, boolean isCardPlayer) {
        this.videoDataType = videoDataType;
        this.sPlayer = sPlayer;
        this.isCardPlayer = isCardPlayer;
        // Registered at construction so events reach this manager before the first startVideo.
        sPlayer.setOnPlayerListener(playerListener);
    }

    @Override
    public void initPlay(int width, float aspectRatio, ScreenType sType) {
        // initPlay sets both the size and the screen type; resize changes only the size.
        sPlayer.resize(width, aspectRatio);
        sPlayer.setScreenType(sType);
    }

    @Override
    public void resize(int width, float aspectRatio) {
        sPlayer.resize(width, aspectRatio);
    }

    @Override
    public void setId(String id) {
        super.setId(id);
        // device is refreshed from the cache even when only the sub-screen changes.
        device = DeviceCache.getInstance().getDevice(id);
        // If the id is already in the player's source, the source is kept and only the selection
        // moves, so the player's device list is not rebuilt.
        for (Device d : sPlayer.getSource()) {
            if (d.getDeviceId().equals(id)) {
                selectSubScreen(id);
                return;
            }
        }
        List<Device> source = new ArrayList<>();
        source.add(device);
        // Only a full live IPC screen gets the other cameras for the split screen; a card player
        // or any other data type shows just the chosen device.
        if (videoDataType == VideoDataType.ONLINE_IPC && !isCardPlayer) {
            List<Device> devices = DeviceCache.getInstance().getAllDevices();
            DeviceHelper.sortVideoDevice(devices, new DeviceHelper.DeviceComparator());
            for (Device d : devices) {
                // Example: cached cameras sorted as A, B, C with B chosen give the source B, A, C;
                // non-IPC devices are left out.
                if (DeviceHelper.isIpc(d) && !d.getDeviceId().equals(id)) {
                    source.add(d);
                }
            }
        }
        sPlayer.setSource(source);
    }

    @Override
    public void selectSubScreen(String id) {
        // Whether the player was split is read before integrate, so the split layout is restored
        // afterwards with the new device selected.
        boolean split = !sPlayer.isIntegrate();
        sPlayer.integrate(new UniqueId.DeviceId(id));
        if (split) {
            sPlayer.split();
        }
    }

    @Override
    public void switchScreenState() {
        if (sPlayer.isIntegrate()) {
            sPlayer.split();
        } else {
            // Goes back to a single screen showing the split cell currently selected; the item is
            // cast to Device.
            Device selected = (Device) sPlayer.get(sPlayer.getCurrentSelectedIndex());
            sPlayer.integrate(new UniqueId.DeviceId(selected.getDeviceId()));
        }
    }

    @Override
    public void setSDRecordData(SdRecordDevice sdRecordDevice) {
        // Kept in the inherited field as well as handed to the player.
        this.sdRecordDevice = sdRecordDevice;
        sPlayer.setRecord(sdRecordDevice);
    }

    @Override
    public void setCloudRecordData(CloudRecordDevice cloudRecordDevice) {
        this.cloudRecordDevice = cloudRecordDevice;
        sPlayer.setRecord(cloudRecordDevice);
    }

    @Override
    public void startVideo() {
        // Set again before each play, so the events of this play are forwarded by this manager.
        sPlayer.setOnPlayerListener(playerListener);
        sPlayer.play();
    }

    @Override
    public void startVideo(boolean unstoppable) {
        startVideo();
    }

    @Override
    public void stopVideo() {
        sPlayer.stop();
    }

    @Override
    public void stopVideo(boolean unstoppable) {
        sPlayer.stop();
    }

    @Override
    public void stopVideoData() {
        sPlayer.stop();
    }

    @Override
    public void bindData() {
        // bindData starts play, and unbindData only stops it without releasing the player.
        startVideo();
    }

    @Override
    public void unbindData() {
        sPlayer.stop();
    }

    @Override
    public void release() {
        // The timer is stopped before the player is released.
        stopTimer();
        sPlayer.release();
    }

    @Override
    public void pause() {
        sPlayer.pause();
    }

    @Override
    public void resume() {
        sPlayer.resume();
    }

    @Override
    public int getDuration() {
        return sPlayer.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return sPlayer.getCurrentPosition();
    }

    @Override
    public void seekTo(int msec) {
        sPlayer.seekTo(msec);
    }

    @Override
    public void clickAudio() {
        // Toggles from audioOn: after startAudio the next call stops, and after stopAudio or on
        // the first call it starts.
        if (audioOn) {
            stopAudio();
        } else {
            startAudio();
        }
    }

    @Override
    public void startAudio() {
        audioOn = true;
        sPlayer.startAudio();
    }

    @Override
    public void stopAudio() {
        audioOn = false;
        sPlayer.stopAudio();
    }

    @Override
    public void setIsSilence(boolean isSilence) {
        // Silence maps to stopAudio and anything else to startAudio, so both paths update audioOn.
        if (isSilence) {
            stopAudio();
        } else {
            startAudio();
        }
    }

    @Override
    public void clickTalk() {
        if (talkOn) {
            stopTalk();
        } else {
            startTalk();
        }
    }

    @Override
    public void startTalk() {
        talkOn = true;
        sPlayer.startTalk();
    }

    @Override
    public void stopTalk() {
        talkOn = false;
        sPlayer.stopTalk();
    }

    @Override
    public void clickRecord() {
        // Unlike audio and talk, recording is toggled from the player's own isRecording.
        if (sPlayer.isRecording()) {
            sPlayer.stopRecord();
        } else {
            sPlayer.startRecord();
        }
    }

    @Override
    public void stopRecord() {
        sPlayer.stopRecord();
    }

    @Override
    public void capture() {
        sPlayer.capture();
    }

    @Override
    public Bitmap getScreenBitmap() {
        return sPlayer.getScreenBitmap();
    }

    @Override
    public void setCameraType(FishEyeRender.CameraType type) {
        sPlayer.setCameraType(type);
    }

    @Override
    public void setInstallOrientation(FishEyeRender.DisplayScene scene) {
        sPlayer.setDisplayScene(scene);
    }

    @Override
    public void setVideoQuality(int quality) {
        // Fire-and-forget: the quality value goes unchanged to channel 1, and any error is dropped
        // by IGNORE.
        SetVideoRequest request = new SetVideoRequest();
        request.setCh_no(CHANNEL);
        request.setVideo_quality(quality);
        send(Velravik.get().getDeviceSdk().command().setVideo(device.getCmdDeviceInfo(), request));
    }

    @Override
    public void setFlipType(FlipType flipType) {
        SetFlipRequest request = new SetFlipRequest();
        request.setCh_no(CHANNEL);
        request.setFlip_type(flipType);
        send(Velravik.get().getDeviceSdk().command().setFlip(device.getCmdDeviceInfo(), request));
    }

    @Override
    public void getFlipType() {
        GetFlipRequest request = new GetFlipRequest();
        request.setCh_no(CHANNEL);
        // The only command here that answers: the flip type is delivered on the main thread to the
        // inherited onPlayOperateCallback, and errors are dropped.
        Velravik.get().getDeviceSdk().command().getFlip(device.getCmdDeviceInfo(), request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetFlipResponse>() {
                    @Override
                    public void call(GetFlipResponse response) {
                        onPlayOperateCallback.onFlipType(response.getFlip_type());
                    }
                }, IGNORE);
    }

    @Override
    public void doPTZ(int keyCode) {
        PtzCtrlRequest request = new PtzCtrlRequest();
        request.setCh_no(CHANNEL);
        // Up, down and left map to their PtzCmd; every other key code, DPAD_RIGHT included, sends
        // RIGHT.
        request.setPtz_cmd(keyCode == KeyEvent.KEYCODE_DPAD_UP ? PtzCmd.UP
                : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? PtzCmd.DOWN
                : keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? PtzCmd.LEFT : PtzCmd.RIGHT);
        send(Velravik.get().getDeviceSdk().command().ptzCtrl(device.getCmdDeviceInfo(), request));
    }

    /**
     * A setting the camera refuses leaves the picture as it is; there is no answer to show.
     */
    private static final Action1<Throwable> IGNORE = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
        }
    };

    private static void send(Observable<?> command) {
        // The command is subscribed on a new thread; any response is discarded and errors go to
        // IGNORE.
        command.subscribeOn(Schedulers.newThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object response) {
            }
        }, IGNORE);
    }
}
