/*
 * Screen for renaming one device: onCreate reads the device id from the launch intent and builds
 * the presenter, and onResume asks it for the current alias. Save passes the edited text back to
 * the presenter. The presenter answers through the RenameView callbacks: onGetAlias fills the
 * field and a successful rename closes the screen.
 */
package com.velravik.video.setting.rename;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.rename.model.RenameModelImpl;
import com.velravik.video.setting.rename.presenter.RenamePresenter;
import com.velravik.video.setting.rename.presenter.RenamePresenterImpl;
import com.velravik.video.tv.R;

public class SettingRenameActivity extends BaseActivity implements RenameView {
    private String mDeviceId;
    public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
    @BindView(R.id.velravik_setting_iot_rename_tv)
    EditText nameTv;
    private RenamePresenter mPresenter;

    @OnClick(R.id.velravik_setting_rename_clear)
    void onClickClear(){
        nameTv.setText("");
    }

    @OnClick(R.id.velravik_setting_rename_save)
    void onClickSave(){
        // Sends the field text exactly as typed, untrimmed and possibly empty.
        mPresenter.reName(mDeviceId, nameTv.getText().toString());
    }

    @OnClick(R.id.ig_iv_back)
    void onClickBack(){
        finish();
    }

    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, SettingRenameActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_iot_rename);
        ButterKnife.bind(this);
        // Runs before the presenter is created so mDeviceId is already set when onResume first
        // calls loadData.
        loadIntent();
        mPresenter = new RenamePresenterImpl(new RenameModelImpl(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the alias, which also replaces any unsaved text in
        // the field when the user returns to this screen.
        mPresenter.loadData(mDeviceId);
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            mDeviceId = intent.getStringExtra(KEY_DEVICE_ID);
        } else {
            finish();
        }
    }

    @Override
    public void onGetAlias(String alias) {
        nameTv.setText(alias);
        // Puts the cursor after the last character so typing appends to the loaded alias.
        nameTv.setSelection(alias.length());
    }

    @Override
    public void onRenameSucc() {
        finish();
    }

    @Override
    public void onRenameFail() {

    }
}
