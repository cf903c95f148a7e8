/*
 * Abstract base that holds the shared playback state (main player, device, channel, record sources
 * and listeners) and gives empty default hooks for subclasses to override. Its only working logic
 * is the listener setters and two timers. The record timer reports elapsed seconds to the media
 * state listener once a second. The hide-menu timer counts down about five seconds and then posts
 * a message to a main-looper handler, which calls hideMenu or showMenu on the registered listener.
 * Menu callbacks therefore run on the main thread, while record-state callbacks run on the timer's
 * background thread.
 */
package com.velravik.video.device.model;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velravik.player.SPlayer;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.content.UniqueId;
import com.velravik.player.entity.ChannelDevice;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.LocalRecord;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.device.bean.VideoDevice;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.listener.OnCallbackListener;
import com.velravik.video.device.listener.OnDeviceCallback;
import com.velravik.video.device.listener.OnHideMenuResultListener;
import com.velravik.video.device.listener.OnMediaStateListener;
import com.velravik.video.device.listener.OnPlayOperateCallback;
import com.velravik.video.device.listener.OnPlayerClickListener;
import com.zrk.fisheye.render.FishEyeRender;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 控制管理类，是控制播放的核心类
 * 
 */
public abstract class ControlManager {

	protected IVideoPlayModel videoPlayModel;
	/**
	 * 相当于主窗口的播放器
	 */
	protected SPlayer sPlayer;
	/**
	 * 主窗口播放的主摄像机
	 */
	protected Device device;
	/**
	 * 主窗口显示的摄像机
	 */
	protected ChannelDevice channelDevice;
	/**
	 * 当前播放的设备id
	 */
	protected String id;
	protected VideoDataType videoDataType;
	protected UniqueId uniqueId;

	protected SdRecordDevice sdRecordDevice;
	protected CloudRecordDevice cloudRecordDevice;
	protected VideoDevice currentVideoDevice;
	protected LocalRecord localRecord;
	protected boolean isCardPlayer;

	protected int[] channels;
	protected MultiChannelDevice multiChannelDevice;
	protected OnDeviceCallback onDeviceCallback;
	protected OnCallbackListener onCallbackListener;
	protected OnPlayerClickListener onPlayerClickListener;
	protected OnMediaStateListener onMediaStateListener;
	protected OnPlayOperateCallback onPlayOperateCallback;
	protected OnHideMenuResultListener onHideMenuResultListener;
	protected String sd_id;
	protected String cloud_id;
	protected String local_id;

	/**
	 * Countdown limit in milliseconds; each hide-menu tick adds 1000 to currentTime and compares
	 * the result against this value.
	 */
	private long totalTime = 5 * 1000; // 5秒后隐藏菜单
	/**
	 * Milliseconds counted since the last startHideMenuTimer call; each start sets it back to 0,
	 * so a new call postpones hiding.
	 */
	private long currentTime;

	public void setOnDeviceCallback(OnDeviceCallback onDeviceCallback) {
		this.onDeviceCallback = onDeviceCallback;
	}

	public void setOnCallbackListener(OnCallbackListener onCallbackListener) {
		this.onCallbackListener = onCallbackListener;
	}

	public void setOnPlayerClickListener(OnPlayerClickListener onPlayerClickListener) {
		this.onPlayerClickListener = onPlayerClickListener;
	}

	public void setOnMediaStateListener(OnMediaStateListener onMediaStateListener) {
		this.onMediaStateListener = onMediaStateListener;
	}

	public void setOnPlayOperateCallback(OnPlayOperateCallback onPlayOperateCallback) {
		this.onPlayOperateCallback = onPlayOperateCallback;
	}

	public void setCurrentVideoDevice(VideoDevice currentVideoDevice) {
		this.currentVideoDevice = currentVideoDevice;
	}

	/**
	 * Default no-op; a subclass that does not override one of these hooks does nothing when it is
	 * called.
	 */
	public void initPlay(int width, float aspectRatio, ScreenType sType) {
	}

	public void resize(int width, float aspectRatio) {
	}

	public void setId(String id) {
		this.id = id;
	}

	public void updateData(String id) {
	}

	public void prepare() {
	}

	public void release() {
	}


	public void stopRecord() {
	}


	public void startVideo() {
	}

	public void startVideo(boolean unstoppable) {
	}

	public void clickAudio() {
	}

	public void clickTalk() {
	}

	public void clickRecord() {
	}

	public void startTalk() {
	}

	public void stopTalk() {
	}

	public void startAudio() {
	}

	public void stopAudio() {
	}

	public void setIsSilence(boolean isSilence) {
	}

	public void stopVideo() {
	}

	public void stopVideo(boolean unstoppable) {
	}

	public void stopVideoData() {
	}


	public void capture() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void selectSubScreen(String id) {
	}

	public void switchScreenState() {

	}

	/**
	 * Returns 0 unless a subclass overrides it; getCurrentPosition behaves the same way.
	 */
	public int getDuration() {
		return 0;
	};

	public int getCurrentPosition() {
		return 0;
	};

	public void seekTo(int msec) {
	};

	public void setCloudRecordData(CloudRecordDevice cloudRecordDevice) {
	}

	public void setSDRecordData(SdRecordDevice sdRecordDevice) {
	}

	public void setLocalRecordData(String localUrl) {
	}

	public void setMultiChanDevice(MultiChannelDevice multiChannelDevice) {
	}

	public void getSdState() {
	}

	public void getSDRecordList(long dayStart, int channel) {
	}

	public void getSDRecordList(long dayStart) {
	}

	public void getSDRecordPlayInfo(long startTime, int channel) {
	}

	public void getSDRecordPlayInfo(long startTime) {
	}

	public void getCloudState() {
	}

	public void getCloudStateByList(List<Device> onLineList) {
	}

	public void getCloudRecordList(long dayStart, int channel) {
	}

	public void getCloudRecordList(long dayStart) {
	}

	public void getCloudRecordPlayInfo(long startTime, int channel) {
	}

	public void getCloudRecordPlayInfoByPushMsg(PushMsg pushMsg) {
	}

	public void getCloudRecordPlayInfo(long startTime) {
	}

	public void getLayout() {
	}

	public void setChannel(int channel) {
	}
	public void changeChannel(int[] channels) {
	}

	public void controlGarageDoor(int mode) {
	}

	public void setRecordCallback(RecordCallback callback) {
	}

	public void setCameraType(FishEyeRender.CameraType type) {
	}

	public void setInstallOrientation(FishEyeRender.DisplayScene scene) {
	}

	public void setVideoQuality(int quality) {
	}

	public void setFlipType(FlipType flipType) {
	}

	public void getFlipType() {
	}

	public void doPTZ(int cmd) {

	}

	/**
	 * Number of seconds counted since startTimer; stopTimer sets it back to 0.
	 */
	int recordCount;
	Timer recordTimer;
	TimerTask recordTimerTask;

	/**
	 * Builds the task and the timer only when they are null, so a second call while the timer runs
	 * neither double-counts nor restarts. With a delay of 0, the first tick fires at once, so the
	 * listener gets 1 at start, 2 one second later, and so on. onMediaStateListener is
	 * dereferenced on the timer thread without a check, so it is expected to be set before the
	 * timer starts.
	 */
	protected void startTimer() {
		if (recordTimerTask == null) {
			recordTimerTask = new TimerTask() {
				@Override
				public void run() {
					recordCount++;
					onMediaStateListener.onRecordStateChange(MediaState.RUNNING, recordCount, "");
				}
			};
		}
		if (recordTimer == null) {
			recordTimer = new Timer();
			recordTimer.schedule(recordTimerTask, 0, 1000);
		}
	}

	protected void stopTimer() {
		// The count is reset before cancelling. A cancelled Timer cannot be scheduled again, so
		// both fields are nulled and the next startTimer builds new ones.
		recordCount = 0;
		if (recordTimerTask != null) {
			recordTimerTask.cancel();
			recordTimerTask = null;
		}
		if (recordTimer != null) {
			recordTimer.cancel();
			recordTimer = null;
		}
	}

	/**
	 * 隐藏菜单结果回调
	 */
	public void setOnHideMenuResultListener(OnHideMenuResultListener onHideMenuResultListener) {
		this.onHideMenuResultListener = onHideMenuResultListener;
	}

	/**
	 * 开始隐藏菜单计时器
	 */
	public synchronized void startHideMenuTimer() {
		// Clearing the count restarts the countdown even when the timer is already running. Trace:
		// ticks at 1 s through 5 s raise currentTime to 5000, and the tick at about 6 s sees 5000
		// >= 5000 and hides the menu.
		currentTime = 0;
		if (null == mHideMenuTimerTask) {
			mHideMenuTimerTask = new TimerTask() {
				@Override
				public void run() {
					if (currentTime >= totalTime) {
						// The hide goes through the handler so the listener runs on the main
						// looper. The task then stops its own timer, which nulls both fields so a
						// later start creates a fresh timer.
						mHideMenuHandler.sendEmptyMessage(HIDE_MENU);
						stopHideMenuTimer();

					} else currentTime += 1000;
				}
			};
		}
		if (null == mHideMenuTimer) {
			// 启动公用的计时器
			mHideMenuTimer = new Timer();
			// Initial delay and period are both 1000 ms, which matches the 1000 added per tick.
			mHideMenuTimer.schedule(mHideMenuTimerTask, 1000, 1000);
		}
	}

	/**
	 * 重置隐藏菜单计时器
	 * 
	 * @param getFocus
	 *            true：通知显示菜单 false：重置隐藏菜单控制条的时间
	 */
	public void resetHideMenuTimer(boolean getFocus) {
		// True only posts SHOW_MENU and leaves any running countdown as it is; false restarts the
		// countdown.
		if (getFocus) {
			mHideMenuHandler.sendEmptyMessage(SHOW_MENU);
		} else {
			startHideMenuTimer();
		}
	}

	/**
	 * 停止隐藏菜单计时器
	 */
	public synchronized void stopHideMenuTimer() {
		// The task and the timer are set and cleared together here and in startHideMenuTimer, so
		// checking the timer is enough. The method is synchronized with start, so a tick stopping
		// the timer cannot interleave with a restart.
		if (null != mHideMenuTimer) {
			mHideMenuTimerTask.cancel();
			mHideMenuTimer.cancel();
			mHideMenuTimerTask = null;
			mHideMenuTimer = null;
		}
	}

	/**
	 * 绑定数据
	 */
	public void bindData() {
	}

	public void unbindData() {
	}

	/**
	 * 隐藏菜单计时器
	 */
	private Timer mHideMenuTimer;
	private TimerTask mHideMenuTimerTask;

	/**
	 * Returns null unless a subclass overrides it.
	 */
	public Bitmap getScreenBitmap() {
		return null;
	}

	/**
	 * Values of Message.what that the handler dispatches on.
	 */
	private final int HIDE_MENU = 0;
	private final int SHOW_MENU = 1;

	/**
	 * Bound to the main looper, so menu callbacks reach the UI thread whichever thread sends them.
	 * A message is dropped if no listener is set when it is handled.
	 */
	private Handler mHideMenuHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (null != onHideMenuResultListener) {
				switch (msg.what) {
				case HIDE_MENU:
					onHideMenuResultListener.hideMenu();
					break;

				case SHOW_MENU:
					onHideMenuResultListener.showMenu();
					break;

				default:
					break;
				}
			}
		}
	};

}
