/*
 * Shows a settings menu for one device and opens the matching settings screen for its device id
 * when a row is tapped. The time, power-frequency, SD and disk rows are shown or hidden by boolean
 * intent extras. Callers normally use toConfigureActivity or toConfigureActivityByAnimation, which
 * look up the device in DeviceCache and pick a flag preset from its first product type. The
 * startActivity overloads pack those flags into a ContentValues and then into Intent extras. On
 * creation the activity binds its views, reads the id and flags back from the intent, and only
 * then applies visibility.
 */
package com.velravik.video.setting.configure;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.init.InitDeviceActivity;
import com.velravik.video.setting.powerfreq.PowerFrequencyActivity;
import com.velravik.video.setting.sd_manage.SdManageActivity;
import com.velravik.video.setting.time.TimeSettingActivity;
import com.velravik.video.tv.R;

public class ConfigureActivity extends BaseActivity implements ConfigureView {

    /**
     * Extra keys are prefixed with the class name so they do not clash with other extras; the four
     * flag keys are written by the startActivity overloads and read back in loadIntent.
     */
    public static final String KEY_DEVICE_ID = ConfigureActivity.class.getName() + ".KEY_DEVICE_ID";
    public static final String KEY_hasPower = ConfigureActivity.class.getName() + ".KEY_hasPower";
    public static final String KEY_hasSDCard = ConfigureActivity.class.getName() + ".KEY_hasSDCard";
    public static final String KEY_hasTime = ConfigureActivity.class.getName() + ".KEY_hasTime";
    public static final String KEY_hasDisk = ConfigureActivity.class.getName() + ".KEY_hasDisk";
    @BindView(R.id.velravik_socket_title_text)
    TextView titleTv;

    @BindView(R.id.velravik_setting_time_rl)
    RelativeLayout timeRl;
    @BindView(R.id.velravik_setting_power_rl)
    RelativeLayout powerRl;
    @BindView(R.id.velravik_setting_sd_rl)
    RelativeLayout sdRl;
    @BindView(R.id.velravik_setting_init_rl)
    RelativeLayout initRl;
    @BindView(R.id.velravik_setting_disk_rl)
    RelativeLayout diskRl;

    /**
     * Device id taken from the launching intent and forwarded unchanged to every child settings
     * screen.
     */
    private String mDeivceId;


    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }


    ///以下会根据有无进行显示隐藏 功能
    boolean hasPower = true;
    /**
     * These flags, like hasPower above, default to true, so a row stays visible unless the intent
     * sets its flag to false; loadIntent overwrites all four before initViews reads them.
     */
    boolean hasSDcard = true;
    boolean hasTime = true;
    boolean hasDisk = true;


    @OnClick(R.id.velravik_setting_time_rl)
    void onClickTime() {

        TimeSettingActivity.startActivity(this, mDeivceId);
    }

    @OnClick(R.id.velravik_setting_power_rl)
    void onClickPower() {
        PowerFrequencyActivity.startActivity(this, mDeivceId);
    }

    @OnClick(R.id.velravik_setting_sd_rl)
    void onClickSd() {
        SdManageActivity.startActivity(this, mDeivceId);
    }

    @OnClick(R.id.velravik_setting_init_rl)
    void onClickInit() {
        InitDeviceActivity.startActivity(this, mDeivceId);
    }

    @OnClick(R.id.velravik_setting_disk_rl)
    void onClickDisk() {
        // The disk row opens the same SdManageActivity screen as the SD row, with the same device
        // id.
        SdManageActivity.startActivity(this, mDeivceId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure);
        // Binding must come before initViews so the row fields are set, and loadIntent must come
        // before initViews because initViews reads the flags loadIntent stores.
        ButterKnife.bind(this);
        loadIntent();
        initViews();
    }

    private void initViews() {
        // GONE rather than INVISIBLE, so a hidden row takes no space; initRl is never touched
        // here, so its visibility comes only from the layout.
        powerRl.setVisibility(hasPower ? View.VISIBLE : View.GONE);
        sdRl.setVisibility(hasSDcard ? View.VISIBLE : View.GONE);
        timeRl.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        diskRl.setVisibility(hasDisk ? View.VISIBLE : View.GONE);
    }


    /**
     * Reads the device id and the four flags; an absent flag extra reads as true, matching the
     * field defaults.
     */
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

        // For example, startActivityIot sends false for all four flags, so the init row is the
        // only setting row not set to GONE.
        hasPower = intent.getBooleanExtra(KEY_hasPower, true);
        hasSDcard = intent.getBooleanExtra(KEY_hasSDCard, true);
        hasTime = intent.getBooleanExtra(KEY_hasTime, true);
        hasDisk = intent.getBooleanExtra(KEY_hasDisk, true);

    }


    /**
     * IPC preset, with flags in the order power, SD, time, disk: power, SD and time rows shown,
     * disk row hidden.
     */
    public static void startActivity(Context caller, String deviceId, Bundle options) {


        startActivity(caller, deviceId, options, true, true, true, false);


    }

    public static void startActivityNVR(Context caller, String deviceId, Bundle options) {
        // NVR preset: power, time and disk rows shown, SD row hidden.
        startActivity(caller, deviceId, options, true, false, true, true);
    }

    /**
     * door or garage
     */
    public static void startActivityDoorOrGarage(Context caller, String deviceId, Bundle options) {
        // Only the time row is left visible for this preset.
        startActivity(caller, deviceId, options, false, false, true, false);

    }

    public static void startActivityIot(Context caller, String deviceId, Bundle options) {
        // All four switchable rows hidden.
        startActivity(caller, deviceId, options, false, false, false, false);
    }

    /**
     * Boxes the flags into a ContentValues keyed by the extra keys, so the generic overload below
     * can copy them into the intent.
     */
    public static void startActivity(Context caller, String deviceId, Bundle options, boolean hasPower, boolean hasSDcard, boolean hasTime, boolean hasDisk) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_hasPower, hasPower);
        contentValues.put(KEY_hasSDCard, hasSDcard);
        contentValues.put(KEY_hasTime, hasTime);
        contentValues.put(KEY_hasDisk, hasDisk);
        startActivity(caller, deviceId, contentValues, options);
    }

    /**
     * Every value in contentValues is cast to Boolean, so it must hold only boolean entries;
     * passing null adds no flags, and loadIntent then treats all four as true.
     */
    public static void startActivity(Context caller, String deviceId, ContentValues contentValues, Bundle options) {
        Intent intent = new Intent();
        intent.setClass(caller, ConfigureActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        if (contentValues != null) {
            for (String key : contentValues.keySet()) {
                intent.putExtra(key, (Boolean) contentValues.get(key));
            }
        }


        // The options bundle is used only from API 21 on; on older versions, or when options is
        // null, the screen starts with no transition options.
        if (null != options && Build.VERSION.SDK_INT >= 21) {
            caller.startActivity(intent, options);
        } else {
            caller.startActivity(intent);
        }
    }

    public static void toConfigureActivity(Activity activity, String deviceId) {
        toThis(activity, deviceId, null);

    }

    /**
     * The preset is chosen from the first entry of the device's product types: IPC uses the
     * default preset, NVR the NVR preset, DOORBELL or VISUAL_GARAGE_DOOR the door/garage preset,
     * and any other type the Iot preset.
     */
    private static void toThis(Activity activity, String deviceId, TextView configureTv) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);

        ProductType type = device.getProductTypes().get(0);

        Bundle option = null;
        // The shared-element transition is built only on Lollipop and above and only when a title
        // view is given; toConfigureActivity passes null, so it never requests an animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && null != configureTv) {

            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, configureTv, "configure_title");
            option = optionsCompat.toBundle();

        }

        if (type == ProductType.IPC) {
            startActivity(activity, deviceId, option);
        } else if (type == ProductType.NVR) {
            startActivityNVR(activity, deviceId, option);
        } else if (type == ProductType.DOORBELL || type == ProductType.VISUAL_GARAGE_DOOR) {
            startActivityDoorOrGarage(activity, deviceId, option);
        } else {
            startActivityIot(activity, deviceId, option);
        }
    }

    public static void toConfigureActivityByAnimation(Activity from, String mDeviceId, TextView configureTv) {
        toThis(from, mDeviceId, configureTv);

    }
}
