/*
 * Screen for one hub device that lists its sub-devices and lets the user start or cancel pairing.
 * onCreate reads the hub id from the launching intent, looks the device up in DeviceCache and
 * gives it to a HubDevicePresenter, which loads the list at once. The two buttons forward to the
 * presenter's start and stop calls. The presenter reports back through the IHubDeviceView methods
 * here, which update the state text and the list. Pairing is stopped when the activity is
 * destroyed.
 */
package com.velravik.video.hub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.iotdevice.func.hub.MakePairState;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.hub.presenter.HubDevicePresenter;
import com.velravik.video.hub.presenter.IHubDevicePresenter;
import com.velravik.video.hub.view.IHubDeviceView;
import com.velravik.video.tv.R;

import java.util.ArrayList;
import java.util.List;

public class HubActivity extends BaseActivity implements IHubDeviceView {

    @BindView(R.id.make_pair)
    Button makePairBtn;

    @BindView(R.id.cancel_make_pair)
    Button cancelMakePairBtn;

    TextView pairStateTv;

    ListView subDeviceList;

    IHubDevicePresenter mHubDevicePresenter;

    Device device;

    /**
     * Puts the hub id under the "device_id" extra, the same key onCreate reads back.
     */
    public static void startActivity(Context context, String devId) {
        Intent intent = new Intent();
        intent.setClass(context, HubActivity.class);
        intent.putExtra("device_id", devId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hub);
        // Binding must follow setContentView so the two buttons and their click handlers can be
        // found; the text view and list are looked up by hand just after.
        ButterKnife.bind(this);
        pairStateTv = (TextView) findViewById(R.id.tv_pair_state);
        subDeviceList = (ListView) findViewById(R.id.hub_sub_list);
        String devId = getIntent().getStringExtra("device_id");
        // If the cache returns null, the presenter's null checks skip both loading and pairing.
        device = DeviceCache.getInstance().getDevice(devId);
        mHubDevicePresenter = new HubDevicePresenter(this, device);
        mHubDevicePresenter.loadDevice();
    }

    @Override
    protected void onDestroy() {
        // The presenter sends a stop command only while pairing is active, so leaving an idle
        // screen sends nothing.
        mHubDevicePresenter.stopAddSubDev();
        super.onDestroy();
    }

    @OnClick(R.id.make_pair)
    void makePair() {
        mHubDevicePresenter.startAddSubDev();
    }

    @OnClick(R.id.cancel_make_pair)
    void cancelMakePair() {
        mHubDevicePresenter.stopAddSubDev();
    }

    @Override
    public void onMakePairState(MakePairState state) {
        pairStateTv.setText(state.toString());
    }

    @Override
    public void onStartAddSubDevice(Result result) {
        pairStateTv.setText(MakePairState.START + ": " + result);
    }

    @Override
    public void onStopAddSubDevice(Result result) {
        pairStateTv.setText(MakePairState.STOP + ": " + result);
    }

    @Override
    public void onLoadSubDeviceList(List<Device> subList) {
        List<String> rows = new ArrayList<>();
        for (Device sub : subList) {
            // Each row is alias, id and online type separated by two spaces; an empty list leaves
            // the view empty.
            rows.add(sub.getAlias() + "  " + sub.getDeviceId() + "  " + sub.getOnlineType());
        }
        // A new adapter is set on every call, so each poll result replaces the whole list rather
        // than adding to it.
        subDeviceList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
