/*
 * Lets the user pick 50Hz or 60Hz as the power frequency of the device whose id arrives in the
 * "deviceId" extra. onCreate reads the id and builds the presenter with a PowerFreqModelImpl. It
 * asks the presenter to load the current value, then fills a single-check list whose row order is
 * 50Hz, then 60Hz, with row 0 checked. The presenter answers through onGetPowerFreq, which moves
 * the check mark, and through the loading, error and success callbacks. Choosing a row sends the
 * matching frequency; on success a toast is shown and the screen closes.
 */
package com.velravik.video.setting.powerfreq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.powerfreq.model.PowerFreqModelImpl;
import com.velravik.video.setting.powerfreq.presenter.PowerFreqPresenter;
import com.velravik.video.setting.powerfreq.presenter.PowerFreqPresenterImpl;
import com.velravik.video.setting.time.devicezone.OnSingleCheckSelectCallback;
import com.velravik.video.setting.time.devicezone.SingleCheckAdapter;
import com.velravik.video.tv.R;
import com.velravik.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PowerFrequencyActivity extends BaseActivity implements PowerFreqView, OnSingleCheckSelectCallback {


    /**
     * The extra key must match the one read in loadIntent.
     */
    public static void startActivity(Activity from, String deviceId) {
        Intent i = new Intent(from, PowerFrequencyActivity.class);
        i.putExtra("deviceId", deviceId);
        from.startActivity(i);
    }

    /**
     * Set only by loadIntent and passed unchanged to every presenter call.
     */
    private String mDeivceId;

    PowerFreqPresenter mPresenter;
    @BindView(R.id.velravik_setting_device_power_freq_lv)
    ListView powerLv;

    @OnClick(R.id.img_titlebar_right)
    void onClickBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_frequency);
        ButterKnife.bind(this);

        loadIntent();

        mPresenter = new PowerFreqPresenterImpl(new PowerFreqModelImpl(), this);
        // onGetPowerFreq leaves the check unchanged while the list has no adapter, and the adapter
        // is only set a few lines below.
        mPresenter.loadData(mDeivceId);
        List<String> list = new ArrayList<String>();
        list.add("50Hz");
        list.add("60Hz");
        // Row 0 (50Hz) is checked until the loaded value arrives; this activity receives the
        // onSelect callbacks.
        powerLv.setAdapter(new SingleCheckAdapter(this, list, 0, this));

    }


    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String deviceID = intent.getStringExtra("deviceId");
        if (TextUtils.isEmpty(deviceID)) {
            finish();
        }
        mDeivceId = deviceID;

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
    public void onGetPowerFreq(PowerFrequency powerFrequency) {
        ListAdapter adapter = powerLv.getAdapter();
        if (adapter != null) {
            SingleCheckAdapter scAdapter = (SingleCheckAdapter) adapter;
            // Row indexes follow the list order: _60HZ checks row 1, and any other value, null
            // included, checks row 0 (50Hz).
            scAdapter.setSelectItem(powerFrequency == PowerFrequency._60HZ ? 1 : 0);
        }
    }

    @Override
    public void onSetPowerfreqSucc() {
        ToastUtil.showToast(getApplicationContext(),R.string.success);
        // The screen closes after a successful change, so the user sees only the toast.
        finish();
    }

    @Override
    public void onSelect(View view, String item, int position) {
        PowerFrequency pw;
        // Position 0 maps to _50HZ and any other position to _60HZ, matching the two rows added in
        // onCreate.
        if(position == 0){
            pw = PowerFrequency._50HZ;
        }else {
            pw = PowerFrequency._60HZ;
        }
        mPresenter.setPowerFreq(mDeivceId,pw);
    }
}
