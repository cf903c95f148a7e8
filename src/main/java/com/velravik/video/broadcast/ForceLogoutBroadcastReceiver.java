package com.velravik.video.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velravik.video.account.activity.LoginActivity;

/**
 * The platform ended this login: the screen closes and the login screen opens.
 */
public class ForceLogoutBroadcastReceiver extends BroadcastReceiver {

    private final Activity mActivity;

    public ForceLogoutBroadcastReceiver(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LoginActivity.toLoginActivity(mActivity);
        mActivity.finish();
    }
}
