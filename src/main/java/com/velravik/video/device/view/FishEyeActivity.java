/*
 * Shows a device's live video in a square fisheye player and lets the user set image flip, install
 * orientation and video quality on that device. onCreate runs initView, which wires both radio
 * groups and the quality picker, then initPlayer, which sizes and starts the player, then getFlip,
 * which reads the device's flip and checks the matching button. The flipType field is shared by
 * getFlip and onCheckedChanged, and because checking a flip button fires onCheckedChanged, a flip
 * read from the device is sent back through setFlip. Install orientation is stored per account and
 * device, 1 for horizontal and 0 for vertical.
 */
package com.velravik.video.device.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;

import com.velravik.player.SPlayer;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.video.device.RecordListActivity;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.videotype.BaseVideoActivity;
import com.velravik.video.preference.GlobalPrefs;
import com.velravik.video.tv.R;
import com.velravik.video.util.FishUtil;
import com.zrk.fisheye.render.FishEyeRender;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FishEyeActivity extends BaseVideoActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(com.velravik.sdk.R.id.title) TextView title;
    @BindView(R.id.splayer) SPlayer splayer;
    @BindView(R.id.num_picker) NumberPicker numberPicker;
    @BindView(R.id.quality_group) RadioGroup flipGroup;
    @BindView(R.id.flip) TextView flipText;
    @BindView(R.id.quality) TextView quality;
    @BindView(R.id.orientation_group) RadioGroup orientationGroup;
    @BindView(R.id.flip1) RadioButton flip1;
    @BindView(R.id.flip2) RadioButton flip2;
    @BindView(R.id.flip3) RadioButton flip3;
    @BindView(R.id.flip4) RadioButton flip4;
    @BindView(R.id.horizon) RadioButton horizon;
    @BindView(R.id.vertical) RadioButton vertical;
    @BindView(R.id.capture) Button capture;
    @BindView(R.id.record) Button record;
    @BindView(R.id.audio) Button audio;
    @BindView(R.id.talk) Button talk;
    @BindView(R.id.cloud) Button cloud;
    @BindView(R.id.disk) Button disk;
    @BindView(R.id.title_ly) RelativeLayout titleRl;
    @BindView(R.id.player_operate) LinearLayout playerOperate;
    @BindView(R.id.player_history) LinearLayout playerHistory;
    @BindView(R.id.divider_1) View divider1;
    @BindView(R.id.divider_2) View divider2;

    /**
     * Holds the last flip read from or chosen for the device; it stays HORIZONTAL until getFlip
     * answers and is overwritten on every flip button change.
     */
    FlipType flipType = FlipType.HORIZONTAL;

    /**
     * Only the device id goes into the intent, under the "device_id" extra.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent();
        intent.setClass(context, FishEyeActivity.class);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are wired before the player starts and before the flip read, whose answer reaches
        // the main thread later.
        initView();
        initPlayer();
        getFlip();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_fisheye;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        videoPresenter.release();
    }

    private void initView() {
        title.setText(device.getAlias());
        // The quality picker covers 0 to 100 and starts at 10; onClickQuality sends its current
        // value unchanged.
        numberPicker.setMaxValue(100);
        numberPicker.setMinValue(0);
        numberPicker.setValue(10);
        flipGroup.setOnCheckedChangeListener(this);
        // Each choice applies the render scene at once and saves it under account name + device_id
        // + "InstallOrientation", so account "a" with device "d" uses the key
        // "adInstallOrientation".
        orientationGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.horizon:
                        videoPresenter.setInstallOrientation(FishEyeRender.DisplayScene.DOME_HORIZONTAL);
                        GlobalPrefs.getPreferences(VelravikApplication.get())
                                .putInt(UserCache.getCache().getUser().getAccountName() +
                                                device_id + "InstallOrientation",
                                        1);
                        break;
                    case R.id.vertical:
                        videoPresenter.setInstallOrientation(FishEyeRender.DisplayScene.DOME_VERTICAL);
                        GlobalPrefs.getPreferences(VelravikApplication.get())
                                .putInt(UserCache.getCache().getUser().getAccountName() +
                                                device_id + "InstallOrientation",
                                        0);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initPlayer() {
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        // The player is made square: width and height both take the screen width, so a
        // 1080-pixel-wide display gives 1080 × 1080.
        ViewGroup.LayoutParams layoutParams = splayer.getLayoutParams();
        layoutParams.width = metrics.widthPixels;
        layoutParams.height = layoutParams.width;
        splayer.setLayoutParams(layoutParams);
        // The presenter is initialised, given the device id and prepared before the delayed start
        // below.
        videoPresenter.initPlay(metrics.widthPixels, 1f, ScreenType.One);
        videoPresenter.setData(device_id);
        videoPresenter.prepare();
        // The Handler is created on the thread running onCreate, so this block runs there 200 ms
        // later; it starts video, sets the camera type from the device, then applies the saved
        // scene.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                videoPresenter.startVideo();
                videoPresenter.setCameraType(FishUtil.getCameraType(device));
                Log.e("FishUtil","FishUtil.getFishDisplayScene(device_id) : " + FishUtil.getFishDisplayScene(device_id));
                // 0 = vertical install, 1 = horizontal install
                switch (FishUtil.getFishDisplayScene(device_id)) {
                    case 0:
                        videoPresenter.setInstallOrientation(FishEyeRender.DisplayScene.DOME_VERTICAL);
                        GlobalPrefs.getPreferences(VelravikApplication.get())
                                .putInt(UserCache.getCache().getUser().getAccountName() +
                                        device_id + "InstallOrientation",
                                        0);
                        vertical.setChecked(true);
                        break;
                    case 1:
                        videoPresenter.setInstallOrientation(FishEyeRender.DisplayScene.DOME_HORIZONTAL);
                        GlobalPrefs.getPreferences(VelravikApplication.get())
                                .putInt(UserCache.getCache().getUser().getAccountName() +
                                                device_id + "InstallOrientation",
                                        1);
                        horizon.setChecked(true);
                        break;
                }
            }
        }, 200);
    }

    /**
     * Empty here; video is started in initPlayer's delayed block.
     */
    @Override
    protected void playVideo() {

    }

    /**
     * Reads the flip on a new thread and handles the answer on the main thread; flip1 to flip4
     * stand for HORIZONTAL, TURN180, UPRIGHT and VERTICAL, the same mapping onCheckedChanged uses
     * in reverse.
     */
    private void getFlip() {
        GetFlipRequest getFlipRequest = new GetFlipRequest();
        getFlipRequest.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getFlip(device.getCmdDeviceInfo(), getFlipRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetFlipResponse>() {
                    @Override public void call(GetFlipResponse getFlipResponse) {
                        flipType = getFlipResponse.getFlip_type();
                        switch (flipType) {
                            case HORIZONTAL:
                                flip1.setChecked(true);
                                break;
                            case TURN180:
                                flip2.setChecked(true);
                                break;
                            case UPRIGHT:
                                flip3.setChecked(true);
                                break;
                            case VERTICAL:
                                flip4.setChecked(true);
                                break;
                            default:
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        throwable.getLocalizedMessage();
                    }
                });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id outside flip1 to flip4 keeps the previous flipType, and that value is still sent
        // by setFlip below.
        switch (checkedId) {
            case R.id.flip1:
                flipType = FlipType.HORIZONTAL;
                break;
            case R.id.flip2:
                flipType = FlipType.TURN180;
                break;
            case R.id.flip3:
                flipType = FlipType.UPRIGHT;
                break;
            case R.id.flip4:
                flipType = FlipType.VERTICAL;
                break;
            default:
                break;
        }
        setFlip(flipType);
    }

    /**
     * Both history buttons open RecordListActivity for this device and differ only in the data
     * type, DISK here and CLOUD below.
     */
    public void onClickDisk(View view) {
        RecordListActivity.startActivity(this, device_id, VideoDataType.DISK);
    }

    public void onClickCloud(View view) {
        RecordListActivity.startActivity(this, device_id, VideoDataType.CLOUD);
    }

    /**
     * Success is ignored. A failure reads the device's flip back, so the checked button shows the
     * flip the device has.
     */
    public void setFlip(FlipType flipType) {
        SetFlipRequest setFlipRequest = new SetFlipRequest();
        // Channel 1 is used for every device request in this activity.
        setFlipRequest.setCh_no(1);
        setFlipRequest.setFlip_type(flipType);
        Velravik.get().getDeviceSdk().command().setFlip(device.getCmdDeviceInfo(), setFlipRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override public void call(BaseCmdResponse response) {

                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        getFlip();
                    }
                });
    }

    /**
     * Sends the picker value as video quality; both the response and any error are ignored, so the
     * picker keeps its value whatever the outcome.
     */
    public void onClickQuality(View view) {
        SetVideoRequest videoRequest = new SetVideoRequest();
        videoRequest.setCh_no(1);
        videoRequest.setVideo_quality(numberPicker.getValue());
        Velravik.get().getDeviceSdk().command().setVideo(device.getCmdDeviceInfo(), videoRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetVideoResponse>() {
                    @Override
                    public void call(SetVideoResponse response) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void onTopMenuItemSelected(int position) {

    }

    /**
     * Shows or hides the title bar, controls, dividers, flip group and quality picker together;
     * the player and the orientation group are not set here.
     */
    protected void setViewVisibility(int viewVisibility) {
        titleRl.setVisibility(viewVisibility);
        playerOperate.setVisibility(viewVisibility);
        playerHistory.setVisibility(viewVisibility);
        divider1.setVisibility(viewVisibility);
        divider2.setVisibility(viewVisibility);
        flipText.setVisibility(viewVisibility);
        numberPicker.setVisibility(viewVisibility);
        flipGroup.setVisibility(viewVisibility);
        quality.setVisibility(viewVisibility);
    }
}
