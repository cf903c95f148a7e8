/*
 * Takes a new password for an account verified in an earlier step and submits it through the
 * presenter. The account, verification code, verification type and phone code come from intent
 * extras read in initViews, and commit sends them with the typed text to createAccount. The
 * presenter replies through notifyCreateAccountResult. There the literal "SUCCESS" moves to the
 * login screen, and any other string is shown as the error message, which the next edit hides.
 */
package com.velravik.video.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.video.account.presenter.SetPasswordPresenterImpl;
import com.velravik.video.account.view.ISetPasswordView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.tv.R;

public class SetPasswordActivity extends BaseActivity implements ISetPasswordView {
    /**
     * These are static, so they are shared by every instance and outlive it. initViews overwrites
     * all three on each creation, and verifyType stays -1 when the extra is missing.
     */
    private static int verifyType = -1;
    private static String username;
    private static String verifycode;

    @BindView(R.id.return_tologin)
    Button returnLoginLayout;
    @BindView(com.velravik.sdk.R.id.title)
    TextView tvTitle;
    @BindView(R.id.activity_setpwd)
    RelativeLayout setPwdLayout;
    @BindView(R.id.edt_layout)
    RelativeLayout edtLayout;
    @BindView(R.id.edt_set_pwd)                 //设置密码输入框
            AutoCompleteTextView edtSetpwd;
    @BindView(R.id.commit)
    Button btnCommit;
    @BindView(R.id.ilegal_layout)                //错误提示布局
            RelativeLayout illegalLayout;
    @BindView(R.id.tv_illegal)                  //错误提示信息
            TextView tvIllegal;

    private CountryCode countryCode = new CountryCode();                                       //保存所选地区码信息
    private SetPasswordPresenterImpl setPwdPre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        // initViews must run first, because it reads verifyType from the intent and initData
        // checks it.
        initViews();
        initData();
    }

    private void initData() {
        // The title reads as a password reset only for the forgot-password verification type; any
        // other value, including -1, gets the set-password title.
        if (verifyType == ForgotPasswordActivity.USER_FIND_PWD_VERIFY){
            tvTitle.setText(R.string.resetpwd);
        }else {
            tvTitle.setText(R.string.set_pwd);
        }
    }

    private void initViews() {
        username = getCurrentIntent().getStringExtra("account");
        verifycode = getCurrentIntent().getStringExtra("verifycode");
        verifyType = getCurrentIntent().getIntExtra("verifytype", -1);
        // Null if the caller passed no "phonecode" extra; it goes to the presenter unchanged.
        countryCode = (CountryCode) getCurrentIntent().getSerializableExtra("phonecode");
        setPwdPre = new SetPasswordPresenterImpl(this);
        edtSetpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides a shown error, so an old message does not stay next to changed
                // input.
                hideIllegalLayout();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.commit)
    void commit() {
        // No local check is made on the password; the presenter gets the raw text.
        setPwdPre.createAccount(username,edtSetpwd.getText().toString(),verifycode,countryCode,verifyType);
    }

    @OnClick(R.id.return_tologin)
    void returnToLogin() {
        Intent intent = new Intent(this,LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void notifyCreateAccountResult(String result) {
        // The result must be non-null, and only an exact "SUCCESS" match counts as success.
        if (result.equals("SUCCESS")){
                LoginActivity.toLoginActivityregist(SetPasswordActivity.this,username);
                Toast.makeText(getApplicationContext(),getString(R.string.success),Toast.LENGTH_SHORT).show();
        }else {
            illegalLayout.setVisibility(View.VISIBLE);
            tvIllegal.setText(result);
        }
    }

    @Override
    public void hideIllegalLayout() {
        illegalLayout.setVisibility(View.INVISIBLE);
    }
}
