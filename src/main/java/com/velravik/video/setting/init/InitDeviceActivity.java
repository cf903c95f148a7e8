/*
 * Hosts the device maintenance screen, with rows for restart, storage format and factory reset.
 * Each click passes the device id and selected channel to the presenter, which calls back through
 * the InitDeviceView methods to show a spinner, a success toast or the error message. Callers
 * enter through startActivity, which stores the device id and a storage flag in the intent.
 * onCreate reads these back, hides the format row when the flag is false, and for NVR devices
 * shows the channel row and relabels formatting as disk formatting.
 */
package com.velravik.video.setting.init;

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
import com.velravik.video.setting.configure.ConfigureActivity;
import com.velravik.video.setting.init.presenter.InitDevicePresenter;
import com.velravik.video.setting.init.presenter.InitDevicePresenterImpl;
import com.velravik.video.tv.R;

public class InitDeviceActivity extends BaseActivity implements InitDeviceView {
    private static final String KEY_DEVICE_ID = "deviceId";
    /**
     * Intent key for the storage-format flag; startActivity writes it and loadIntent reads it,
     * both through this constant.
     */
    private static final String KEY_HAS_SD = ConfigureActivity.class.getName() + ".KEY_HAS_SD";

    @BindView(R.id.velravik_init_sd_rl) RelativeLayout initSdRl;
    @BindView(R.id.velravik_setting_init_channel_rl) RelativeLayout channelRl;
    @BindView(R.id.init_channel_selected_channel_no_tv) TextView mChannnelSelectedTv;
    @BindView(R.id.tv_format_sd) TextView tvFormatSD;

    /**
     * Channel number sent with every command and shown in the channel row for NVRs; starts at 1.
     */
    private int mChannelSelected = 1;
    private String mDeivceId;
    InitDevicePresenter mPresenter;
    /**
     * Whether the format row is shown; defaults to true and is then overwritten from the intent.
     */
    boolean hasSd = true;

    @OnClick(R.id.velravik_restart_device_rl)
    void onClickRestart() {
        mPresenter.restartDevice(mDeivceId, mChannelSelected);
    }

    @OnClick(R.id.velravik_init_sd_rl)
    void onClickFormatSd() {
        mPresenter.formatSd(mDeivceId, mChannelSelected);
    }

    @OnClick(R.id.velravik_reset_rl)
    void onClickReset() {
        mPresenter.reset(mDeivceId, mChannelSelected);
    }

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }

    public static void startActivity(Context context, String deviceId) {
        // Only the first listed product type decides: IPC or NVR opens the screen with the format
        // row, any other type without it, e.g. an NVR gives hasSd true.
        ProductType pt = DeviceCache.getInstance().getDevice(deviceId).getProductTypes().get(0);
        if (pt == ProductType.IPC || pt == ProductType.NVR) {
            startActivity(context, deviceId, true);
        } else {
            startActivity(context, deviceId, false);
        }
    }

    public static void startActivity(Context context, String deviceId, boolean hasSd) {
        Intent i = new Intent(context, InitDeviceActivity.class);
        i.putExtra(KEY_DEVICE_ID, deviceId);
        i.putExtra(KEY_HAS_SD, hasSd);
        context.startActivity(i);
    }


    //---------------------system method-----------------------//

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_device);
        // Binding must come before initViews, which sets visibility on initSdRl. loadIntent must
        // also come before initViews, so that hasSd holds the intent value rather than the
        // default.
        ButterKnife.bind(this);
        loadIntent();
        initViews();

        mPresenter = new InitDevicePresenterImpl(this);
        // Looks the device up again in the cache by the intent's id: an NVR gets the channel row
        // and the disk label, any other type hides the row and uses the SD label.
        if(DeviceCache.getInstance().getDevice(mDeivceId).getProductTypes().get(0) == ProductType.NVR) {
            channelRl.setVisibility(View.VISIBLE);
            mChannnelSelectedTv.setText(mChannelSelected+"");
            tvFormatSD.setText(R.string.setting_init_Disk);
        }else {
            channelRl.setVisibility(View.GONE);
            tvFormatSD.setText(R.string.setting_init_sd);
        }
    }

    private void initViews() {
        initSdRl.setVisibility(this.hasSd ? View.VISIBLE : View.GONE);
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
        this.mDeivceId = deviceID;
        // A missing extra falls back to true, so the format row shows unless the caller passed
        // false.
        hasSd = intent.getBooleanExtra(KEY_HAS_SD, true);
    }

    //-----------------presenter view method ---------------------//

    @Override
    public void showLoading() {
        // loading and cancelLoading come from BaseActivity; the presenter pairs them around each
        // command.
        loading();
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRestartSucc() {
        Toast.makeText(this, R.string.restart_device_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResetSucc() {
        Toast.makeText(this, R.string.reset_device_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFormatSDSucc() {
        Toast.makeText(this, R.string.format_sd_card_success, Toast.LENGTH_SHORT).show();
    }

}
