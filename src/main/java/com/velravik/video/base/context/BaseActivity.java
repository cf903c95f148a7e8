/*
 * Base screen that adds itself to ActivityStack when created and shows or hides the shared
 * LoadingDialog; every screen extending it also counts as an IBaseView.
 */
package com.velravik.video.base.context;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.tip.LoadingDialog;
import com.velravik.video.util.ActivityStack;

public class BaseActivity extends AppCompatActivity implements IBaseView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.add(this);
    }

    @Override
    protected void onDestroy() {
        // A destroy without finishing, such as for a configuration change, leaves the entry in
        // ActivityStack.
        if (isFinishing()) {
            ActivityStack.remove(this);
        }
        super.onDestroy();
    }

    public void loading() {
        LoadingDialog.createDefault(this).show();
    }

    public void cancelLoading() {
        // Dismisses the dialog that LoadingDialog.getDialog returns, only while it is showing;
        // with no dialog nothing happens.
        LoadingDialog dialog = LoadingDialog.getDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public Intent getCurrentIntent() {
        return getIntent();
    }
}
