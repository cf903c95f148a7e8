/*
 * Gives a video view one entry point for playback, audio, talk, recording, capture, channel,
 * fish-eye, PTZ and menu-timer actions by passing each request to a VideoControlManager built in
 * the constructor. The presenter registers itself as that manager's four listeners, so results
 * come back through the callback methods and are routed to whichever view interfaces the supplied
 * view implements. Media-state and single-click callbacks are posted to the main looper before
 * touching the view, while double-click, flip and menu callbacks call the view directly on the
 * calling thread. Static helpers turn second or millisecond counts into zero-padded clock strings.
 */
package com.velravik.video.device.presenter.impl;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.velravik.player.SPlayer;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.listener.OnHideMenuResultListener;
import com.velravik.video.device.listener.OnMediaStateListener;
import com.velravik.video.device.listener.OnPlayOperateCallback;
import com.velravik.video.device.listener.OnPlayerClickListener;
import com.velravik.video.device.model.ControlManager;
import com.velravik.video.device.model.impl.VideoControlManager;
import com.velravik.video.device.presenter.IVideoPresenter;
import com.velravik.video.device.view.IHideMenuView;
import com.velravik.video.device.view.ILivePlayView;
import com.velravik.video.device.view.IPlayOperateView;
import com.velravik.video.device.view.IPlayerGestureView;
import com.zrk.fisheye.render.FishEyeRender;

/**
 * 视频播放的公共业务
 */
public class VideoPresenter implements IVideoPresenter, OnMediaStateListener, OnPlayerClickListener, OnPlayOperateCallback,
        OnHideMenuResultListener {
    /**
     * Set only when the constructor's view implements ILivePlayView; while null, every media-state
     * callback is silently dropped.
     */
    private ILivePlayView videoPlayView;
    /**
     * Target of click callbacks; null when the view does not implement IPlayerGestureView.
     */
    private IPlayerGestureView playerGestureView;
    private IPlayOperateView iPlayOperateView;
    private IHideMenuView iHideMenuView;


    /**
     * Created once in the constructor and never reassigned; almost every public method is a
     * one-line pass-through to it.
     */
    private ControlManager controlManager;

    /**
     * Convenience form that always builds a non-card player by passing false for isCardPlay.
     */
    public VideoPresenter(ILivePlayView playView, VideoDataType type, SPlayer sPlayer) {

        this(playView, type, sPlayer, false);
    }

    /**
     * The four instanceof checks are independent, so one view object can fill several of the
     * fields above, and any interface it lacks leaves that field null.
     */
    public VideoPresenter(IBaseView baseView, VideoDataType type, SPlayer sPlayer, boolean isCardPlay) {
        if (baseView instanceof ILivePlayView) {
            this.videoPlayView = (ILivePlayView) baseView;
        }

        if (baseView instanceof IPlayerGestureView) {
            this.playerGestureView = (IPlayerGestureView) baseView;
        }

        if (baseView instanceof IPlayOperateView) {
            this.iPlayOperateView = (IPlayOperateView) baseView;
        }

        if (baseView instanceof IHideMenuView) {
            iHideMenuView = (IHideMenuView) baseView;
        }

        // Listeners are registered right after creation, so the manager can call back into this
        // presenter from this point onward.
        controlManager = new VideoControlManager(type, sPlayer, isCardPlay);
        controlManager.setOnMediaStateListener(this);
        controlManager.setOnPlayerClickListener(this);
        controlManager.setOnPlayOperateCallback(this);
        controlManager.setOnHideMenuResultListener(this);
    }


    /**
     * 初始化view
     */
    @Override
    public void initPlay(int width, float aspectRatio, ScreenType screenType) {
        controlManager.initPlay(width, aspectRatio, screenType);
    }

    /**
     * 屏幕宽度 和屏幕宽高比
     *
     * @param width            屏幕宽度
     * @param aspectRatio      屏幕宽高比
     */
    @Override
    public void resize(int width, float aspectRatio) {
        controlManager.resize(width, aspectRatio);
    }


    @Override
    public void release() {
        controlManager.release();
    }

    @Override
    public void prepare() {
        controlManager.prepare();
    }

    /**
     * 开启视频
     */
    @Override
    public void startVideo() {
        controlManager.startVideo();
    }

    /**
     * 点击音频
     */
    @Override
    public void clickAudio() {
        // Each call starts its own background thread, so the method returns before audio changes;
        // the outcome reaches the view later through onAudioStateChange.
        new Thread() {
            @Override
            public void run() {
                super.run();
                controlManager.clickAudio();
            }
        }.start();
    }

    /**
     * 开启音频
     */
    @Override
    public void startAudio() {
        controlManager.startAudio();
    }

    /**
     * 关闭音频
     */
    @Override
    public void stopAudio() {
        controlManager.stopAudio();
    }

    /**
     * 开启对讲
     */
    @Override
    public void startTalk() {
        controlManager.startTalk();
    }


    /**
     * 关闭对讲
     */
    @Override
    public void stopTalk() {
        controlManager.stopTalk();
    }

    /**
     * 切换视频音频静音状态
     *
     * @param isSilence 切换静音 与否
     */
    @Override
    public void setIsSilence(boolean isSilence) {
        controlManager.setIsSilence(isSilence);
    }


    /**
     * 对讲点击事件
     */
    @Override
    public void clickTalk() {
        controlManager.clickTalk();
    }

    /**
     * 录像
     */
    @Override
    public void clickRecord() {
        controlManager.clickRecord();
    }

    /**
     * 关闭视频
     */
    @Override
    public void stopVideo() {
        controlManager.stopVideo();
    }

    /**
     * 关闭视频
     */

    @Override
    public void stopVideo(boolean fromCallBack) {
        controlManager.stopVideo(fromCallBack);
    }

    @Override
    public void stopVideoData() {
        controlManager.stopVideoData();
    }

    /**
     * 绑定视频数据
     */
    @Override
    public void bindVideoData() {
        controlManager.bindData();
    }

    /**
     * 解绑视频数据
     */
    @Override
    public void unBindVideoData() {
        controlManager.unbindData();
    }

    /**
     * 获取当前截图
     */
    @Override
    public Bitmap getScreenBitmap() {
        return controlManager.getScreenBitmap();
    }

    /**
     * 截图
     */

    @Override
    public void capture() {
        controlManager.capture();
    }

    /**
     * 停止录像
     */
    @Override
    public void stopRecord() {
        controlManager.stopRecord();
    }


    /**
     * 切换视频界面
     * id:新的界面对应的设备 id
     */
    @Override
    public void replaceWith(String id) {
        // Switching the visible screen is done by selecting the sub-screen whose device id matches
        // the argument.
        controlManager.selectSubScreen(id);
    }

    /**
     * 开启视频
     */
    @Override
    public void startVideo(boolean needRedrawScreen) {
        controlManager.startVideo(needRedrawScreen);
    }

    @Override
    public void pause() {
        controlManager.pause();
    }

    @Override
    public void resume() {
        controlManager.resume();
    }

    @Override
    public int getCurrentPosition() {
        return controlManager.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return controlManager.getDuration();
    }

    @Override
    public void seekTo(int msic) {
        controlManager.seekTo(msic);
    }


    /**
     * 切换通道
     */
    @Override
    public void setChannel(int channel) {
        // Passes the channel number through unchanged; its valid range is decided by the manager.
        controlManager.setChannel(channel);

    }

    /**
     * 切换新的通道列表
     */
    @Override
    public void changeChannels(int[] channel) {
        controlManager.changeChannel(channel);
    }


    /**
     * @param id 设备id
     */
    @Override
    public void setData(String id) {
        // Sets the device id that later start and bind calls use.
        controlManager.setId(id);
    }

    @Override
    public void updateData(String id) {
        controlManager.updateData(id);
    }

    /**
     * @param device 解析后的设备数据
     */
    @Override
    public void setCloudPlayData(CloudRecordDevice device) {
        controlManager.setCloudRecordData(device);
    }

    @Override
    public void setSDRecordData(SdRecordDevice device) {
        controlManager.setSDRecordData(device);

    }

    @Override
    public void setLocalRecordData(String path) {
        controlManager.setLocalRecordData(path);
    }

    @Override
    public void setMultiChanData(MultiChannelDevice device) {
        controlManager.setMultiChanDevice(device);
    }

    /**
     * Toggles the manager's screen layout state through switchScreenState.
     */
    @Override
    public void multiply() {
        controlManager.switchScreenState();
    }

    /**
     * 设置录像回调
     */
    @Override
    public void setRecordCallback(RecordCallback callback) {
        controlManager.setRecordCallback(callback);
    }

    /**
     * 设置鱼眼效果模式
     */
    @Override
    public void setCameraType(FishEyeRender.CameraType cameraType) {
        controlManager.setCameraType(cameraType);
    }

    /**
     * 设置安装方向
     */
    @Override
    public void setInstallOrientation(FishEyeRender.DisplayScene installOrientation) {
        controlManager.setInstallOrientation(installOrientation);
    }

    @Override
    public void setVideoQuality(int quality) {
        controlManager.setVideoQuality(quality);
    }

    @Override
    public void setFlip(FlipType flipType) {
        controlManager.setFlipType(flipType);
    }

    /**
     * Any value from the manager is discarded here; the presenter passes a flip type to the view
     * only in onFlipType.
     */
    @Override
    public void getFlip() {
        controlManager.getFlipType();
    }

    @Override
    public void doPTZ(int code) {
        controlManager.doPTZ(code);
    }

    @Override
    public void startHideMenuTimer() {
        controlManager.startHideMenuTimer();
    }

    @Override
    public void resetHideMenuTier(boolean getFocus) {
        // The getFocus flag is forwarded as is to the manager's timer reset.
        controlManager.resetHideMenuTimer(getFocus);
    }

    @Override
    public void stopHideMenuTimer() {
        controlManager.stopHideMenuTimer();
    }

    /**
     * Callbacks can arrive on any thread, so the view update is posted to the main looper, where
     * Android views must be changed.
     */
    @Override
    public void onVideoStateChange(final String id, final MediaState state) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The null check runs inside the posted task, at the moment the task executes.
                if (videoPlayView != null) {
                    videoPlayView.showVideoState(id, state);
                }
            }
        });

    }

    @Override
    public void onAudioStateChange(final MediaState state) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null) {
                    videoPlayView.showAudioState(state);
                }
            }
        });

    }

    @Override
    public void onTalkStateChange(final MediaState state) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null) {
                    videoPlayView.showTalkState(state);
                }
            }
        });
    }

    /**
     * The raw duration is formatted with switchTime, which treats it as seconds, e.g. 75 becomes
     * "00:01:15".
     */
    @Override
    public void onRecordStateChange(final MediaState state, int duration, final String path) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null) {
                    videoPlayView.showRecordState(state, switchTime(duration), path);
                }
            }
        });
    }

    @Override
    public void onCaptureStateChange(final MediaState state, final String capturePath) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null) {
                    videoPlayView.showCaptureState(state, capturePath);
                }
            }
        });

    }


    /**
     * Posted to the main thread like the media-state callbacks, unlike onDoubleClick below.
     */
    @Override
    public void onSingleClick(final String id) {

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (playerGestureView != null) {
                    playerGestureView.onSingleClick(id);
                }
            }
        });

    }

    /**
     * Not posted, so the gesture view runs on whatever thread the manager calls from.
     */
    @Override
    public void onDoubleClick() {
        if (playerGestureView != null) {
            playerGestureView.onDoubleClick();
        }
    }

    /**
     * Formats a count of seconds as HH:MM:SS without wrapping hours, e.g. 3725 gives second 5,
     * minute 62, hour 1, minute 2, so the result is "01:02:05"; hours of 100 or more give three
     * digits.
     */
    public static String switchTime(int duration) {
        // Negative input is not checked, and a negative remainder is still given a leading "0"
        // prefix.
        int second = duration % 60;
        int minute = duration / 60;
        int hour = minute / 60;
        minute = minute % 60;
        String hours;
        if (hour >= 10) {
            hours = "" + hour;
        } else {
            hours = "0" + hour;
        }

        String minutes;
        if (minute >= 10) {
            minutes = "" + minute;
        } else {
            minutes = "0" + minute;
        }
        String seconds;
        if (second >= 10) {
            seconds = "" + second;
        } else {
            seconds = "0" + second;
        }

        return hours + ":" + minutes + ":" + seconds;
    }

    /**
     * Formats milliseconds; integer division drops the sub-second part first, e.g. 65,999 ms gives
     * 65 s, so the result is "01:05".
     */
    public static String switchRecordTime(int duration) {
        int second = duration / 1000;
        int minute = second / 60;
        int hour = minute / 60;
        second = second % 60;
        minute = minute % 60;
        // Hours wrap at 24, so 90,000,000 ms (25 h) shows as hour 1.
        hour = hour % 24;
        String hours;
        if (hour >= 10) {
            hours = "" + hour;
        } else {
            hours = "0" + hour;
        }

        String minutes;
        if (minute >= 10) {
            minutes = "" + minute;
        } else {
            minutes = "0" + minute;
        }
        String seconds;
        if (second >= 10) {
            seconds = "" + second;
        } else {
            seconds = "0" + second;
        }
        // The hour field appears only when the wrapped hour is non-zero, so an exact 24-hour
        // duration prints as "00:00".
        if (hour > 0) {
            return hours + ":" + minutes + ":" + seconds;
        } else {
            return minutes + ":" + seconds;
        }
    }

    /**
     * 格式化时间
     */
    public static String formatTimerTime(int second) {
        int Hour = second / 3600;//1 小时 = 3600s
        int Min = (second % 3600) / 60;//1分 = 60s
        // Taking the remainder by 3600 before 60 gives the same result as second % 60, since 3600
        // is a multiple of 60.
        int Sec = (second % 3600) % 60;//1 秒
        StringBuilder strBuilder = new StringBuilder();
        if (Hour < 10) {
            strBuilder.append("0");
        }
        strBuilder.append(Hour);
        strBuilder.append(":");
        if (Min < 10) {
            // append(0) adds the digit character '0', the same text as the string form used for
            // the hour.
            strBuilder.append(0);
        }
        strBuilder.append(Min);
        strBuilder.append(":");
        if (Sec < 10) {
            strBuilder.append(0);
        }
        strBuilder.append(Sec);
        return strBuilder.toString();
    }


    /**
     * Called directly without posting, so showFlipType runs on the manager's calling thread.
     */
    @Override
    public void onFlipType(FlipType type) {
        if (iPlayOperateView != null) {
            iPlayOperateView.showFlipType(type);
        }
    }


    /**
     * Triggered by the manager's hide-menu timer; skipped when the view does not implement
     * IHideMenuView.
     */
    @Override
    public void hideMenu() {
        if (iHideMenuView != null) {
            iHideMenuView.onHideMenu();
        }
    }

    /**
     * Counterpart of hideMenu, also called on the caller's thread and skipped when iHideMenuView
     * is null.
     */
    @Override
    public void showMenu() {
        if (iHideMenuView != null) {
            iHideMenuView.onShowMenu();
        }
    }

}
