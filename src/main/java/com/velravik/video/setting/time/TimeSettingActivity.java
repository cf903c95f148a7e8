/*
 * Android screen that shows a device's time and time zone and sends a new time to the device. The
 * device id arrives as an intent extra. onCreate reads it, binds the views, picks which rows to
 * show by product type, then asks the presenter to load the data. The results come back through
 * the view callbacks into the time and timeZone fields. Results from the time or zone screens
 * arrive in onActivityResult and feed the same callbacks. The ensure and sync buttons send the
 * stored values through the presenter, and onSetTimeSucc shows a toast and closes the screen.
 */
package com.velravik.video.setting.time;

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

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.time.devicetime.DeviceTimeActivity;
import com.velravik.video.setting.time.devicezone.DeviceTimeZoneActivity;
import com.velravik.video.setting.time.model.TimeSettingModelImpl;
import com.velravik.video.setting.time.presenter.TimeSettingPresenter;
import com.velravik.video.setting.time.presenter.TimeSettingPresenterImpl;
import com.velravik.video.tv.R;
import com.velravik.video.util.DateTimeUtil;
import com.velravik.video.util.ToastUtil;

public class TimeSettingActivity extends BaseActivity implements TimeSettingView {
    /**
     * Prefixed with the class name to keep it apart from other screens' extras.
     */
    private static final String KEY_DEVICE_ID = TimeSettingActivity.class.getName() + ".KEY_DEVICE_ID";
    @BindView(R.id.velravik_setting_device_time_tv)
    TextView timeTv;
    @BindView(R.id.velravik_setting_device_zone_tv)
    TextView zoneTv;
    @BindView(R.id.velravik_setting_aqi_season_rl)
    RelativeLayout selectSeasonRl;
    @BindView(R.id.velravik_setting_device_time_rl)
    RelativeLayout deviceTimeRl;
    @BindView(R.id.tv_sync_device_time)
    TextView tvSyncDevTime;

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }

    /**
     * Device time in seconds, which onGetTime multiplies by 1000 for display. It is 0 until loaded
     * or picked.
     */
    long time = 0L;
    /**
     * Zone string as received from the presenter or the zone screen. It is sent back unchanged
     * with every setTime call.
     */
    String timeZone = "";
    private String mDeivceId;
    private TimeSettingPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_setting);
        // Must run before the cache lookup below, which needs mDeivceId.
        loadIntent();
        ButterKnife.bind(this);
        // SYLPH devices hide the device time row and show the season row instead
        if (DeviceCache.getInstance().getDevice(mDeivceId).getProductTypes().get(0) == ProductType.SYLPH) {
            deviceTimeRl.setVisibility(View.GONE);
            selectSeasonRl.setVisibility(View.VISIBLE);
            tvSyncDevTime.setVisibility(View.VISIBLE);
        } else {
            deviceTimeRl.setVisibility(View.VISIBLE);
            selectSeasonRl.setVisibility(View.GONE);
            tvSyncDevTime.setText("");
        }
        // Created after binding, because its callbacks write into the bound views.
        mPresenter = new TimeSettingPresenterImpl(new TimeSettingModelImpl(), this);
        mPresenter.loadData(mDeivceId);
    }

    @OnClick(R.id.velravik_setting_sync_phone_rl)
    void onClickSync() {
        // Sends the phone's current time in seconds together with the stored zone. For example,
        // 1234567 ms becomes 1234.
        mPresenter.setTime(mDeivceId, System.currentTimeMillis() / 1000, timeZone);
    }

    @OnClick(R.id.velravik_socket_title_ensure)
    void onClickEnsure() {
        // Sends whatever time is stored: the loaded value, unless a result from the time screen
        // replaced it.
        mPresenter.setTime(mDeivceId, time, timeZone);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Entry point for other screens. loadIntent calls finish() when the id extra is empty.
     */
    public static void startActivity(Context context, String mDeviceId) {
        Intent i = new Intent(context, TimeSettingActivity.class);
        i.putExtra(KEY_DEVICE_ID, mDeviceId);
        context.startActivity(i);
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String deviceID = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceID)) {
            finish();
        }
        mDeivceId = deviceID;
    }

    @OnClick(R.id.velravik_setting_device_time_rl)
    void onClickDeviceTime() {
        // Passes the current time in seconds so the time screen can start from it.
        DeviceTimeActivity.startActivity(this, mDeivceId, time);
    }

    @OnClick(R.id.velravik_setting_time_zone_rl)
    void onClickDeviceTimeZone() {
        DeviceTimeZoneActivity.startActivity(this, mDeivceId, timeZone);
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
    public void onGetTime(long time) {
        this.time = time;
        // Seconds are turned into milliseconds for formatting.
        timeTv.setText(DateTimeUtil.getTimeStringDefaultPattern(time * 1000));
    }

    @Override
    public void onGetTimeZone(String zone) {
        timeZone = zone;
        zoneTv.setText(zone);
    }

    @Override
    public void onSetTimeSucc() {
        ToastUtil.showToast(getApplicationContext(), R.string.set_time_success);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled. The "from" extra tells which screen
        // answered.
        if (data != null && resultCode == RESULT_OK) {
            String from = data.getStringExtra("from");
            if (TextUtils.equals(from, DeviceTimeActivity.class.getName())) {
                // A missing field defaults to 0, except day, which defaults to 1.
                int year = data.getIntExtra("year", 0);
                int month = data.getIntExtra("month", 0);
                int day = data.getIntExtra("day", 1);
                int hour = data.getIntExtra("hour", 0);
                int minute = data.getIntExtra("minute", 0);

                // Seconds are fixed at 0. The result in milliseconds is divided by 1000 to match
                // the seconds-based time field, for example 90000 ms becomes 90.
                long ms = DateTimeUtil.getTimeMillis(year, month, day, hour, minute, 0);
                onGetTime(ms / 1000);
            } else if (TextUtils.equals(from, DeviceTimeZoneActivity.class.getName())) {
                String timeZone = data.getStringExtra("timeZone");
                onGetTimeZone(timeZone);
            }
        }
    }
}
