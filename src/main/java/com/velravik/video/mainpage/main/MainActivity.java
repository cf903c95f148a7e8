/*
 * Main screen that lists the account's devices and links to the app's other screens.
 * MainPresenterImpl loads the devices and reports back through the MainView callbacks (loading,
 * empty page or device list). showDeviceListPage builds the adapter and then asks BatteryPresenter
 * for battery data on those ids. That data returns in showBatteryStatus, which feeds the same
 * adapter, so the battery request is only sent after the adapter exists. While the activity lives,
 * a local force-logout broadcast receiver is registered. A title-bar popup menu opens the cloud,
 * message, personal-centre and push-setting screens or starts logout.
 */
package com.velravik.video.mainpage.main;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.cloud.v5.AutoPayHelper;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.account.activity.LoginActivity;
import com.velravik.video.addDevice.SearchActivity;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.broadcast.ForceLogoutBroadcastReceiver;
import com.velravik.video.cloud.CloudStateActivity;
import com.velravik.video.device.DeviceActivity;
import com.velravik.video.device.lowpower.bean.BatteryStatus;
import com.velravik.video.device.lowpower.presenter.impl.BatteryPresenter;
import com.velravik.video.device.lowpower.view.IBatteryView;
import com.velravik.video.device.nasdevice.view.NasSendDataActivity;
import com.velravik.video.mainpage.main.model.MainModelImpl;
import com.velravik.video.mainpage.main.presenter.MainPresenter;
import com.velravik.video.mainpage.main.presenter.MainPresenterImpl;
import com.velravik.video.mainpage.main.view.MainView;
import com.velravik.video.message.SystemMessageActivity;
import com.velravik.video.personalcenter.activity.PersonalCenterActivity;
import com.velravik.video.setting.msgswitch.MessagePushActivity;
import com.velravik.video.tip.InfoDialog;
import com.velravik.video.tv.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements MainView, View.OnClickListener, IBatteryView {

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.title_right_tv)
    TextView tvAddDev;
    @BindView(R.id.img_titlebar_right)
    TextView tvMore;
    @BindView(R.id.main_dev_list)
    ListView devList;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private PopupWindow mPopWindow;

    private DeviceAdapter deviceAdapter;
    private MainPresenter mainPresenter;
    /**
     * Filled in place on each load; the adapter and the click listeners read it by position, so
     * row positions always match its indexes.
     */
    private List<Device> mDeviceList = new ArrayList<Device>();
    private ForceLogoutBroadcastReceiver mforceLogoutReceiver;
    /**
     * Rebuilt on each list load from the current devices and sent in the battery request.
     */
    private List<String> mDeviceIds = new ArrayList<String>();
    private BatteryPresenter batteryPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.device_list);
        tvAddDev.setVisibility(View.VISIBLE);
        tvMore.setVisibility(View.VISIBLE);

        // The device result comes back asynchronously through the MainView methods this activity
        // implements.
        mainPresenter = new MainPresenterImpl(this, new MainModelImpl());
        mainPresenter.loadDevicesRemote();
        // This activity is passed as the IBatteryView, so results arrive in showBatteryStatus.
        batteryPresenter = new BatteryPresenter(this);
        mforceLogoutReceiver = new ForceLogoutBroadcastReceiver(this);
        // Paired with the unregister call in onDestroy.
        registerForceLogoutBroadCast();
        AutoPayHelper.checkAutoPay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterForceLogoutBroadCast();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from a device's screens: a rename or delete shows in the list.
        mainPresenter.loadDevicesRemote();
    }

    /**
     * Static entry point that other screens use to open the device list from any Context.
     */
    public static void toMainActivity(Context form) {
        Intent intent = new Intent(form, MainActivity.class);
        form.startActivity(intent);

    }

    private void registerForceLogoutBroadCast() {
        Log.e("FORCRLOGOUT", "regist broadcast");
        IntentFilter intentFilter = new IntentFilter();
        // Only this action string is received, and LocalBroadcastManager only delivers intents
        // sent within this app's process.
        intentFilter.addAction("com.velravik.video.force_logout");
        mforceLogoutReceiver = new ForceLogoutBroadcastReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mforceLogoutReceiver, intentFilter);
    }

    private void unRegisterForceLogoutBroadCast() {
        // Skips unregistering when the receiver was never created.
        if (mforceLogoutReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mforceLogoutReceiver);
        }
    }

    @Override
    public void showEmptyPage() {
        devList.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorPage() {

    }

    /**
     * Each call makes a new adapter over mDeviceList and reinstalls both item listeners.
     */
    @Override
    public void showDeviceListPage(List<Device> list) {
        mDeviceList.clear();
        mDeviceList.addAll(list);
        devList.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        deviceAdapter = new DeviceAdapter(this, mDeviceList);
        devList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // NAS devices open the data-sending screen; any other device gets the info dialog.
                if (mDeviceList.get(position).getProductTypes().contains(ProductType.NAS_DEVICE)) {
                    NasSendDataActivity.startActivity(MainActivity.this, mDeviceList.get(position).getDeviceId());
                } else {
                    showOptionDialog(mDeviceList.get(position));
                }


            }
        });
        devList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                DeviceActivity.startActivity(MainActivity.this, mDeviceList.get(position).getDeviceId());
                // Returning true consumes the long press, so the item click handler does not also
                // fire.
                return true;
            }
        });
        devList.setAdapter(deviceAdapter);
        deviceAdapter.notifyDataSetChanged();
        mDeviceIds.clear();
        // Iterates list.size() but reads mDeviceList; both hold the same devices after the addAll
        // above.
        for (int i = 0; i < list.size(); i++) {
            mDeviceIds.add(mDeviceList.get(i).getDeviceId());
        }
        // Sent last, after setAdapter, so showBatteryStatus finds deviceAdapter already created.
        batteryPresenter.getBatteryStatusFromPlatform(mDeviceIds);
    }

    private void showOptionDialog(Device dev) {
        InfoDialog.create(this, dev).show();
    }

    @Override
    public void showError(String err) {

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
    public void notifyLogoutState(String state) {
        // Whatever state string is passed, login opens with the screens below it closed.
        LoginActivity.toLoginActivityClearTop(this);
        finish();
    }

    /**
     * Builds a fresh popup on each call; the popup's buttons are wired to this activity's onClick.
     */
    void showMorePop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_layout, null);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        Button btnCloud = (Button) contentView.findViewById(R.id.btn_cloud_state);
        btnCloud.setOnClickListener(this);
        Button btnlogout = (Button) contentView.findViewById(R.id.btn_logout);
        btnlogout.setOnClickListener(this);
        Button btnTotalMsg = (Button) contentView.findViewById(R.id.btn_total_msg);
        btnTotalMsg.setOnClickListener(this);
        Button btnPerson = (Button) contentView.findViewById(R.id.btn_personal_center);
        btnPerson.setOnClickListener(this);
        Button btnMsgSwitch = (Button) contentView.findViewById(R.id.btn_msg_switch);
        btnMsgSwitch.setOnClickListener(this);
        mPopWindow.setFocusable(true);
        mPopWindow.setTouchable(true);
        mPopWindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the window can dismiss it.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickTitleBack() {
        finish();
    }

    @OnClick(R.id.img_titlebar_right)
    void onClickMore() {
        showMorePop();
        // showMorePop must run first, since it creates mPopWindow; the popup then drops down under
        // the more button.
        mPopWindow.showAsDropDown(tvMore);
    }

    @OnClick(R.id.title_right_tv)
    void onClickAddDev() {
        SearchActivity.startActivity(this);
    }

    /**
     * Handles only the popup buttons; the title-bar views get their clicks from the ButterKnife
     * binding.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_personal_center:
                PersonalCenterActivity.startActivity(this);
                break;
            case R.id.btn_total_msg:
                SystemMessageActivity.startActivity(this);
                break;
            case R.id.btn_cloud_state:
                // Hands over the devices currently shown in the list.
                CloudStateActivity.startActivity(this, mDeviceList);
                break;
            case R.id.btn_logout:
                // The outcome reaches notifyLogoutState, which opens login and closes this screen.
                mainPresenter.logout();
                break;
            case R.id.btn_msg_switch:
                MessagePushActivity.startActivity(this);
                break;

            default:
                break;
        }
    }

    @Override
    public void showBatteryStatus(List<BatteryStatus> batteryStatus) {
        // Replaces any earlier battery list and redraws so the visible rows show the new
        // percentages.
        deviceAdapter.setBatteryStatuses(batteryStatus);
        deviceAdapter.notifyDataSetChanged();
    }

}
