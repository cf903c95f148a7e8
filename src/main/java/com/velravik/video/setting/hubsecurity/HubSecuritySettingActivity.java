/*
 * Shows a hub's guard mode as a toggle and lets the user switch it, with a link to the alarm
 * settings. The device id from the intent is resolved through DeviceCache to that device's hub
 * device. A HubSecurityPresenterImpl built on the hub does the reads and writes. Each onResume
 * refreshes the toggle from the hub. Flipping the toggle sends IN_GUARD or OUT_GUARD, and a
 * success toast follows.
 */
package com.velravik.video.setting.hubsecurity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.iotdevice.func.hub.GuardModel;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.security.SettingSecurityActivity;
import com.velravik.video.tv.R;
import com.zrk.toggle.SmoothToggleButton;

public class HubSecuritySettingActivity extends BaseActivity implements HubSecurityView {

    @BindView(R.id.hub_security_mode_stb)
    SmoothToggleButton securityStb;
    private Device hubDevice;
    private String deviceId;
    private HubSecurityPresenterImpl hubSecurityPresenter;

    @OnClick(R.id.hub_security_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.hub_security_alarm_tv)
    void onClickHubAlarm() {
        // Passes the device id from the intent, not the hub's id.
        SettingSecurityActivity.startActivity(this, deviceId);
    }

    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent();
        intent.setClass(context, HubSecuritySettingActivity.class);
        // The "deviceId" key must match the one read in loadIntent.
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hub_security_setting);
        ButterKnife.bind(this);
        loadIntent();
        // loadIntent must run first so hubDevice is set before the presenter installs its HubFunc
        // on it.
        hubSecurityPresenter = new HubSecurityPresenterImpl(this, hubDevice);

        securityStb.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override
            public void onSwitch(View view, boolean on) {
                // On maps to IN_GUARD and off to OUT_GUARD, the same mapping onObtainGuardModel
                // uses in reverse.
                if (on) {
                    hubSecurityPresenter.controlGuardMode(GuardModel.IN_GUARD);
                } else {
                    hubSecurityPresenter.controlGuardMode(GuardModel.OUT_GUARD);

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the mode each time the screen returns to the foreground, so the toggle reflects
        // changes made elsewhere.
        hubSecurityPresenter.obtainGuardModel();
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra("deviceId");
           // Two lookups: first the device named in the intent, then the device named by its hub
           // id; the presenter works on the second.
           hubDevice = DeviceCache.getInstance().getDevice(DeviceCache.getInstance().getDevice(deviceId).getHubDeviceId());
        } else {
            finish();
        }
    }

    @Override
    public void onObtainGuardModel(GuardModel guardModel) {
        // Any mode other than IN_GUARD shows the toggle as off.
        if (guardModel==GuardModel.IN_GUARD){
            securityStb.setChecked(true);
        } else {
            securityStb.setChecked(false);

        }

    }

    @Override
    public void onControlGuardMode() {
        Toast.makeText(getApplicationContext(),R.string.set_security_success,Toast.LENGTH_SHORT).show();
    }
}
