/*
 * Shows the TV home page of the camera app and asks a presenter to load the device list when the
 * page is created. The MainView callbacks then show either an animated empty page with an
 * add-device button or a horizontal RecyclerView of camera cards. Focus changes scroll the list so
 * the focused card lands on a fully visible slot, using edge offsets computed in onCreate. A title
 * bar with a settings button slides in at start, hides itself 3 seconds after the list's layout
 * animation, and can be toggled by keys. While the page is resumed, thumbnail broadcasts update
 * the cards' snapshots, and leaveBy records how the page was left so that onStop and onResume can
 * stop and restore the focused card.
 */
package com.velravik.video.mainpage.card;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.account.activity.AccSettingActivity;
import com.velravik.video.addDevice.SearchActivity;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.device.listener.SimpleAnimationListener;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.device.videotype.LiveVideoActivity;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.mainpage.main.model.MainModelImpl;
import com.velravik.video.mainpage.main.presenter.MainPresenter;
import com.velravik.video.mainpage.main.presenter.MainPresenterImpl;
import com.velravik.video.mainpage.main.view.MainView;
import com.velravik.video.thumb.task.obtianDeviceThumb.PreObtainDeviceThumbTask;
import com.velravik.video.thumb.task.obtianDeviceThumb.PreObtainDeviceThumbTaskManager;
import com.velravik.video.tv.R;
import com.velravik.video.util.FileUtil;
import com.zrk.fisheye.util.SimpleAnimatorListener;

import java.util.ArrayList;
import java.util.List;

public class TVMainActivity extends BaseActivity implements MainView {

    private static final String TAG = "TVMainActivity";
    /**
     * Read once when the activity object is built; the receiver uses it for thumbnail paths and
     * showDeviceListPage uses it for prefetch tasks.
     */
    private final String account = UserCache.getCache().getUser().getAccountName();
    /**
     * Set only by makeSpecificItemFocus before a smooth scroll it starts, so the scroll listener
     * moves focus only at the end of that scroll and ignores scrolls the user makes.
     */
    private boolean scrollStateChangeByCode = false;
    /**
     * Both positions are set to the same index each time a card gains focus; onResume compares
     * them to choose between restarting the card in place and focusing it through
     * makeSpecificItemFocus.
     */
    private int oldFocusItemPosition = 0;
    private int newFocusItemPosition = 0;
    private static final int LEAVE_BY_CLICK_SETTING = 0;
    private static final int LEAVE_BY_CLICK_ITEM = 1;
    private int leaveBy = -1; //0代表离开页面是通过点击设置按钮实现的 1代表离开页面是通过点击recyclerView的某一项 -1代表其他，比如点击home键等

    /**
     * Gates the title key handling in onKeyDown, so on the empty page back, menu and down keys
     * fall through to the default handling.
     */
    private boolean hasDevices = false;
    private RelativeLayout rlMain;
    private RelativeLayout rlTitle;
    private TextView tvSettings;
    private boolean isTitleVisible;
    /**
     * Cleared by any key that shows or hides the title and by the empty page, so the delayed
     * auto-hide never overrides a choice the user already made.
     */
    private boolean titleShouldAutoHide = true;
    /**
     * Distance the title slides: showTitle animates translationY from 0 to this value and
     * hideTitle animates it back to 0.
     */
    private int titleHeightInPixel;

    private RecyclerView tvRecyclerView;
    private LinearLayoutManager rvLayoutManager;
    private List<CardInfo> cards;
    private CardListAdapter adapter;
    private ObtainThumbReceiver obtainThumbReceiver;
    /**
     * X positions of the first and last card slots that fit wholly on screen, both computed in
     * onCreate and used as scroll targets when a card gains focus.
     */
    private int firstCompleteVisibleCardX;
    private int lastCompleteVisibleCardX;

    private ViewStub stubNoDevice;

    /**
     * Handles thumbnail-ready broadcasts: it resolves the saved thumbnail path for the device,
     * stores it on the matching cards, and rebinds only the ones on screen that are not playing.
     */
    private class ObtainThumbReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String devId = intent.getStringExtra("device_id");
            String path = FileUtil.getDeviceThumbAbsolutePath(account, devId, 1);
            // An empty path means there is no saved thumbnail yet, so no card changes.
            if (TextUtils.isEmpty(path)) {
                return;
            }
            // The loop does not stop at the first match, so every card with this device id gets
            // the new path.
            for (int i = 0; i < cards.size(); i++) {
                if (devId.equals(cards.get(i).deviceId)) {
                    cards.get(i).snapPath = path;

                    int cFirst = rvLayoutManager.findFirstVisibleItemPosition();
                    int cLast = rvLayoutManager.findLastVisibleItemPosition();

                    //只更新可视范围内未播放视频的item
                    //因为非窗口内的item在滑动时自动发生了绑定
                    if ((i >= cFirst && i <= cLast) && !cards.get(i).isPlaying) {
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings back an existing instance in the task and finishes the
     * activities above it, instead of stacking a second home page.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TVMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private MainPresenter mainPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv);

        // initView runs first so that rlMain, rlTitle and the stub exist before the load can reach
        // showEmptyPage or showDeviceListPage.
        initView();
        initData();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidthInPixel = displayMetrics.widthPixels;
        int cardWidthInPixel = getResources().getDimensionPixelSize(R.dimen.dp360);
        // The screen width left after fitting whole cards is split evenly on both sides. For
        // example, a 1920 px screen and 540 px cards give 1920 % 540 = 300, so the first slot is
        // at 150 and the last at 1920 - 150 - 540 = 1230.
        int residualSpace = screenWidthInPixel % cardWidthInPixel;
        firstCompleteVisibleCardX = residualSpace / 2;
        lastCompleteVisibleCardX = screenWidthInPixel - firstCompleteVisibleCardX - cardWidthInPixel;
    }

    private void initData() {
        mainPresenter = new MainPresenterImpl(this, new MainModelImpl());
        mainPresenter.loadDevicesRemote();
    }

    private void initView() {
        titleHeightInPixel = getResources().getDimensionPixelSize(R.dimen.dp70);

        rlMain = (RelativeLayout) findViewById(R.id.rl_main);
        stubNoDevice = (ViewStub) findViewById(R.id.stub_no_device);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        tvSettings = (TextView) findViewById(R.id.tv_settings);
        // A focused settings button is shown white, bold, larger and with a shadow; losing focus
        // restores grey, normal and unshadowed text.
        tvSettings.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e(TAG, "tvSettings hasFocus:" + hasFocus);
                if (hasFocus) {
                    tvSettings.setTextColor(Color.parseColor("#ffffff"));
                    tvSettings.setTextSize(24);
                    tvSettings.setTypeface(null, Typeface.BOLD);
                    tvSettings.setShadowLayer(10, 0, 0, Color.parseColor("#99000000"));
                } else {
                    tvSettings.setTextColor(Color.parseColor("#333333"));
                    tvSettings.setTextSize(17);
                    tvSettings.setTypeface(null, Typeface.NORMAL);
                    tvSettings.setShadowLayer(0f, 0f, 0f, 0);

                }
            }
        });
        tvSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveBy = LEAVE_BY_CLICK_SETTING;
                Intent intent = new Intent(TVMainActivity.this, AccSettingActivity.class);
                // onActivityResult finishes this page when the settings page returns RESULT_OK.
                startActivityForResult(intent, 1001);
            }
        });
        findViewById(R.id.tv_device_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This also marks the leave as a settings leave, so onResume gives focus back to
                // the settings button.
                leaveBy = LEAVE_BY_CLICK_SETTING;
                MainActivity.toMainActivity(TVMainActivity.this);
            }
        });

        // Shown at start, and showTitle also gives the settings button focus, so the page opens
        // with focus on the title.
        showTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with the unregister in onPause, so thumbnail updates reach the cards only while
        // the page is in the foreground.
        registerObtainThumb();

        // Focus is restored according to how the page was left. With leaveBy at -1, nothing is
        // restored here. leaveBy is then reset, so a later leave by the home key is seen as one.
        switch (leaveBy) {
            case LEAVE_BY_CLICK_SETTING:
                tvSettings.setFocusable(true);
                tvSettings.requestFocus();
                break;
            case LEAVE_BY_CLICK_ITEM:
                if (oldFocusItemPosition == newFocusItemPosition) {
                    CardListAdapter.CardHolder vh = (CardListAdapter.CardHolder)
                            tvRecyclerView.findViewHolderForAdapterPosition(oldFocusItemPosition);
                    if (vh != null) {
                        adapter.go(true, cards.get(oldFocusItemPosition), vh, false, false);
                    }
                } else {
                    makeSpecificItemFocus(newFocusItemPosition);
                }
                break;
        }
        leaveBy = -1;
    }

    /**
     * A card that is completely visible gets focus at once. Otherwise the list smooth-scrolls to
     * it, and the scroll listener gives focus to newFocusItemPosition when that scroll goes idle.
     * The layout manager exists only after showDeviceListPage.
     */
    private void makeSpecificItemFocus(int itemPosition) {
        int cFirst = rvLayoutManager.findFirstCompletelyVisibleItemPosition();
        int cLast = rvLayoutManager.findLastCompletelyVisibleItemPosition();
        if (itemPosition >= cFirst && itemPosition <= cLast) {
            rvLayoutManager.findViewByPosition(itemPosition).requestFocus();
        } else {
            // The flag is set before the scroll starts, so the listener treats the resulting state
            // changes as this code's scroll.
            scrollStateChangeByCode = true;
            rvLayoutManager.smoothScrollToPosition(tvRecyclerView, null, itemPosition);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterObtainThumb();
    }

    private void registerObtainThumb() {
        // The null check keeps repeated onResume calls from registering a second receiver.
        if (obtainThumbReceiver == null) {
            obtainThumbReceiver = new ObtainThumbReceiver();
            IntentFilter filter = new IntentFilter("com.velravik.video.ACTION_UPDATE_DEVICE_THUMB");
            registerReceiver(obtainThumbReceiver, filter);
        }
    }

    private void unregisterObtainThumb() {
        if (obtainThumbReceiver != null) {
            unregisterReceiver(obtainThumbReceiver);
            // The reference is cleared so that the next onResume registers a fresh receiver.
            obtainThumbReceiver = null;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showEmptyPage() {
        // With hasDevices false, the title keys fall through to default handling; with no
        // auto-hide, the title stays on screen.
        hasDevices = false;
        titleShouldAutoHide = false;
        tvRecyclerView = (RecyclerView) findViewById(R.id.tv_recycler_view);
        tvRecyclerView.setVisibility(View.GONE);
        // Making the stub visible inflates its layout, so the no-device views below can be found
        // only after this line.
        stubNoDevice.setVisibility(View.VISIBLE);

        int cameraOffsetPixel = getResources().getDimensionPixelSize(R.dimen.dp10);
        int textOffsetPixel = getResources().getDimensionPixelSize(R.dimen.dp20);

        final RelativeLayout rl = (RelativeLayout) findViewById(R.id.root_no_device);
        final ImageView ivFlower = (ImageView) findViewById(R.id.iv_flower);
        final ImageView ivCamera = (ImageView) findViewById(R.id.iv_camera);
        final TextView tvNoDevice = (TextView) findViewById(R.id.tv_no_device);
        final TextView tvAddDevice = (TextView) findViewById(R.id.tv_add_device);
        tvAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.startActivity(TVMainActivity.this);
            }
        });

        // The background of the inflated root must be a TransitionDrawable; the flower animation
        // starts its 200 ms transition.
        final TransitionDrawable bg = (TransitionDrawable) rl.getBackground();

        // The camera rises and fades in from 0 to 200 ms. The flower fades in and the background
        // changes from 200 to 400 ms. The no-device text moves and fades in from 400 to 800 ms,
        // and the add-device button from 600 to 1000 ms. Each view becomes visible only when its
        // own animation starts.
        ObjectAnimator cameraA = ObjectAnimator.ofFloat(ivCamera, "translationY", cameraOffsetPixel, 0);
        cameraA.setDuration(200);
        cameraA.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ivCamera.setVisibility(View.VISIBLE);
            }
        });

        ObjectAnimator cameraA1 = ObjectAnimator.ofFloat(ivCamera, "alpha", 0, 1);
        cameraA1.setDuration(200);

        ObjectAnimator flowerA = ObjectAnimator.ofFloat(ivFlower, "alpha", 0, 1);
        flowerA.setDuration(200);
        flowerA.setStartDelay(200);
        flowerA.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                ivFlower.setVisibility(View.VISIBLE);
                bg.startTransition(200);
            }
        });

        ObjectAnimator noDeviceA = ObjectAnimator.ofFloat(tvNoDevice, "translationY", textOffsetPixel, 0);
        noDeviceA.setDuration(400);
        noDeviceA.setStartDelay(400);
        noDeviceA.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvNoDevice.setVisibility(View.VISIBLE);
            }
        });

        ObjectAnimator noDeviceA1 = ObjectAnimator.ofFloat(tvNoDevice, "alpha", 0, 1);
        noDeviceA1.setDuration(400);
        noDeviceA1.setStartDelay(400);

        ObjectAnimator addDeviceA = ObjectAnimator.ofFloat(tvAddDevice, "translationY", textOffsetPixel, 0);
        addDeviceA.setDuration(400);
        addDeviceA.setStartDelay(600);
        addDeviceA.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvAddDevice.setVisibility(View.VISIBLE);
            }
        });

        ObjectAnimator addDeviceA1 = ObjectAnimator.ofFloat(tvAddDevice, "alpha", 0, 1);
        addDeviceA1.setDuration(400);
        addDeviceA1.setStartDelay(600);

        AnimatorSet as = new AnimatorSet();
        // All animators are joined with with(), so they start together and the order shown comes
        // only from their start delays.
        as.play(cameraA).with(cameraA1).with(flowerA)
                .with(noDeviceA).with(noDeviceA1)
                .with(addDeviceA).with(addDeviceA1);

        as.start();
    }

    @Override
    public void showDeviceListPage(List<Device> devices) {
        hasDevices = true;
        rlMain.setBackgroundResource(R.drawable.bg_main_page);

        tvRecyclerView = (RecyclerView) findViewById(R.id.tv_recycler_view);
        cards = new ArrayList<>();
        // The cards are built from DeviceCache, not from the devices argument. The list is sorted
        // with DeviceComparator and only devices that pass isIpc become cards, each marked online
        // when its online type is ONLINE.
        List<Device> ipcDevices = DeviceCache.getInstance().getAllDevices();
        DeviceHelper.sortVideoDevice(ipcDevices, new DeviceHelper.DeviceComparator());
        for (Device device : ipcDevices) {
            if (DeviceHelper.isIpc(device)) {
                cards.add(new CardInfo(device.getDeviceId(), device.getAlias(), device.getOnlineType() == OnlineType.ONLINE));
            }
        }
        adapter = new CardListAdapter(TVMainActivity.this, cards);
        adapter.setOnCardFocusChangeListener(new CardListAdapter.OnCardFocusChangeListener() {
            @Override
            public void onCardFocusChange(View v, boolean hasFocus, int position) {
                Log.e(TAG, "" + position + ":" + hasFocus);
                if (hasFocus) {
                    oldFocusItemPosition = position;
                    newFocusItemPosition = position;

                    int cFirst = rvLayoutManager.findFirstVisibleItemPosition();
                    int cLast = rvLayoutManager.findLastVisibleItemPosition();
                    if (position >= cLast) {
                        View v1 = rvLayoutManager.findViewByPosition(position);
                        tvRecyclerView.smoothScrollBy(((int) v1.getX()) - lastCompleteVisibleCardX, 0);
                    } else if (position <= cFirst) {
                        View v1 = rvLayoutManager.findViewByPosition(position);
                        tvRecyclerView.smoothScrollBy(((int) v1.getX()) - firstCompleteVisibleCardX, 0);
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new CardListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // This makes onResume restart or refocus the card after returning from live video,
                // and makes onStop skip its own handling of the focused card.
                leaveBy = LEAVE_BY_CLICK_ITEM;
                String deviceId = cards.get(position).deviceId;
                // A camera that supports suspend is woken first, as InfoDialog does.
                Device device = DeviceCache.getInstance().getDevice(deviceId);
                if (DeviceFeatureHelper.isSuspend(device)) {
                    SuspendManager.suspend(device, SuspendLevel.CANCEL_SUSPEND);
                }
                // From Lollipop on, the card view gets the device id as its transition name and is
                // passed on for a shared-element transition into LiveVideoActivity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    v.setTransitionName(deviceId);
                    LiveVideoActivity.startActivity(TVMainActivity.this, deviceId, v , deviceId);
                } else {
                    LiveVideoActivity.startActivity(TVMainActivity.this, deviceId);
                }
            }
        });
        rvLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        tvRecyclerView.setLayoutManager(rvLayoutManager);
        // A zero change duration lets notifyItemChanged from the thumbnail receiver swap the image
        // without a crossfade.
        tvRecyclerView.getItemAnimator().setChangeDuration(0);
        // When focus lands on the RecyclerView itself, for example after hideTitle requests it,
        // focus is passed on to the last focused card.
        tvRecyclerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e(TAG, "RecyclerView hasFocus:" + hasFocus);

                if (hasFocus) {
                    makeSpecificItemFocus(oldFocusItemPosition);
                }
            }
        });
        tvRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Log.e(TAG, "onScrollStateChanged:" + newState);
                if (scrollStateChangeByCode) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Focus goes to newFocusItemPosition, not to the position passed to
                        // makeSpecificItemFocus, and the flag is cleared so later user scrolls do
                        // not move focus.
                        rvLayoutManager.findViewByPosition(newFocusItemPosition).requestFocus();
                        scrollStateChangeByCode = false;
                    }
                }
            }
        });
        tvRecyclerView.setAdapter(adapter);

        tvRecyclerView.setLayoutAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The title hides 3 seconds after the list's layout animation ends, but only if no
                // key or empty page has cleared titleShouldAutoHide, and the flag is cleared so
                // this happens only once.
                rlTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (titleShouldAutoHide) {
                            hideTitle();
                            titleShouldAutoHide = false;
                        }
                    }
                }, 3000);
            }
        });

        // One prefetch task is queued per card; a finished thumbnail comes back through the
        // broadcast that ObtainThumbReceiver handles.
        for (int i = 0; i < cards.size(); i++) {
            PreObtainDeviceThumbTaskManager.getInstance().executorTask(
                    new PreObtainDeviceThumbTask(account, cards.get(i).deviceId, 1, false));
        }
    }

    @Override
    public void notifyLogoutState(String error) {

    }

    private void showTitle() {
        // isTitleVisible changes before the animation runs, so a key pressed during the slide
        // already sees the new state.
        isTitleVisible = true;
        ObjectAnimator oa = ObjectAnimator.ofFloat(rlTitle, "translationY", 0, titleHeightInPixel);
        oa.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                rlTitle.setVisibility(View.VISIBLE);
                // The settings button is made focusable again here because hideTitle leaves it
                // unfocusable.
                tvSettings.setFocusable(true);
                tvSettings.requestFocus();
            }
        });
        oa.setDuration(400);
        oa.start();
    }

    private void hideTitle() {
        isTitleVisible = false;
        ObjectAnimator oa = ObjectAnimator.ofFloat(rlTitle, "translationY", titleHeightInPixel, 0);
        oa.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the slide ends, focus moves to the list, and the settings button becomes
                // unfocusable so the D-pad cannot reach the hidden title.
                tvRecyclerView.requestFocus();
                rlTitle.setVisibility(View.GONE);
                tvSettings.setFocusable(false);
            }
        });
        oa.setDuration(400);
        oa.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With devices shown, back and down hide a visible title instead of leaving or moving, and
        // menu toggles the title. These keys are consumed and clear the auto-hide; every other
        // case goes to the default handling.
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //当有设备时 按返回键优先隐藏title
                if (isTitleVisible && hasDevices) {
                    titleShouldAutoHide = false;
                    hideTitle();
                    return handled;
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                if (hasDevices) {
                    titleShouldAutoHide = false;
                    if (isTitleVisible) {
                        hideTitle();
                    } else {
                        showTitle();
                    }
                    return handled;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (isTitleVisible && hasDevices) {
                    titleShouldAutoHide = false;
                    hideTitle();
                    return handled;
                }
                break;
        }

        handled = super.onKeyDown(keyCode, event);
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that returns RESULT_OK finishes this page, whatever its request code.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        data.getStringExtra("device_id");
    }

    @Override
    protected void onStop() {
        super.onStop();
        //不是通过点击设置或卡片离开时，通知adapter处理当前焦点卡片
        // Before the list has arrived there is no card to handle.
        if(leaveBy != LEAVE_BY_CLICK_ITEM && leaveBy != LEAVE_BY_CLICK_SETTING && tvRecyclerView != null) {
            // The card at the last focused position is stopped through go(false, ...) only if its
            // view holder still exists.
            CardListAdapter.CardHolder vh = (CardListAdapter.CardHolder)
                    tvRecyclerView.findViewHolderForAdapterPosition(oldFocusItemPosition);
            if (vh != null) {
                // A card stopped while playing plays again in onResume, as after a card click.
                if (cards.get(oldFocusItemPosition).isPlaying) {
                    leaveBy = LEAVE_BY_CLICK_ITEM;
                }
                adapter.go(false, cards.get(oldFocusItemPosition), vh, false, false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cards' shared player and video presenter go with the page.
        if (adapter != null) {
            adapter.release();
        }
    }
}
