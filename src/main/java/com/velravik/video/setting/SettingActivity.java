/*
 * Shows one device's settings screen. It reads the device ID from the launching Intent and asks a
 * SettingPresenter to load the owner, identity, producer, product type and firmware version, which
 * come back through the SettingView callbacks and fill the bound views. Clicks open the rename,
 * configure and hub security screens, delete the device, or start a firmware upgrade. During an
 * upgrade, onClickUpdate shows loading and starts the presenter's update check, and onFirmwaveInfo
 * reads the stored upgrade status to decide when to stop. onDestroy cancels the check and may put
 * the device back into suspension.
 */
package com.velravik.video.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.helper.UpgradeStatusHelper;
import com.velravik.firmupgrade.upgrader.FirmwaveUpgrader;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.setting.configure.ConfigureActivity;
import com.velravik.video.setting.hubsecurity.HubSecuritySettingActivity;
import com.velravik.video.setting.model.SettingModelImpl;
import com.velravik.video.setting.presenter.SettingPresenter;
import com.velravik.video.setting.presenter.SettingPresenterImpl;
import com.velravik.video.setting.rename.SettingRenameActivity;
import com.velravik.video.setting.view.SettingView;
import com.velravik.video.tv.R;
import com.velravik.video.util.ToastUtil;

public class SettingActivity extends BaseActivity implements SettingView {

    /**
     * Intent extra key: startActivity stores the device ID under it and loadIntent reads it back.
     */
    public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";

    @BindView(R.id.velravik_setting_iot_product_owner_tv)
    TextView ownerTv;

    @BindView(R.id.velravik_setting_iot_product_deviceid)
    TextView deviceIdTv;

    @BindView(R.id.velravik_setting_iot_product_producer)
    TextView producerTv;

    @BindView(R.id.velravik_setting_iot_product_product_type)
    TextView productTypeTv;

    @BindView(R.id.velravik_socket_title_text)
    TextView titleTv;
    @BindView(R.id.velravik_ipchub_security_rl)
    Button ipchubSecurityRl;

    @BindView(R.id.velravik_setting_iot_device_name)
    TextView nameTv;

    @BindView(R.id.velravik_setting_iot_firmwave_tv)
    TextView firmwaveVersionTv;
    @BindView(R.id.velravik_setting_iot_need_update_tv)
    View needUpdateView;

    private String mDeviceId;
    /**
     * Last flag received in onGetDeviceFirmwaveVersion. onClickUpdate starts an upgrade only while
     * it is true, so a click before the first version result does nothing.
     */
    private boolean mNeedUpdate;

    /**
     * Created in onCreate and used by every later lifecycle and click method, so it must exist
     * before onResume runs.
     */
    SettingPresenter mPresenter;

    /**
     * Opens this screen for the given device, passing the ID as the KEY_DEVICE_ID extra.
     */
    public static void startActivity(Context context, String deviceID) {
        Intent i = new Intent();
        i.setClass(context, SettingActivity.class);
        i.putExtra(KEY_DEVICE_ID, deviceID);
        context.startActivity(i);
    }

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        // mDeviceId has to be set here because onResume and every click handler pass it to the
        // presenter. When there is no Intent, finish is requested, but onCreate still goes on to
        // build the presenter.
        loadIntent();
        mPresenter = new SettingPresenterImpl(new SettingModelImpl(), this);
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceId = intent.getStringExtra(KEY_DEVICE_ID);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        // Both queries run on every resume, so returning from the rename or configure screens asks
        // for the name and firmware data again.
        super.onResume();
        mPresenter.loadInfos(mDeviceId);

        mPresenter.loadFirmwaveVersion(mDeviceId);
    }

    @Override
    public void onGetOwner(String owerAccount) {
        ownerTv.setText(owerAccount);
    }

    @Override
    public void onGetDeviceId(String deviceID, String name) {
        deviceIdTv.setText(deviceID);
        nameTv.setText(name);
    }

    @Override
    public void onGetProducer(String producer) {
        producerTv.setText(producer);
    }

    @Override
    public void onGetProductType(String productType) {
        productTypeTv.setText(productType);
    }

    @Override
    public void onDeviceDeleted() {
        Toast.makeText(this, R.string.delete_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeviceDeletedFail() {
        Toast.makeText(this, R.string.delete_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoading() {
        loading();
    }

    @Override
    public void onLoadFinish() {
        cancelLoading();
    }

    @Override
    public void onGetDeviceFirmwaveVersion(String deviceId, String currentVersion, boolean needUpdate) {
        // A null version leaves the previous text on screen, while the update flag and marker are
        // still refreshed.
        if (currentVersion != null) {
            this.firmwaveVersionTv.setText(currentVersion);
        }
        mNeedUpdate = needUpdate;
        if (needUpdate) {
            needUpdateView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space in the layout, so the row does
            // not shift when the flag changes.
            needUpdateView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onGetUpdateFirmwaveInfo(String deviceId, String currentVersion, String updateInfo) {

    }

    @Override
    public void onFirmwaveInfo(DevFirmwaveInfo devFirmwaveInfo, DevFirmwaveInfo wifiFirmwaveInfo) {
        // Called with firmware info while an upgrade check runs. The upgrade type and the stored
        // upgrade status decide whether the upgrade has ended.
        int upgradeType = UpgradeTypeUtil.getUpgradeType(mDeviceId);
        int romStatus = UpgradeStatusHelper.getUpgradeStatus(this, mDeviceId);

        Log.e("Firmware", "upgradeType:" + upgradeType + ",romStatus:" + romStatus);

        // For upgrade type 1 the method returns at once, leaving loading shown and the check
        // running.
        if (upgradeType == 1) {
            return;
        }
        // Statuses 1 and 2 change nothing, so the loading indicator started by onClickUpdate stays
        // up.
        if (romStatus == 1 || romStatus == 2) {
            return;
        }
        /** 升级失败 */
        if (romStatus == 4) {
            // On failure the stored failed state is reset through FirmwaveUpgrader. The check is
            // then cancelled before the version is queried again, so the update marker is
            // reloaded.
            cancelLoading();
            FirmwaveUpgrader.confirmAndResetUpgradeFailed(VelravikApplication.get(), mDeviceId);
            mPresenter.cancelUpdateCheck();
            mPresenter.loadFirmwaveVersion(mDeviceId);
        } else if (romStatus == 0) {
            // Success takes the same steps as failure, except that it shows a toast instead of
            // resetting any state. Any other status value does nothing.
            cancelLoading();
            //升级成功
            ToastUtil.showToast(VelravikApplication.get(), "upgrade success");
            mPresenter.cancelUpdateCheck();
            mPresenter.loadFirmwaveVersion(mDeviceId);
        }
    }

    @OnClick(R.id.velravik_setting_iot_delete_btn)
    void onClickDelete() {
        // Sends the app's core code from MetaDataUtil along with the ID. The outcome arrives in
        // onDeviceDeleted or onDeviceDeletedFail, which only show a toast; the screen stays open
        // either way.
        mPresenter.deleteDevice(mDeviceId, MetaDataUtil.getCoreCode(this));
    }

    @OnClick(R.id.velravik_ipchub_security_rl)
    void onClickSecurity() {
        HubSecuritySettingActivity.startActivity(this, mDeviceId);
    }

    @OnClick(R.id.velravik_setting_iot_name_rl)
    void onClickName() {
        SettingRenameActivity.startActivity(this, mDeviceId);
    }

    @OnClick(R.id.velravik_setting_iot_configure_rl)
    void onClickConfigure() {
        ConfigureActivity.toConfigureActivity(this, mDeviceId);
    }

    @OnClick(R.id.velravik_setting_iot_firmwave_rl)
    void onClickUpdate() {
        if (mNeedUpdate) {
            // Starts the upgrade with the cached user's account name and the device's upgrade
            // type. It then shows loading and starts the presenter's check, which ends when
            // onFirmwaveInfo sees status 0 or 4.
            FirmwaveUpgrader.upgrade(VelravikApplication.get(),
                    UserCache.getCache().getUser().getAccountName(),
                    mDeviceId, UpgradeTypeUtil.getUpgradeType(mDeviceId));

            loading();
            mPresenter.startUpdateCheck(mDeviceId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the update check from going on after the screen closes.
        mPresenter.cancelUpdateCheck();

        // If DeviceFeatureHelper.isSuspend accepts the cached device, it is suspended at SUSPEND
        // level on leaving. The per-device SuspendManager timer is stopped in either case.
        if (DeviceFeatureHelper.isSuspend(DeviceCache.getInstance().getDevice(mDeviceId))) {
            SuspendManager.suspend(DeviceCache.getInstance().getDevice(mDeviceId), SuspendLevel.SUSPEND);
        }
        SuspendManager.getInstance(mDeviceId).stopTime();
    }
}
