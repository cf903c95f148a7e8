// Stand-in for the cloud purchase module's order page (com.velravik.cloud.activity.OrderDetailWebViewActivity).
// Billing is not rebuilt: the screen names the device and the order it was asked for, and buys nothing.
package com.velravik.cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.velravik.sdk.cloud.v5.CloudServiceInfo;

public class OrderDetailWebViewActivity extends Activity {
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_UPDATE = "update";

    public static void startActivityForAddService(Activity activity, String deviceId, String serviceType, String alias,
                                                  String classCode, boolean fromPush, int requestCode) {
        start(activity, deviceId, alias, false);
    }

    public static void startActivityForUpdateService(Activity activity, CloudServiceInfo cloudInfo, String alias,
                                                     String classCode, boolean fromPush, int requestCode) {
        start(activity, cloudInfo.getDeviceId(), alias, true);
    }

    private static void start(Activity activity, String deviceId, String alias, boolean update) {
        Intent intent = new Intent(activity, OrderDetailWebViewActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        intent.putExtra(KEY_ALIAS, alias);
        intent.putExtra(KEY_UPDATE, update);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText((getIntent().getBooleanExtra(KEY_UPDATE, false) ? "Renew cloud service" : "Buy cloud service")
                + "\n" + getIntent().getStringExtra(KEY_ALIAS) + " (" + getIntent().getStringExtra(KEY_DEVICE_ID) + ")"
                + "\nPurchases are not available in this build: nothing is bought.");
        setContentView(text);
    }
}
