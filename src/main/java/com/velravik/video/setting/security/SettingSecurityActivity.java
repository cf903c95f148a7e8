/*
 * Shows and edits a device's motion and sound detection levels, started with the device ID in an
 * intent extra. onCreate wires the views and a presenter, then onResume asks the presenter to load
 * both levels for the current channel. The presenter answers through the SettingSecurityView
 * callbacks, which cache each level and show its label. Tapping a row opens an AlarmDialog preset
 * to the cached level, and confirming sends the chosen level back through the presenter. Loading
 * is shown with the base activity's indicator and errors with a toast.
 */
package com.velravik.video.setting.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.security.model.SettingSecurityModelImpl;
import com.velravik.video.setting.security.presenter.SettingSecurityPresenter;
import com.velravik.video.setting.security.presenter.SettingSecurityPresenterImpl;
import com.velravik.video.tv.R;

public class SettingSecurityActivity extends BaseActivity implements SettingSecurityView {

    /**
     * Intent extra key under which startActivity stores the device ID that loadIntent reads.
     */
    public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
    @BindView(R.id.velravik_setting_security_motion_tv)
    TextView motionTv;
    @BindView(R.id.velravik_setting_security_sound_tv)
    TextView soundTv;
    private SettingSecurityPresenter mPresenter;
    private String mDeviceId;
    /**
     * Last levels the device reported; null until the presenter answers, and left unchanged when a
     * null level arrives.
     */
    private AlarmLevel motion_dection;
    private AlarmLevel sound_detection;
    @BindView(R.id.velravik_setting_security_channel_rl)
    RelativeLayout channelRl;

    @BindView(R.id.security_channel_selected_channel_no_tv)
    TextView mChannnelSelectedTv;
    /**
     * Channel sent with every load and set request; it starts at 1 and nothing in this class
     * changes it, though onResume shows it in the channel row.
     */
    private int mChannelSelected = 1;

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        this.finish();
    }

    public static void startActivity(Context context, String deviceId){
        Intent i = new Intent(context,SettingSecurityActivity.class);
        i.putExtra(KEY_DEVICE_ID,deviceId);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_security);
        ButterKnife.bind(this);
        // The presenter is created before loadIntent, but its first use is in onResume, after
        // mDeviceId has been set.
        mPresenter = new SettingSecurityPresenterImpl(new SettingSecurityModelImpl(), this);
        loadIntent();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes both levels each time the screen returns
        // to the foreground.
        mPresenter.loadData(mDeviceId, mChannelSelected);
        // The channel row is shown only when the device's product types include NVR or DVR; a
        // device missing from the cache shows no channel row.
        Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        if (device != null && (device.getProductTypes().contains(ProductType.NVR) ||
                device.getProductTypes().contains(ProductType.DVR))) {
            channelRl.setVisibility(View.VISIBLE);
            mChannnelSelectedTv.setText(mChannelSelected + "");
        } else { // 非NVR
            channelRl.setVisibility(View.GONE);
        }
    }

    private void loadIntent() {
        Intent i = getIntent();
        if (i == null) {
            finish();
        }
        String deviceID = i.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceID)) {
            finish();
        }
        mDeviceId = deviceID;

    }

    @OnClick(R.id.velravik_setting_security_motion_rl)
    void onClickMotion() {
        // -1 stands for an unknown level; AlarmDialog.selectWhich ignores it, so no row starts
        // checked and OK only dismisses.
        int which = -1;
        if (motion_dection != null) {
            which = motion_dection.getIntVal();
        }
        AlarmDialog.create(this, getResources().getString(R.string.setting_security_motion))
                .setOnDialogCallback(new AlarmDialog.OnDialogCallback() {
                    // Choosing a row only moves the check mark; nothing is sent until OK.
                    @Override
                    public void onRadioChosen(AlarmDialog dialog, int which, AlarmLevel alarmLevel) {

                    }

                    @Override
                    public void onEnsure(AlarmDialog dialog, int which, AlarmLevel alarmLevel) {
                        // Dismiss first, since AlarmDialog leaves closing to its callback.
                        dialog.dismiss();
                        mPresenter.setMotionDetectionLevel(mDeviceId, alarmLevel, mChannelSelected);
                    }
                })
                .selectWhich(which).show();
    }

    @OnClick(R.id.velravik_setting_security_sound_rl)
    void onClickSound() {
        int which = -1;
        if (sound_detection != null) {
            which = sound_detection.getIntVal();
        }

        AlarmDialog.create(this, getResources().getString(R.string.setting_security_sound))
                .setOnDialogCallback(new AlarmDialog.OnDialogCallback() {
                    @Override
                    public void onRadioChosen(AlarmDialog dialog, int which, AlarmLevel alarmLevel) {

                    }

                    @Override
                    public void onEnsure(AlarmDialog dialog, int which, AlarmLevel alarmLevel) {
                        // Same flow as the motion row, but the level goes to the sound detection
                        // setter.
                        dialog.dismiss();
                        mPresenter.setSoundDetectionLevel(mDeviceId, alarmLevel, mChannelSelected);
                    }

                })
                .selectWhich(which).show();
    }

    @Override
    public void showLoading() {
        loading();
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    public void showError(String err) {
        Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetMotionDetection(AlarmLevel motion_detection) {
        // A null level leaves both the cached value and the label as they were.
        if (motion_detection != null) {
            motion_dection = motion_detection;
            motionTv.setText(getAlarmLevelString(motion_detection));
        }
    }

    /**
     * Maps a level to a string resource ID; Close and any level without a case fall back to the
     * close label. Callers must pass a non-null level, since switching on null throws.
     */
    private int getAlarmLevelString(AlarmLevel alarmLevel) {

        int resId = R.string.alarm_level_close;
        switch (alarmLevel) {
            case Close:
                break;
            case Low:
                resId = R.string.alarm_level_low;
                break;
            case Medium:
                resId = R.string.alarm_level_medium;
                break;
            case High:
                resId = R.string.alarm_level_high;
                break;
        }
        return resId;
    }

    @Override
    public void onGetSoundDetection(AlarmLevel sound_detection) {
        if (sound_detection != null) {
            this.sound_detection = sound_detection;
            soundTv.setText(getAlarmLevelString(sound_detection));
        }
    }
}
