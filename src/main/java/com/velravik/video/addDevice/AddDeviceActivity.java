/*
 * Screen that adds a device by id and alias in two presenter round trips. A click first asks the
 * presenter to check the id's status. The presenter answers through one of the view callbacks, and
 * only onDeviceCanAdd goes on to request the actual add, whose outcome arrives in onAddDevSuccess
 * or onAddDevFailed. Every other outcome (illegal id, offline, added by someone else or by this
 * account, failed check) ends in a toast. The id field can be prefilled from the launching intent.
 */
package com.velravik.video.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.video.addDevice.presenter.AddDevicePresenterImpl;
import com.velravik.video.addDevice.presenter.IAddDevicePresenter;
import com.velravik.video.addDevice.view.AddDeviceView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.mainpage.card.TVMainActivity;
import com.velravik.video.tv.R;

/**
 * <p>
 * 功能：添加设备
 */
public class AddDeviceActivity extends BaseActivity implements AddDeviceView {
    /**
     * Created in onCreate, then used both by the add click and by onDeviceCanAdd.
     */
    private IAddDevicePresenter addDevicePresenter;

    public static void startActivity(Context from) {
        Intent intent = new Intent(from, AddDeviceActivity.class);
        from.startActivity(intent);
    }

    /**
     * Opens the screen with the id field prefilled; SearchAdapter uses this for rows that can
     * still be added.
     */
    public static void startActivity(Context from, String devId) {
        Intent it = new Intent(from, AddDeviceActivity.class);
        it.putExtra("device_id", devId);
        from.startActivity(it);
    }

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.edt_dev_alias)
    EditText edtDevAlias;
    @BindView(R.id.edt_dev_id)
    EditText edtDevId;
    @BindView(R.id.btn_check_add_device)
    Button btnAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.velravik_main_empty_add_devices);
        // Null when started through the one-argument startActivity, in which case the id field
        // keeps whatever the layout gives it.
        String device_id = getIntent().getStringExtra("device_id");
        if (device_id != null) {
            edtDevId.setText(device_id);
        }
        addDevicePresenter = new AddDevicePresenterImpl(this);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.btn_check_add_device)
    void onClickAddDev() {
        // Only the id is sent for the status check; the alias is not read until onDeviceCanAdd.
        addDevicePresenter.checkDevStatus(edtDevId.getText().toString());
    }

    @Override
    public void onAddDevSuccess() {
        Toast.makeText(getApplicationContext(), R.string.success, Toast.LENGTH_LONG).show();
        TVMainActivity.startActivity(this);
    }

    @Override
    public void onAddDevFailed(String errorMsg) {
        Toast.makeText(getApplicationContext(), "Add Failed: " + errorMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeviceAddedByOther(String deviceId, String account) {
        Toast.makeText(getApplicationContext(), R.string.dev_is_add_by_other, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeviceAddedByMyself() {
        Toast.makeText(getApplicationContext(), R.string.dev_is_add_by_yourself, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeviceOffline(String devId) {
        Toast.makeText(getApplicationContext(), R.string.dev_is_offline, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeviceCanAdd(String deviceId) {
        // Both fields are read again when the check answers, so an id or alias edited while the
        // check ran is what gets added.
        addDevicePresenter.addDevice(edtDevId.getText().toString(), edtDevAlias.getText().toString());
    }

    @Override
    public void onDeviceIdIllegal(String s) {
        Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeviceStatusCheckFailed(String msg) {
        Toast.makeText(getApplicationContext(), "add failed: " + msg, Toast.LENGTH_LONG).show();
    }

}
