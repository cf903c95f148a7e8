/*
 * Runs a TV video playback screen for one cached device. onCreate binds the views, reads the
 * device id and data type from the intent, builds the video and battery presenters, sets up the
 * player layout and loads the top menu, in that order. The presenter reports playback, record and
 * menu events back through the view callbacks. mCurrentMode decides what the remote's keys and
 * Back do. Snapshots and finished recordings play a shrinking-thumbnail animation with a shutter
 * sound, and a local broadcast receiver that is live only between onResume and onPause loads
 * screenshot thumbnails.
 */
package com.velravik.video.device.videotype;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.player.SPlayer;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.device.adapter.MainMenuAdapter;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.listener.SimpleAnimationListener;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.device.lowpower.presenter.IBatteryPresenter;
import com.velravik.video.device.lowpower.presenter.impl.BatteryPresenter;
import com.velravik.video.device.presenter.IVideoPresenter;
import com.velravik.video.device.presenter.impl.VideoPresenter;
import com.velravik.video.device.view.IHideMenuView;
import com.velravik.video.device.view.ILivePlayView;
import com.velravik.video.device.widght.tv.TvRecyclerView;
import com.velravik.video.tv.R;
import com.velravik.video.util.AnimationUtil;
import com.velravik.video.util.DensityUtil;
import com.zrk.fisheye.util.SimpleAnimatorListener;

public abstract class BaseVideoActivity extends BaseActivity implements ILivePlayView, IHideMenuView,
        MainMenuAdapter.OnTopMenuItemSelectListener {

    /**
     * Non-null only while registered: registerReceiver sets it in onResume and unRegisterReceiver
     * clears it in onPause, so onResume can register again.
     */
    CaptureBroadcastReceiver captureBroadcastReceiver;
    // 播放界面的各种模式
    protected static final int MODE_NORMAL = 10001;
    protected static final int MODE_PTZ = 10002;
    protected static final int MODE_MENU_MAIN = 10003;
    protected static final int MODE_MENU_SUB = 10004;
    protected static final int MODE_QUALITY = 10005;
    protected static final int MODE_RECORD = 10006;
    protected static final int MODE_FOUR_SCREEN = 10007;
    protected static final int MODE_CHANGE = 10008;

    @BindView(R.id.splayer) SPlayer splayer;
    @BindView(R.id.capture_view) ImageView captureThumb;

    @BindView(R.id.device_thumb) ImageView deviceThumb;

    ViewGroup contentView;
    /**
     * Set by showVideoState: true on RUNNING, false on IDLE, and unchanged by other states.
     */
    protected boolean isPlaying;

    protected Device device;
    protected String device_id;
    /**
     * This class never changes it from false; handleTopMenuHideWithNoSelect reads it to decide
     * whether the player takes focus back.
     */
    protected boolean isFourScreen = false;
    /**
     * onKeyDown, onBackPressed, onHideMenu and showRecordState branch on NORMAL, MENU_MAIN,
     * MENU_SUB and RECORD; showRecordState sets RECORD on STARTING, and IDLE only clears it if it
     * is still RECORD.
     */
    protected int mCurrentMode = MODE_NORMAL;
    /**
     * Set true just before Back leaves the screen and false again in onDestroy.
     */
    protected boolean isBacking;

    @BindView(R.id.top_menu_layout) RelativeLayout topMenuLayout;    // 上层操作layout
    /**
     * Not bound or assigned in this class, yet Back in MODE_MENU_SUB passes it to
     * hideLeftWithAnimation, so it must be set before that mode is entered.
     */
    protected RelativeLayout leftMenuLayout;

    @BindView(R.id.record_layout) LinearLayout recordLayout;
    @BindView(R.id.time_record) TextView recordTime;
    @BindView(R.id.offline_layout) RelativeLayout offLineView;
    @BindView(R.id.record_tip_logo) ImageView exceptionLogo;
    @BindView(R.id.record_tip) TextView exceptionReason1;
    @BindView(R.id.record_tip_1) TextView exceptionReason2;

    TvRecyclerView mLeftRecyclerView;
    RecyclerView mTopRecyclerView;
    /**
     * Created in initSound (called from initData) and released in onDestroy; soundID is the
     * shutter sound that playSound plays.
     */
    private SoundPool soundPool;
    private int soundID;

    protected IVideoPresenter videoPresenter;

    protected VideoDataType dataType;
    @BindView(R.id.live_type) ImageView videoType;
    protected IBatteryPresenter batteryPresenter;

    /**
     * The order matters: views must be bound before initData because VideoPresenter is handed
     * splayer, and initData must run before initPlayer and loadTopMenu because both read dataType
     * and videoPresenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent so the layout's own root is the content view, which is kept for
        // getContentView.
        contentView = (ViewGroup) LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(contentView);
        ButterKnife.bind(this);
        initData();
        initView();
        initPlayer();
        loadTopMenu();
        videoPresenter.startHideMenuTimer();
    }

    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    private void loadTopMenu() {
        mTopRecyclerView = (RecyclerView) findViewById(R.id.ry_menu_top_item);
        // A one-span GridLayoutManager turned horizontal lays the menu items out as a single row;
        // the list itself is not focusable, so focus lands on its items, which are spaced by a 50
        // dp divider.
        GridLayoutManager layoutManager = new GridLayoutManager(BaseVideoActivity.this, 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTopRecyclerView.setLayoutManager(layoutManager);
        mTopRecyclerView.setFocusable(false);
        mTopRecyclerView.addItemDecoration(
                new SimpleDividerItemDecoration(BaseVideoActivity.this, DensityUtil.dp2px(BaseVideoActivity.this, 50)));

        // ONLINE_IPC gets the live menu; every other data type gets the record menu.
        int type = dataType == VideoDataType.ONLINE_IPC ? MainMenuAdapter.TYPE_LIVE : MainMenuAdapter.TYPE_RECORD;
        MainMenuAdapter adapter = new MainMenuAdapter(BaseVideoActivity.this, type);
        adapter.setOnTopMenuItemSelectListener(this);
        mTopRecyclerView.setAdapter(adapter);
        mTopRecyclerView.scrollToPosition(0);
    }

    protected void hideExceptionTip() {
        offLineView.setVisibility(View.GONE);
    }

    /**
     * A zero bgColor keeps the current background, a zero logo id hides the logo, and an empty or
     * null reason hides its line; for example, showExceptionTip(0, 0, "Offline", null) shows only
     * the first text line on the existing background.
     */
    protected void showExceptionTip(int bgColor, @DrawableRes int logoImgId, String reason1, String reason2) {
        if (bgColor != 0) {
            offLineView.setBackgroundColor(bgColor);
        }
        offLineView.setVisibility(View.VISIBLE);
        if (logoImgId == 0) {
            exceptionLogo.setVisibility(View.GONE);
        } else {
            exceptionLogo.setVisibility(View.VISIBLE);
        }
        exceptionLogo.setImageResource(logoImgId);
        if (TextUtils.isEmpty(reason1)) {
            exceptionReason1.setVisibility(View.GONE);
        } else {
            exceptionReason1.setVisibility(View.VISIBLE);
        }
        exceptionReason1.setText(reason1);
        if (TextUtils.isEmpty(reason2)) {
            exceptionReason2.setVisibility(View.GONE);
        } else {
            exceptionReason2.setVisibility(View.VISIBLE);
        }
        exceptionReason2.setText(reason2);
    }

    /**
     * Reads the "device_id" and "data_type" extras and looks the device up in DeviceCache; if
     * getDevice returns null while no data type was passed, the getProductTypes call throws.
     */
    protected void initData() {
        device_id = getIntent().getStringExtra("device_id");
        dataType = (VideoDataType) getIntent().getSerializableExtra("data_type");
        device = DeviceCache.getInstance().getDevice(device_id);
        // The checks run in order, so a device that is both IPC and HUB becomes IPC_HUB even if it
        // is also a doorbell; a device matching none of them stays ONLINE_IPC.
        if (dataType == null) {
            dataType = VideoDataType.ONLINE_IPC;
            if (device.getProductTypes().contains(ProductType.IPC) && device.getProductTypes().contains(ProductType.HUB)) {
                dataType = VideoDataType.IPC_HUB;
            } else if (device.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)) {
                dataType = VideoDataType.GARAGE;
            } else if (device.getProductTypes().contains(ProductType.DOORBELL)) {
                dataType = VideoDataType.DOORBELL;
            }
        }
        videoPresenter = new VideoPresenter(this, dataType, splayer);
        batteryPresenter = new BatteryPresenter(this);
        // The sound is loaded here so it exists before any snapshot or recording animation plays
        // it.
        initSound();
    }

    private void initView() {
    }

    /**
     * Picks the split layout from dataType: ONLINE_IPC gets Four, ONLINE_NVR gets MultiChannel
     * when DeviceFeatureHelper reports an irregular split and Channel otherwise, and every other
     * type gets One.
     */
    private void initPlayer() {
        ScreenType type;
        if (dataType == VideoDataType.ONLINE_IPC) {
            type = ScreenType.Four;
        } else if (dataType == VideoDataType.ONLINE_NVR) {
            if (DeviceFeatureHelper.isIrregularSplit(device)) {
                type = ScreenType.MultiChannel;
            } else {
                type = ScreenType.Channel;
            }
        } else {
            type = ScreenType.One;
        }
        // Sized from the full screen width in pixels at a 16:9 ratio (16f / 9 ≈ 1.78); the device
        // id is handed over only after initPlay.
        videoPresenter.initPlay(getResources().getDisplayMetrics().widthPixels, 16f / 9, type);
        videoPresenter.setData(device_id);
    }

    @Override protected void onResume() {
        super.onResume();
        // Screenshot broadcasts are received only while the screen is in the foreground, matching
        // the unregister in onPause.
        registerReceiver();
    }

    protected void playVideo() {
    }

    @Override protected void onPause() {
        super.onPause();
        // The suspend check reads the device from the cache again, but suspend is applied to the
        // device field loaded in initData. Only leaving the screen for good puts it to sleep, not
        // a screen of its own (a record list) opening over it.
        if (isFinishing() && DeviceFeatureHelper.isSuspend(DeviceCache.getInstance().getDevice(device_id))) {
            SuspendManager.suspend(device, SuspendLevel.SUSPEND);
        }
        // Unregistering here balances the registerReceiver call made in onResume.
        unRegisterReceiver();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        isBacking = false;
        // onPause has already run by now, so the receiver is gone and only the sound pool is left
        // to free.
        soundPool.release();
    }

    public ViewGroup getContentView() {
        return contentView;
    }

    public void onClickBack(View view) {
        onBackPressed();
    }

    /**
     * Record mode itself is entered later, when the presenter reports STARTING to showRecordState;
     * this method only hides the top menu and shows the recording overlay.
     */
    public void onClickRecord(View view) {
        hideTopWithAnimation(topMenuLayout, null);
        recordLayout.setVisibility(View.VISIBLE);
        videoPresenter.clickRecord();
    }

    /**
     * The animation starts at once with an empty frame, and CaptureBroadcastReceiver fills in the
     * image when the file path arrives.
     */
    public void onClickSnapshot(View view) {
        videoPresenter.capture();
        showCaptureAnimation(null);
    }

    public void onClickAudio(View view) {
        videoPresenter.clickAudio();
    }

    public void onClickResize(View view) {
        videoPresenter.resize(200, 16f / 9);
    }

    /**
     * STARTED stops the suspend timer for devices that DeviceFeatureHelper marks as suspendable;
     * states other than IDLE, RUNNING and STARTED leave everything unchanged.
     */
    @Override public void showVideoState(String deviceId, MediaState state) {
        switch (state) {
            case IDLE:
                isPlaying = false;
                break;
            case RUNNING:
                isPlaying = true;
                break;
            case STARTED:
                if (DeviceFeatureHelper.isSuspend(DeviceCache.getInstance().getDevice(deviceId))) {
                    SuspendManager.getInstance(deviceId).stopTime();
                }
                break;
        }
    }

    @Override public void showAudioState(MediaState state) {
        switch (state) {
            case STOPPING:
                break;
            case STOPPED:
                break;
        }
    }

    @Override public void showTalkState(MediaState state) {
    }

    /**
     * RUNNING updates the elapsed-time text. IDLE acts only while the mode is still RECORD, and
     * then loads the thumbnail of the recorded file, hides the overlay and plays the capture
     * animation.
     */
    @Override public void showRecordState(MediaState state, String time, String filePath) {
        switch (state) {
            case STARTING:
                // A recording started from any screen (the fisheye's Record button too) enters
                // record mode, so OK or Back stops it and IDLE clears the overlay.
                mCurrentMode = MODE_RECORD;
                break;
            case RUNNING:
                recordTime.setText(time);
                break;
            case STOPPING:
                break;
            case IDLE:
                if (mCurrentMode == MODE_RECORD) {
                    mCurrentMode = MODE_NORMAL;
                    recordLayout.setVisibility(View.GONE);
                    loadThumb(filePath);
                    showCaptureAnimation(filePath);
                }
                break;
        }
    }

    @Override @Deprecated public void showCaptureState(MediaState state, String filePath) {
    }

    /**
     * A recording keeps MODE_RECORD when the hide timer closes the menu, so OK and Back still stop
     * it afterwards.
     */
    @Override public void onHideMenu() {
        if (mCurrentMode != MODE_RECORD) {
            mCurrentMode = MODE_NORMAL;
        }
        hideTopWithAnimation(topMenuLayout, new SimpleAnimationListener() {
            @Override public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    @Override public void onShowMenu() {
        videoPresenter.startHideMenuTimer();
    }

    private void registerReceiver() {
        // The null check stops a second registration if onResume runs twice without a matching
        // onPause.
        if (captureBroadcastReceiver == null) {
            captureBroadcastReceiver = new CaptureBroadcastReceiver();
            LocalBroadcastManager.getInstance(this)
                                 .registerReceiver(captureBroadcastReceiver,
                                         new IntentFilter("Action_Screent_Shot"));
        }
    }

    private void unRegisterReceiver() {
        if (captureBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(captureBroadcastReceiver);
            captureBroadcastReceiver = null;
        }
    }

    /**
     * API 21 and later use the builder; older versions use the constructor with at most 5 streams
     * on the music stream; load returns the id that playSound uses.
     */
    private void initSound() {
        if (Build.VERSION.SDK_INT >= 21) {
            soundPool = new SoundPool.Builder().build();
        } else {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }
        soundID = soundPool.load(this, R.raw.kaca, 1);
    }

    private void playSound() {
        // Plays at full left and right volume, priority 0, with no loop and at normal rate.
        soundPool.play(soundID, 1, 1, 0, 0, 1);
    }

    /**
     * Both animators are built on the first capture and reused afterwards; showCaptureAnimation
     * cancels them before restarting.
     */
    private ObjectAnimator scaleX;
    private ObjectAnimator translate;

    private void showCaptureAnimation(final String path) {
        if (scaleX != null) {
            scaleX.cancel();
            translate.cancel();
        }

        // The scale and pivot values are computed on every call, but they only take effect on the
        // first call, when the animators are built; later calls reuse those first values.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        // On a 1920-pixel-wide screen, mScale = 380 / 1920 ≈ 0.198, so the frame shrinks toward a
        // 380-pixel-wide thumbnail whose pivot sits 15 dp in from the bottom-right corner.
        float mScale = 380f / screenWidth;
        float mPivotX = screenWidth - DensityUtil.dp2px(this, 15);
        float mPivotY = screenHeight - DensityUtil.dp2px(this, 15);

        playSound();
        captureThumb.setVisibility(View.VISIBLE);
        captureThumb.setBackgroundColor(getResources().getColor(R.color.color_ccffffff));
        captureThumb.setImageDrawable(null);
        // Position and alpha are reset so that a reused animation starts again from a full-screen
        // frame after an earlier slide-out.
        captureThumb.setX(0);
        captureThumb.setY(0);
        captureThumb.setAlpha(1.0f);

        if (scaleX == null) {
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.9f, mScale);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.9f, mScale);
            captureThumb.setPivotX(mPivotX);
            captureThumb.setPivotY(mPivotY);

            // Scales from 1.0 through 0.9 to mScale over 800 ms; when it ends, the flash
            // background is swapped for the border drawable.
            scaleX = ObjectAnimator.ofPropertyValuesHolder(captureThumb, pvhX, pvhY).setDuration(800);

            scaleX.addListener(new SimpleAnimatorListener() {
                @Override public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    captureThumb.setBackgroundResource(R.drawable.thumb_border);
                    captureThumb.setEnabled(true);
                }
            });
        }
        scaleX.start();

        if (translate == null) {
            // After a 5000 ms delay, the thumbnail slides 400 pixels right over 200 ms and is then
            // hidden.
            PropertyValuesHolder pvht = PropertyValuesHolder.ofFloat("translationX", 0f, 400f);
            translate = ObjectAnimator.ofPropertyValuesHolder(captureThumb, pvht).setDuration(200);
            translate.setStartDelay(5000);
            translate.addListener(new SimpleAnimatorListener() {
                @Override public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    captureThumb.setVisibility(View.GONE);
                }
            });
        }
        translate.start();
    }

    /**
     * Reads the "Extra_File_Path" extra and waits 500 ms on a Handler tied to the receiving
     * thread's looper before loading the thumbnail.
     */
    class CaptureBroadcastReceiver extends BroadcastReceiver {
        @Override public void onReceive(Context context, Intent intent) {
            final String capture_path = intent.getStringExtra("Extra_File_Path");
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    loadThumb(capture_path);
                }
            }, 500);
        }
    }

    private void loadThumb(final String path) {
        Glide.with(VelravikApplication.get())
             .load("file://" + path)
             .apply(new RequestOptions().dontTransform())
             .into(captureThumb);
    }


    /**
     * MENU is always consumed without calling super, and it opens the main menu only in
     * MODE_NORMAL. OK stops a recording in record mode and otherwise resets the hide timer. Other
     * keys except Back reset the timer only in NORMAL or MENU_MAIN. Every key except MENU then
     * goes to super, which is how Back reaches onBackPressed.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isGoWhere = true;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (mCurrentMode == MODE_NORMAL) {
                videoPresenter.resetHideMenuTier(false);
                showMainMenu();
            }
        } else {
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (mCurrentMode == MODE_RECORD) {
                    videoPresenter.stopRecord();
                } else {
                    videoPresenter.resetHideMenuTier(true);
                }
            } else if (keyCode != KeyEvent.KEYCODE_BACK
                    && (mCurrentMode == MODE_NORMAL || mCurrentMode == MODE_MENU_MAIN)) {
                videoPresenter.resetHideMenuTier(true);
            }
            isGoWhere = super.onKeyDown(keyCode, event);
        }
        return isGoWhere;
    }

    /**
     * The mode changes at once, but focus moves to the menu row only when the show animation ends.
     */
    protected void showMainMenu() {
        mCurrentMode = MODE_MENU_MAIN;
        showTopWithAnimation(topMenuLayout, new SimpleAnimationListener() {
            @Override public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                mTopRecyclerView.requestFocus();
            }
        });
    }

    /**
     * Back unwinds one layer at a time: it closes the sub menu, then the main menu, then stops a
     * recording, and only after that leaves the screen.
     */
    @Override public void onBackPressed() {
        if (mCurrentMode == MODE_MENU_SUB) {
            splayer.setFocusable(true);
            hideLeftWithAnimation(leftMenuLayout, new SimpleAnimationListener() {
                @Override public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    mCurrentMode = MODE_NORMAL;
                }
            });
        } else if (mCurrentMode == MODE_MENU_MAIN) {
            handleTopMenuHideWithNoSelect();
        } else if (mCurrentMode == MODE_RECORD) {
            videoPresenter.stopRecord();
        } else {
            isBacking = true;
            deviceThumb.setVisibility(View.VISIBLE);
            super.onBackPressed();
        }
    }

    /**
     * The mode returns to NORMAL only in the animation's end listener; if the top menu is not
     * visible, no animation runs and the mode stays MENU_MAIN.
     */
    protected void handleTopMenuHideWithNoSelect() {
        if (isFourScreen) {
            splayer.setFocusable(false);
        } else {
            splayer.setFocusable(true);
        }
        hideTopWithAnimation(topMenuLayout, new SimpleAnimationListener() {
            @Override public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                mCurrentMode = MODE_NORMAL;
            }
        });
    }

    /**
     * Each show/hide helper animates only when the view is in the opposite state (GONE to show,
     * VISIBLE to hide); otherwise nothing runs and the listener is never called, and an INVISIBLE
     * view is never animated either way.
     */
    protected void showBottomWithAnimation(View view, Animation.AnimationListener listener) {
        if (view.getVisibility() == View.GONE) {
            AnimationUtil.switchVideoMenuByAnimation(this, view, true, 1, listener);
        }
    }

    protected void hideBottomWithAnimation(View view, Animation.AnimationListener listener) {
        if (view.getVisibility() == View.VISIBLE) {
            AnimationUtil.switchVideoMenuByAnimation(this, view, false, 1, listener);
        }
    }

    protected void showLeftWithAnimation(View view, Animation.AnimationListener listener) {
        if (view.getVisibility() == View.GONE) {
            AnimationUtil.switchVideoMenuByAnimation(this, view, true, 3, listener);
        }
    }

    protected void hideLeftWithAnimation(View view, Animation.AnimationListener listener) {
        if (view.getVisibility() == View.VISIBLE) {
            AnimationUtil.switchVideoMenuByAnimation(this, view, false, 3, listener);
        }
    }

    protected void showTopWithAnimation(View view, Animation.AnimationListener listener) {
        if (view.getVisibility() == View.GONE) {
            AnimationUtil.switchVideoMenuByAnimation(this, view, true, 0, listener);
        }
    }

    protected void hideTopWithAnimation(View view, Animation.AnimationListener listener) {
        if (view.getVisibility() == View.VISIBLE) {
            AnimationUtil.switchVideoMenuByAnimation(this, view, false, 0, listener);
        }
    }
}
