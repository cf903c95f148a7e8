/*
 * Screen that sends a byte payload to one device and logs any extended data that device sends
 * back. The device id arrives as an intent extra set by startActivity. onCreate builds the
 * presenter and the receive callback, onResume registers that callback for the id, and both back
 * navigation and destruction unregister it. A successful send comes back through onSendData as a
 * toast.
 */
package com.velravik.video.device.nasdevice.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.device.nasdevice.presenter.SendDataPreImpl;
import com.velravik.video.tv.R;

/**
 * 给nas设备发送自定义协议
 */
public class NasSendDataActivity extends BaseActivity implements ISendDatatView {
    @BindView(R.id.btn_senddata)
    Button btnSendData;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;

    private SendDataPreImpl sendDataPre;
    private String devId;

    private byte[] data;

    private OnExtendDataCallback callback;

    @OnClick(R.id.btn_senddata)
    void OnclickSendData() {
        // Every click makes a new three-byte array, all zeros until it is filled, and the
        // presenter sends it as it is.
        data = new byte[3];
        // TODO: 填充发送的数据

        sendDataPre.sendDanaData(devId, data);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickFinish() {
        onBackPressed();
    }

    /**
     * The extra key must match the one read in onCreate; if it does not, devId is null there.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent it = new Intent();
        it.setClass(context, NasSendDataActivity.class);
        it.putExtra("device_id", deviceId);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nas_send_data);
        ButterKnife.bind(this);
        // devId is null if the screen was started without the device_id extra.
        devId = getIntent().getStringExtra("device_id");

        sendDataPre = new SendDataPreImpl(this);
        tvTitle.setText("Nas Device");
        //回调
        callback = new OnExtendDataCallback() {
            // The log line prints the array's reference rather than its contents, plus its length;
            // bytes must not be null or bytes.length throws.
            @Override
            public void onRecieve(String s, MsgType msgType, byte[] bytes) {
                // TODO: 处理返回的数据
                Log.i("SendDanaData", "onRecieve : deviceId : " + s + "\n MsgType ; " + msgType + "\n data: " + bytes + " size : " + bytes.length);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume can run several times for one screen instance, so the same callback may be
        // registered again; what that does depends on the dispatcher.
        sendDataPre.registerCallback(devId, callback);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back navigation unregisters here, and onDestroy unregisters again, so the same id and
        // callback pair is unregistered twice.
        sendDataPre.unregisterCallback(devId, callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // However the screen goes, the dispatcher lets go of its callback and so of the screen.
        sendDataPre.unregisterCallback(devId, callback);
    }

    @Override
    public void onSendData() {
        // The presenter calls this on the main thread after a successful send, which Toast needs.
        Toast.makeText(this, "Send data success", Toast.LENGTH_LONG).show();
    }
}
