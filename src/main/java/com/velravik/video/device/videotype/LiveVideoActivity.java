/*
 * Shows one device's live video on a TV-style screen, with remote-key menus layered over the
 * player inherited from BaseVideoActivity. onCreate asks the presenter for the flip type and
 * builds a hidden left function menu. onResume starts playback, or waits for the shared-element
 * enter transition on the first resume after a launch from the main page. onPause either unbinds
 * the video or releases it. The field mCurrentMode, shared with the base class, records which
 * overlay is active and decides what the D-pad and Back do. The top menu leads to the left
 * function menu (PTZ, quality, four-screen, snapshot, record, flip), to record lists, or to a
 * bottom strip for switching devices, and quality choices are stored per device in the
 * "VIDEO_CONFIG" preferences.
 */
package com.velravik.video.device.videotype;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Transition;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velravik.cloud.utils.DensityConverter;
import com.velravik.player.content.UniqueId;
import com.velravik.player.listener.MediaState;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.account.activity.AccSettingActivity;
import com.velravik.video.device.RecordListActivity;
import com.velravik.video.device.adapter.MainMenuAdapter;
import com.velravik.video.device.adapter.SubMenuAdapter;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.listener.OnHideMenuResultListener;
import com.velravik.video.device.listener.SimpleAnimationListener;
import com.velravik.video.device.lowpower.bean.BatteryStatus;
import com.velravik.video.device.lowpower.view.IBatteryView;
import com.velravik.video.device.util.ScreenShotManager;
import com.velravik.video.device.util.TransitionListenerAdapter;
import com.velravik.video.device.videotype.decoration.MyModuleLayoutManager;
import com.velravik.video.device.videotype.decoration.SpaceItemDecoration;
import com.velravik.video.device.view.IPlayOperateView;
import com.velravik.video.device.view.IPlayerGestureView;
import com.velravik.video.device.widght.tv.ModuleLayoutManager;
import com.velravik.video.device.widght.tv.TvRecyclerView;
import com.velravik.video.mainpage.card.CardInfo;
import com.velravik.video.tv.R;
import com.velravik.video.util.DensityUtil;
import com.velravik.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播画面，只是单纯的播放直播视频
 */
public class LiveVideoActivity extends BaseVideoActivity implements IBatteryView, IPlayOperateView,
        IPlayerGestureView, SubMenuAdapter.OnChildMenuSelectListener {

    /**
     * Local copy of the flip state. showFlipType replaces it once the presenter reports, and child
     * item 2006 toggles it. While it still holds HORIZONTAL, the toggle gives UPRIGHT, because any
     * value other than UPRIGHT maps to UPRIGHT.
     */
    FlipType flipType = FlipType.HORIZONTAL;
    /**
     * Kept in a field so the listener can remove itself after the first layout and set the field
     * back to null, which lets onGetVideoQuality build a fresh one on its next call.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    /**
     * Inflated lazily by addPTZView on the first PTZ selection and null before that. In this
     * class, MODE_PTZ is set only after the layout exists.
     */
    private RelativeLayout ptzLayout;
    private TextView startProgress;
    private TextView totalProgress;
    /**
     * Label that floats above the seek bar thumb and shows the current progress number;
     * setCurrentProgress moves it.
     */
    private TextView currProgress;
    private SeekBar qualitySeek;
    /**
     * Created lazily by addQualitySettingView the first time child item 2002 is chosen, then only
     * shown and hidden.
     */
    private RelativeLayout qualityLayout;
    private ImageView ptzLeft;
    private ImageView ptzUp;
    private ImageView ptzRight;
    private ImageView ptzDown;
    /**
     * Read in initData and cleared on the first onResume, so the deferred-play path runs at most
     * once per launch.
     */
    private boolean isFromMainPage; //是否从主页点击后启动

    /**
     * Cards for the switch strip. They are built once, on the first showDeviceList, from the
     * cached online IPC devices in sorted order. Card positions are adapter positions and are the
     * indices returned by getIndexFromAdapter.
     */
    private List<CardInfo> deviceCards;
    private RecyclerView switchDeviceRecyclerView;

    /**
     * Position of the last card that gained focus. hideDeviceList passes it to the adapter's
     * stopPlayFromOutside.
     */
    private int focusedItemPosition;

    /**
     * Checked by the Back key so that Back closes the strip instead of the activity.
     */
    private boolean isSwitchDeviceRecyclerViewShown = false;
    private SwitchDeviceListAdapter switchDeviceListAdapter;

    /**
     * Set to the selected card each time the strip opens, and to the clicked card on a click. It
     * can be -1 when the current device is not among the cards, and the focus handler then clears
     * focus.
     */
    private int expectedFocusedItemPosition = 0; //将要获得焦点的Item的position
    private boolean scrollStateChangeByCode = false; //标识RecyclerView的滚动是否由代码触发
    private LinearLayoutManager switchDeviceLayoutManager;

    /**
     * Plain launch without the from_main_page extra, so onResume starts playback at once.
     */
    public static void startActivity(Context context, String id) {
        Intent intent = new Intent();
        intent.setClass(context, LiveVideoActivity.class);
        intent.putExtra("device_id", id);
        intent.putExtra("data_type", VideoDataType.ONLINE_IPC);
        context.startActivity(intent);
    }

    /**
     * Shared-element launch. Android pairs shared elements by transition name, and initData names
     * deviceThumb with device_id, so transitionName must equal id for the thumbnail to animate.
     */
    @TargetApi(21)
    public static void startActivity(Activity activity, String id, View view, String transitionName) {
        Intent intent = new Intent();
        intent.setClass(activity, LiveVideoActivity.class);
        intent.putExtra("device_id", id);
        intent.putExtra("data_type", VideoDataType.ONLINE_IPC);
        intent.putExtra("from_main_page", true);

        Pair<View, String> pair = new Pair<>(view, transitionName);
        // makeSceneTransitionAnimation exists only from API 21, hence the @TargetApi annotation on
        // this method.
        ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(activity, pair);
        activity.startActivity(intent, activityOptions.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result comes back asynchronously through showFlipType, which stores it in flipType.
        getFlip();//获取翻转类型

        // 添加左侧操作菜单view
        loadLeftMenu();

        // The player takes focus first so D-pad keys reach this activity's key handling before any
        // menu is open.
        splayer.setFocusable(true);
        splayer.requestFocus();
    }

    @Override
    protected void initData() {
        super.initData();
        // This must be read before isNeedTransition is used in onResume.
        isFromMainPage = getIntent().getBooleanExtra("from_main_page", false);
        // On API 21+ before playback starts, the thumbnail becomes both the shared-element target
        // and a placeholder. A cached bitmap is preferred, otherwise a drawable is used, and
        // showVideoState hides it once the stream is RUNNING.
        if (isNeedTransition()) {
            deviceThumb.setTransitionName(device_id);
            deviceThumb.setVisibility(View.VISIBLE);
            if (ScreenShotManager.getInstance().getBitmap(device_id) != null) {
                deviceThumb.setImageBitmap(ScreenShotManager.getInstance().getBitmap(device_id));
            } else {
                deviceThumb.setImageDrawable(ScreenShotManager.getInstance().getDrawable(device_id));
            }
        }
    }

    /**
     * Returns false on devices older than Lollipop, and once isPlaying is set.
     */
    private boolean isNeedTransition() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP
                && !isPlaying;
    }

    @Override
    protected void playVideo() {
        // Offline devices get a tip instead of any presenter call. Otherwise the order is prepare,
        // start video, start audio, then bind the player to the device id.
        if (device.getOnlineType() != OnlineType.OFFLINE) {
            videoPresenter.prepare();
            videoPresenter.startVideo();
            videoPresenter.startAudio();
            splayer.integrate(new UniqueId.DeviceId(device_id));
        } else {
            showExceptionTip(0, 0, getString(R.string.offline_tip), getString(R.string.offline_help));
        }
    }

    private void addPTZView() {
        // Inflated without a parent, then added to the content view and hidden. The caller makes
        // it visible.
        ptzLayout = (RelativeLayout) View.inflate(this, R.layout.layout_ptz, null);

        ptzLeft = (ImageView) ptzLayout.findViewById(R.id.ptz_left);
        ptzUp = (ImageView) ptzLayout.findViewById(R.id.ptz_up);
        ptzRight = (ImageView) ptzLayout.findViewById(R.id.ptz_right);
        ptzDown = (ImageView) ptzLayout.findViewById(R.id.ptz_down);

        getContentView().addView(ptzLayout);
        ptzLayout.setVisibility(View.GONE);
    }

    private void addQualitySettingView() {
        // The quality panel is 70dp tall and pinned to the bottom of the parent across the full
        // width.
        RelativeLayout.LayoutParams qualityLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, DensityConverter.dp2px(this, 70));
        qualityLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        qualityLayout = (RelativeLayout) View.inflate(this, R.layout.layout_quality, null);

        startProgress = (TextView) qualityLayout.findViewById(R.id.alarm_progress);
        totalProgress = (TextView) qualityLayout.findViewById(R.id.alarm_total);
        currProgress = (TextView) qualityLayout.findViewById(R.id.curr_progress);
        qualitySeek = (SeekBar) qualityLayout.findViewById(R.id.video_quality_progressbar);

        getContentView().addView(qualityLayout, qualityLayoutParams);

        // This must run after qualitySeek is assigned, because it sets the saved progress and
        // positions the label.
        onGetVideoQuality();

        qualitySeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the bar applies its progress as the quality and keeps it for the next
                // view. Dragging only moves the label.
                ToastUtil.showToast(getApplicationContext(), qualitySeek.getProgress() + "");
                videoPresenter.setVideoQuality(qualitySeek.getProgress());
                // Stored under the device id as the key. onGetVideoQuality reads it back with 45
                // as the default.
                getSharedPreferences("VIDEO_CONFIG", MODE_PRIVATE).edit()
                        .putInt(device_id, qualitySeek.getProgress()).apply();
            }
        });

        qualitySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows every progress change, whether from the user or from
                // setProgress in code.
                setCurrentProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Places the label over the thumb with integer math: left edge + 8dp + (width − 32dp) ×
     * progress / 100. With left 0, width 1000px, 1px per dp and progress 45, that gives 8 +
     * 968×45/100 = 8 + 435 = 443. Before layout the width is 0, which gives 8 + (−32×45/100) = −6,
     * so callers wait for layout.
     */
    private void setCurrentProgress(int progress) {
        currProgress.setText(String.valueOf(progress));
        int leftShift = qualitySeek.getLeft()
                + DensityUtil.dp2px(this, 8)
                + (qualitySeek.getWidth() - DensityUtil.dp2px(this, 32)) * progress / 100;
        currProgress.setX(leftShift);
    }

    // 加载模拟tv的左边菜单
    private void loadLeftMenu() {
        // The menu is 280dp wide and full height, and starts hidden. onTopMenuItemSelected slides
        // it in with showLeftWithAnimation.
        leftMenuLayout = (RelativeLayout) View.inflate(this, R.layout.layout_menu_left, null);
        getContentView().addView(leftMenuLayout, new ViewGroup.LayoutParams(
                DensityUtil.dp2px(this, 280), ViewGroup.LayoutParams.MATCH_PARENT));

        mLeftRecyclerView = (TvRecyclerView) leftMenuLayout.findViewById(R.id.menu_left_list);
        mLeftRecyclerView.setOnHideMenuResultListener(new OnHideMenuResultListener() {
            @Override
            public void hideMenu() {
            }

            @Override
            public void showMenu() {
                // When the list reports the menu as shown, the presenter's hide-menu timer is
                // reset.
                videoPresenter.resetHideMenuTier(true);
            }
        });

        leftMenuLayout.setVisibility(View.GONE);
        loadSubMenuRecycle();
    }

    private void loadSubMenuRecycle() {
        final ModuleLayoutManager manager = new MyModuleLayoutManager(
                1, 6, RecyclerView.VERTICAL,
                DensityUtil.dp2px(this, 200),
                DensityUtil.dp2px(this, 35));

        mLeftRecyclerView.setLayoutManager(manager);

        int hSpace = getResources().getDimensionPixelSize(R.dimen.recyclerView_item_space);
        mLeftRecyclerView.addItemDecoration(new SpaceItemDecoration(0, hSpace));

        SubMenuAdapter mAdapter = new SubMenuAdapter(this);
        // The activity is the child-menu listener, so selections from both the adapter and the
        // click path below end in onChildMenuSelected.
        mAdapter.setOnChildMenuSelectListener(this);
        mLeftRecyclerView.setAdapter(mAdapter);

        // ItemView的状态改变监听器
        mLeftRecyclerView.setOnItemStateListener(new TvRecyclerView.OnItemStateListener() {
            @Override
            public void onItemViewClick(View view, final int position) {
                // The click is handled 400 ms later through a Handler made on the UI thread. The
                // captured final position is used, and mCurrentMode is checked at that later time,
                // not at the moment of the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onChildMenuSelected(position);
                    }
                }, 400);
            }

            @Override
            public void onItemViewFocusChanged(boolean gainFocus, View itemView, int position) {
            }
        });

        int paddingLeft = DensityUtil.dp2px(this, 4);
        int paddingTop = DensityUtil.dp2px(this, 10);
        int paddingRight = DensityUtil.dp2px(this, 10);
        int paddingBottom = DensityUtil.dp2px(this, 18);
        // These insets are passed to TvRecyclerView.setSelectPadding; they are 4, 10, 10 and 18 dp
        // converted to pixels.
        mLeftRecyclerView.setSelectPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    private void getFlip() {
        videoPresenter.getFlip();
    }

    public void onClickDisk(View view) {
        RecordListActivity.startActivity(this, device_id, VideoDataType.DISK);
    }

    public void onClickCloud(View view) {
        RecordListActivity.startActivity(this, device_id, VideoDataType.CLOUD);
    }

    /**
     * Only forwards to the presenter. The caller keeps flipType in step.
     */
    public void setFlip(FlipType flip) {
        videoPresenter.setFlip(flip);
    }

    public void onClickQuality(View view) {
    }

    /**
     * 多路视频，切换到多路播放页面
     * @param view
     */
    public void onClickSwitchScreen(View view) {
        // onChildMenuSelected calls this with a null view, which is not read here.
        videoPresenter.multiply();
    }

    public void onClickDeviceList(View view) {
    }

    /**
     * Walks the player's source list, cast to Device, and keeps the ids the player reports as in
     * screen, in source order. The result can be empty.
     */
    private List<String> getDeviceIdsInScreen() {
        List<String> ids = new ArrayList<>();
        List<Device> deviceList = (List<Device>) splayer.getSource();
        for (Device dev : deviceList) {
            UniqueId.DeviceId id = new UniqueId.DeviceId(dev.getDeviceId());
            if (splayer.isInScreen(id)) {
                ids.add(dev.getDeviceId());
            }
        }
        return ids;
    }

    /**
     * 获取视频质量
     */
    public void onGetVideoQuality() {
        // When nothing is saved yet for this device, the quality defaults to 45.
        SharedPreferences sp = getSharedPreferences("VIDEO_CONFIG", MODE_PRIVATE);
        final int quality = sp.getInt(device_id, 45);
        qualitySeek.setProgress(quality);

        // A new listener is built only when none is pending. Each listener fires once with real
        // sizes, removes itself, clears the field, and then places the label.
        if (onGlobalLayoutListener == null) {
            //SeekBar设置完毕后再执行当前坐标定位
            onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    qualitySeek.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                    onGlobalLayoutListener = null;
                    setCurrentProgress(quality);
                }
            };
        }

        qualitySeek.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    @Override
    public void showVideoState(String deviceId, MediaState state) {
        super.showVideoState(deviceId, state);
        // When the stream reaches RUNNING, the placeholder thumbnail is stopped and hidden. A
        // battery query is made only for devices that support it, and its answer arrives in
        // showBatteryStatus.
        if (state == MediaState.RUNNING) {
            deviceThumb.clearAnimation();
            deviceThumb.setVisibility(View.GONE);
            //如果支持电池电量，则获取电池电量
            if (DeviceFeatureHelper.isSupportBattery(DeviceCache.getInstance().getDevice(deviceId))) {
                ArrayList<String> ids = new ArrayList<>();
                ids.add(deviceId);
                batteryPresenter.getBatteryStatusFromPlatform(ids);
            }
        }
    }

    @Override
    public void showBatteryStatus(List<BatteryStatus> batteryStatus) {
        // The reply may cover several devices, and only entries for device_id are shown; for
        // example, a quality of 80 shows "80%". If several entries match, the last one wins.
        for (BatteryStatus status : batteryStatus) {
            if (status.getDeviceId().equals(device_id)) {
                TextView battery = (TextView) findViewById(R.id.tv_battery);
                battery.setText(status.getQuality() + "%");
                battery.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onHideMenu() {
        super.onHideMenu();
        // The left menu slides out, and mCurrentMode is reset only in the end callback.
        hideLeftWithAnimation(leftMenuLayout, new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // The mode returns to MODE_NORMAL only after the hide animation ends.
                mCurrentMode = MODE_NORMAL;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after a shared-element launch from the main page, playback waits
        // until the enter transition ends. isFromMainPage is cleared so every later resume starts
        // playback at once.
        if (isNeedTransition() && isFromMainPage) {
            isFromMainPage = false;
            getWindow().getSharedElementEnterTransition().addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    playVideo();
                }
            });
        } else {
            playVideo();
        }
        // The battery presenter is resumed, paused and released only for devices that are not
        // offline, matching onPause and onDestroy.
        if (device.getOnlineType() != OnlineType.OFFLINE) {
            batteryPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (device.getOnlineType() != OnlineType.OFFLINE) {
            // While isBacking is set, only the video data is unbound and audio stopped. Otherwise
            // the presenter is fully released, and the next onResume calls playVideo, which runs
            // prepare again.
            if (isBacking) {
                videoPresenter.unBindVideoData();
                videoPresenter.stopAudio();
            } else {
                videoPresenter.release();
            }
            batteryPresenter.onPause();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // device can be replaced by the switch strip, so this check uses whichever device is
        // current at destroy time.
        if (device.getOnlineType() != OnlineType.OFFLINE) {
            batteryPresenter.release();
        }
    }

    @Override
    public void showFlipType(FlipType type) {
        // Stored so that the toggle in child item 2006 can compute the next state.
        this.flipType = type;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // In MODE_PTZ, set while the PTZ layout is shown, the D-pad focuses the matching
                // arrow and sends a PTZ command. The key is still passed to super.onKeyDown.
                if (mCurrentMode == MODE_PTZ) {
                    ptzUp.requestFocus();
                    doPTZ(keyCode);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (mCurrentMode == MODE_PTZ) {
                    ptzLeft.requestFocus();
                    doPTZ(keyCode);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (mCurrentMode == MODE_PTZ) {
                    ptzRight.requestFocus();
                    doPTZ(keyCode);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (mCurrentMode == MODE_PTZ) {
                    ptzDown.requestFocus();
                    doPTZ(keyCode);
                } else if (mCurrentMode == MODE_MENU_MAIN) {
                    // Down while the top menu is open hides that menu without choosing an item.
                    handleTopMenuHideWithNoSelect();
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                // Returning true without calling super keeps this Back press from reaching
                // super.onKeyDown while the strip is closed.
                if (isSwitchDeviceRecyclerViewShown) {
                    mCurrentMode = MODE_NORMAL;
                    hideDeviceList();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // On any key release in PTZ mode, focus returns to the layout, so an arrow stays focused
        // only while its key is held.
        if (mCurrentMode == MODE_PTZ) {
            ptzLayout.requestFocus();
        }
        return super.onKeyUp(keyCode, event);
    }

    private void doPTZ(int keyCode) {
        // The raw D-pad key code is passed to the presenter as the PTZ direction.
        videoPresenter.doPTZ(keyCode);
    }

    @Override
    public void onTopMenuItemSelected(int index) {
        // The top menu is hidden and its timer stopped before any branch runs, so every index
        // closes it.
        topMenuLayout.setVisibility(View.GONE);
        videoPresenter.stopHideMenuTimer();

        // The zero-based index is offset to the MAIN_ITEM_LIVE_* ids. Any other index only hides
        // the top menu and stops the hide timer.
        switch (index + MainMenuAdapter.MAIN_ITEM_LIVE_BASE) {
            case MainMenuAdapter.MAIN_ITEM_LIVE_FUNCTIONS:
                // Functions opens only for devices that are not offline. It sets MODE_MENU_SUB,
                // which onChildMenuSelected requires, and focus moves to the list only after the
                // slide-in ends.
                if (device.getOnlineType() != OnlineType.OFFLINE) {
                    mCurrentMode = MODE_MENU_SUB;
                    if (leftMenuLayout.getVisibility() == View.GONE) {
                        showLeftWithAnimation(leftMenuLayout, new SimpleAnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                super.onAnimationEnd(animation);
                                mLeftRecyclerView.requestFocus();
                            }
                        });
                    }
                } else {
                    mCurrentMode = MODE_NORMAL;
                    ToastUtil.showToast(this, getString(R.string.dev_is_offline));
                }
                break;
            // Cloud records open regardless of online state, while the Disk branch below checks
            // that the device is not offline.
            case MainMenuAdapter.MAIN_ITEM_LIVE_CLOUD:
                mCurrentMode = MODE_NORMAL;
                RecordListActivity.startActivity(this, device_id, VideoDataType.CLOUD);
                break;
            case MainMenuAdapter.MAIN_ITEM_LIVE_DISK:
                mCurrentMode = MODE_NORMAL;
                if (device.getOnlineType() != OnlineType.OFFLINE) {
                    RecordListActivity.startActivity(this, device_id, VideoDataType.DISK);
                } else {
                    ToastUtil.showToast(this, getString(R.string.dev_is_offline));
                }
                break;
            // Sets MODE_CHANGE and opens the bottom strip, which the Back key in onKeyDown closes.
            case MainMenuAdapter.MAIN_ITEM_LIVE_CHANGE:
                if (device.getOnlineType() != OnlineType.OFFLINE) {
                    mCurrentMode = MODE_CHANGE;
                    showDeviceList();
                } else {
                    mCurrentMode = MODE_NORMAL;
                    ToastUtil.showToast(this, getString(R.string.dev_is_offline));
                }
                break;
            case MainMenuAdapter.MAIN_ITEM_LIVE_MESSAGE:
                // Opens the account settings screen, and the mode returns to normal.
                startActivity(new Intent(this, AccSettingActivity.class));
                mCurrentMode = MODE_NORMAL;
                break;
            case MainMenuAdapter.MAIN_ITEM_LIVE_SETTING:
                mCurrentMode = MODE_NORMAL;
                break;
        }
    }

    @Override
    public void onChildMenuSelected(int position) {
        videoPresenter.stopHideMenuTimer();
        // The null listener means no callback runs after the slide-out.
        hideLeftWithAnimation(leftMenuLayout, null);

        // The left menu is hidden for every selection, but an action runs only in MODE_MENU_SUB,
        // which top item MAIN_ITEM_LIVE_FUNCTIONS sets when it opens this menu.
        if (mCurrentMode != MODE_MENU_SUB) {
            return;
        }
        // List positions 0 to 5 map to cases 2001 to 2006; for example, position 1 becomes 2002,
        // the quality bar. Other positions fall through with the mode still MODE_MENU_SUB.
        switch (position + 2001) {
            case 2001:
                // The PTZ overlay is created on first use, and later selections only show it
                // again.
                if (ptzLayout == null) {
                    addPTZView();
                }
                mCurrentMode = MODE_PTZ;
                if (ptzLayout.getVisibility() == View.GONE) {
                    ptzLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 2002:
                mCurrentMode = MODE_QUALITY;
                // The bar is focused so that left and right keys move its progress. Choosing the
                // quality takes a click on the bar.
                if (qualityLayout == null) {
                    addQualitySettingView();
                }
                qualityLayout.setVisibility(View.VISIBLE);
                qualitySeek.requestFocus();
                break;
            case 2003:
                // Marks four-screen mode and removes the player's focusability before switching.
                // onDoubleClick restores focus when the player reports it is integrated again.
                isFourScreen = true;
                mCurrentMode = MODE_NORMAL;
                splayer.setFocusable(false);
                onClickSwitchScreen(null);
                splayer.requestFocus();
                break;
            case 2004:
                mCurrentMode = MODE_NORMAL;
                // Snapshot and record run only while isPlaying is set, and recording sets
                // MODE_RECORD. Otherwise a toast is shown and the mode goes back to normal.
                if (isPlaying) {
                    onClickSnapshot(null);
                } else {
                    ToastUtil.showToast(this, getString(R.string.video_not_playing));
                }
                break;
            case 2005:
                if (isPlaying) {
                    mCurrentMode = MODE_RECORD;
                    onClickRecord(null);
                } else {
                    mCurrentMode = MODE_NORMAL;
                    ToastUtil.showToast(this, getString(R.string.video_not_playing));
                }
                break;
            case 2006:
                mCurrentMode = MODE_NORMAL;
                // Toggles between UPRIGHT and TURN180. For example, UPRIGHT becomes TURN180, while
                // TURN180 or the initial HORIZONTAL becomes UPRIGHT.
                FlipType flip = flipType == FlipType.UPRIGHT ? FlipType.TURN180 : FlipType.UPRIGHT;
                flipType = flip;
                setFlip(flip);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open PTZ or quality overlay and returns to MODE_NORMAL. The activity
        // is closed only when neither overlay is open.
        if (mCurrentMode == MODE_PTZ) {
            // The overlays are hidden, not removed, so they are reused the next time they are
            // chosen.
            ptzLayout.setVisibility(View.GONE);
            mCurrentMode = MODE_NORMAL;

        } else if (mCurrentMode == MODE_QUALITY) {
            mCurrentMode = MODE_NORMAL;
            qualityLayout.setVisibility(View.GONE);

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDoubleClick() {
        // Runs only when splayer.isIntegrate() is true. It restores normal mode, player focus and
        // single-screen state.
        if (splayer.isIntegrate()) {
            mCurrentMode = MODE_NORMAL;
            splayer.setFocusable(true);
            splayer.requestFocus();
            isFourScreen = false;
        }
    }

    @Override
    public void onSingleClick(String deviceId) {

    }

    /**
     * initSwitchDeviceRecyclerView must run before setSwitchDeviceListAdapter, because the adapter
     * step calls setAdapter on the view the first one creates.
     */
    private void showDeviceList() {
        this.isSwitchDeviceRecyclerViewShown = true;

        initSwitchDeviceRecyclerView();
        setSwitchDeviceListAdapter();

        switchDeviceRecyclerView.setVisibility(View.VISIBLE);

        // 后切换焦点, 虽然列表还没有构建完成, 但不影响焦点的获取
        switchDeviceRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                switchDeviceRecyclerView.requestFocus();
            }
        });

    }

    private void hideDeviceList() {
        // This is skipped when the strip was never built. The adapter then stops play at the last
        // focused card.
        if (switchDeviceRecyclerView != null) {
            this.isSwitchDeviceRecyclerViewShown = false;
            switchDeviceRecyclerView.setVisibility(View.GONE);
            switchDeviceRecyclerView.clearFocus();

            switchDeviceListAdapter.stopPlayFromOutside(focusedItemPosition);
        }
    }

    /**
     * The strip is built once and added to the content view. FOCUS_BEFORE_DESCENDANTS makes the
     * RecyclerView take focus itself, so its focus listener can send focus on to the expected
     * card.
     */
    private void initSwitchDeviceRecyclerView() {
        if (switchDeviceRecyclerView == null) {
            switchDeviceRecyclerView = new RecyclerView(this);

            switchDeviceRecyclerView.setFocusable(true);
            switchDeviceRecyclerView.setFocusableInTouchMode(true);
            switchDeviceRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

            switchDeviceRecyclerView.setBackgroundColor(Color.parseColor("#88000000"));
            int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.dp11);
            switchDeviceRecyclerView.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
            // With clipping off, items draw inside the horizontal padding while scrolling.
            switchDeviceRecyclerView.setClipToPadding(false);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            switchDeviceRecyclerView.setLayoutParams(lp);

            getContentView().addView(switchDeviceRecyclerView);

            switchDeviceLayoutManager = new LinearLayoutManager(LiveVideoActivity.this, LinearLayoutManager.HORIZONTAL, false);
            switchDeviceRecyclerView.setLayoutManager(switchDeviceLayoutManager);
            switchDeviceRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // 当RecyclerView状态处于由code改变时, 且回到稳定状态时, 获取焦点
                    if (scrollStateChangeByCode && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        switchDeviceLayoutManager.findViewByPosition(expectedFocusedItemPosition).requestFocus();
                        scrollStateChangeByCode = false;
                    }
                }
            });

            switchDeviceRecyclerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // A valid expected position that is fully visible gets focus directly.
                    // Otherwise the strip scrolls first, and the scroll listener above finishes
                    // the focus.
                    if (hasFocus) {
                        int itemCount = switchDeviceLayoutManager.getItemCount();
                        if (expectedFocusedItemPosition >= 0 && expectedFocusedItemPosition < itemCount) {
                            int cFirst = switchDeviceLayoutManager.findFirstCompletelyVisibleItemPosition();
                            int cLast = switchDeviceLayoutManager.findLastCompletelyVisibleItemPosition();
                            if (expectedFocusedItemPosition >= cFirst && expectedFocusedItemPosition <= cLast) {
                                // 证明预设的焦点位置已在可视范围内
                                switchDeviceLayoutManager.findViewByPosition(expectedFocusedItemPosition).requestFocus();

                            } else {
                                // 证明预设的焦点位置此时不在可视范围内, 需要先滑动RecyclerView
                                scrollStateChangeByCode = true;
                                switchDeviceLayoutManager.smoothScrollToPosition(switchDeviceRecyclerView, null, expectedFocusedItemPosition);
                            }

                        } else {
                            // 正常情况不应该到这里, 就先留着,以防万一
                            switchDeviceRecyclerView.clearFocus();
                        }
                    }
                }
            });
        }
    }

    /**
     * Linear search over deviceCards. It returns -1 for a null or empty list or when no card has
     * the id.
     */
    private int getIndexFromAdapter(String devId) {
        if (deviceCards == null || deviceCards.size() == 0) return -1;
        for (int i = 0; i < deviceCards.size(); i++) {
            if (devId.equals(deviceCards.get(i).deviceId)) return i;
        }
        return -1;
    }

    private void setSwitchDeviceListAdapter() {
        int selected;
        List<Integer> needHighLight = new ArrayList<>();
        // The cards are built only on the first call and reused afterwards.
        if (deviceCards == null) {
            deviceCards = new ArrayList<>();
            List<Device> devices = DeviceCache.getInstance().getAllDevices();
            DeviceHelper.sortVideoDevice(devices, new DeviceHelper.DeviceComparator());
            for (Device dev : devices) {
                if (DeviceHelper.isIpc(dev) && dev.getOnlineType() == OnlineType.ONLINE) {
                    deviceCards.add(new CardInfo(dev.getDeviceId(), dev.getAlias(), true));
                }
            }
        }
        List<String> deviceIdsInScreen = getDeviceIdsInScreen();
        // With one device on screen, its card is both the selected and the only highlighted card.
        // In any other count, including zero, selection follows the player's selected index and
        // every on-screen card is highlighted. For example, on-screen cards 3 and 5 with 5
        // selected give selected 5 and highlights [3, 5]; ids without a card add -1.
        if (deviceIdsInScreen.size() == 1) {
            // 单屏情况
            int index = getIndexFromAdapter(deviceIdsInScreen.get(0));
            selected = index;
            needHighLight.add(index);
        } else {
            // 多屏情况
            Device dev = (Device) splayer.get(splayer.getCurrentSelectedIndex());
            selected = getIndexFromAdapter(dev.getDeviceId());

            for (String devId : deviceIdsInScreen) {
                needHighLight.add(getIndexFromAdapter(devId));
            }
        }

        // This is set before showDeviceList posts the focus request, so the focus handler aims at
        // the selected card.
        expectedFocusedItemPosition = selected;
        // The adapter and its listeners are created once, and later calls only refresh the
        // selected and highlighted positions.
        if (switchDeviceListAdapter == null) {
            switchDeviceListAdapter = new SwitchDeviceListAdapter(this, deviceCards);
            switchDeviceListAdapter.setAttachedInfo(selected, needHighLight);
            switchDeviceListAdapter.setOnItemClickListener(new SwitchDeviceListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // The clicked card's device becomes the current device_id and device. The
                    // presenter then swaps the stream and its data, and later online checks use
                    // the new device.
                    expectedFocusedItemPosition = position;

                    device_id = deviceCards.get(position).deviceId;
                    device = DeviceCache.getInstance().getDevice(device_id);
                    videoPresenter.replaceWith(device_id);
                    videoPresenter.setData(device_id);
                }
            });
            switchDeviceListAdapter.setOnCardFocusChangeListener(new SwitchDeviceListAdapter.OnCardFocusChangeListener() {
                @Override
                public void onCardFocusChange(View v, boolean hasFocus, int position) {
                    // Only focus gains are recorded, so losing focus keeps the last focused
                    // position.
                    if (hasFocus) {
                        focusedItemPosition = position;
                    }
                }
            });
            switchDeviceRecyclerView.setAdapter(switchDeviceListAdapter);
        } else {
            switchDeviceListAdapter.setAttachedInfo(selected, needHighLight);
            switchDeviceListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finishAfterTransition() {
        // Returns the current device_id with RESULT_OK, which may differ from the launch id after
        // switching. On Lollipop and later it renames the thumbnail so the return transition can
        // match by name.
        Intent data = new Intent();
        data.putExtra("device_id", device_id);
        setResult(RESULT_OK, data);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            deviceThumb.setTransitionName(device_id);
        }
        super.finishAfterTransition();
    }
}
