/*
 * Lets a user enter an account for password recovery and checks it through an
 * IVerifyAccountPresenter. On success it opens InputVerifycodeActivity with the account, the
 * verify type and the chosen country code. initViews creates the presenter, asks it for the
 * current country code and has it re-check the account text on every edit. The presenter answers
 * through the IAccountView callbacks, which show or hide the country picker, the error panel and a
 * progress dialog. countryCode is shared state: the presenter's callback or
 * SelectCountryActivity's result sets it, and both the verification request and the next screen's
 * intent read it.
 */
package com.velravik.video.account.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.video.account.presenter.IVerifyAccountPresenter;
import com.velravik.video.account.presenter.VerifyAccountPresenterImpl;
import com.velravik.video.account.view.IAccountView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.tv.R;
import com.velravik.video.util.DensityUtil;

public class ForgotPasswordActivity extends BaseActivity implements IAccountView {

    @BindView(R.id.activity_forgotpwd)
    RelativeLayout forgotPwdLayout;
    @BindView(com.velravik.sdk.R.id.title)
    TextView tvTitle;
    @BindView(R.id.edt_layout)
    RelativeLayout edtLayout;
    @BindView(R.id.edt_forgot_account)
    AutoCompleteTextView edtForgotAcc;
    @BindView(R.id.commit)
    Button btnCommit;
    @BindView(R.id.country_layout)
    RelativeLayout countryLayout;
    @BindView(R.id.tv_country_code)
    TextView tvphoneCode;
    @BindView(R.id.img_country_flag)
    ImageView imgCountryFlag;
    @BindView(R.id.ilegal_layout)
    RelativeLayout illegalLayout;
    @BindView(R.id.return_tologin)
    Button returnLoginLayout;
    @BindView(R.id.tv_illegal)
    TextView tvIllegal;

    /**
     * Created in initViews; every click and text change goes through it, so it must exist before
     * any input.
     */
    private IVerifyAccountPresenter verifyAccPre;
    private String mUsername = "";
    /**
     * Starts as a freshly built CountryCode so it can be read before the presenter reports.
     * showCountryCode checks getRegionCode() for null to tell whether a real code is set yet.
     */
    private CountryCode countryCode = new CountryCode();

    /**
     * InputVerifycodeActivity.commit maps this value to VerifyType.USER_FIND_PWD_VERIFY.
     */
    public static int USER_FIND_PWD_VERIFY = 2;

    /**
     * Built once in initViews from progressbar_layout and only shown or dismissed by the
     * presenter's progress callbacks.
     */
    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        initViews();
        // resumeData must follow initViews: setting the prefilled text fires the text watcher,
        // which calls verifyAccPre.
        resumeData();
    }

    private void initViews() {
        verifyAccPre = new VerifyAccountPresenterImpl(this);
        verifyAccPre.getCurrentCountryCode();
        addUsernameTextWatcher();

        View v = LayoutInflater.from(this).inflate(R.layout.progressbar_layout, null);
        dialog = new AlertDialog.Builder(this).setView(v).create();
    }

    private void resumeData() {
        if (getIntent() != null) {
            // getStringExtra gives null when the extra is absent, and the TextUtils.isEmpty check
            // below covers both null and the empty string.
            mUsername = getIntent().getStringExtra("username");
        }
        if (!TextUtils.isEmpty(mUsername)) {
            edtForgotAcc.setText(mUsername);
            // Puts the cursor after the prefilled account so the user can keep typing.
            edtForgotAcc.setSelection(mUsername.length());
        }
    }

    @OnClick(R.id.commit)
    void commit() {
        // The answer comes back asynchronously through sendVerifycodeResult, with the progress
        // dialog shown and hidden around it.
        verifyAccPre.verifyAccountLegal(edtForgotAcc.getText().toString(), VerifyAccountPresenterImpl.FORGOT_SEND_CODE, countryCode, MetaDataUtil.getCoreCode(this));
    }

    @OnClick(R.id.country_layout)
    void selectCountry() {
        Intent intent = new Intent(ForgotPasswordActivity.this, SelectCountryActivity.class);
        // The current selection goes to the picker. onActivityResult checks only the result code,
        // so any RESULT_OK return replaces countryCode.
        intent.putExtra("COUNTRYCODE", countryCode);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.return_tologin)
    void returnToLogin() {
        finish();
    }

    private void addUsernameTextWatcher() {
        edtForgotAcc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole field is read rather than s, and the presenter re-classifies the
                // account after each edit.
                verifyAccPre.verifyAccountType(edtForgotAcc.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showSendVerifycodeProgressBar() {
        dialog.show();
    }

    @Override
    public void hideSendVerifycodeProgressBar() {
        dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Read back under the same "COUNTRYCODE" key used to start the picker. The flag is
            // loaded with Glide only when its URL is non-empty, and is hidden otherwise.
            countryCode = ((CountryCode) data.getSerializableExtra("COUNTRYCODE"));
            tvphoneCode.setText("+" + countryCode.getPhoneCode());
            if (!countryCode.getFlagUrl().isEmpty()) {
                imgCountryFlag.setVisibility(View.VISIBLE);
                Glide.with(this).load(countryCode.getFlagUrl()).into(imgCountryFlag);
            } else {
                imgCountryFlag.setVisibility(View.GONE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void sendVerifycodeResult(String result) {
        // The literal "SUCCESS" is the only success value; any other string is treated as an error
        // message and shown in the error panel.
        if (result.equals("SUCCESS")) {
            Intent intent = new Intent(ForgotPasswordActivity.this, InputVerifycodeActivity.class);
            intent.putExtra("account", edtForgotAcc.getText().toString());
            // InputVerifycodeActivity compares this value with USER_FIND_PWD_VERIFY to pick the
            // recovery check.
            intent.putExtra("verifytype", USER_FIND_PWD_VERIFY);
            intent.putExtra("phonecode", countryCode);
            startActivity(intent);
        } else {
            illegalLayout.setVisibility(View.VISIBLE);
            tvIllegal.setText(result);
        }
    }

    @Override
    public void noyifyCurrentCountryCode(CountryCode usingCountryCode) {
        // Replaces the selection but does not refresh the visible code or flag; showCountryCode
        // does that.
        countryCode = usingCountryCode;
    }

    @Override
    public void hideCountry() {
        countryLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams illegalLayoutParams = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        // The error panel's right margin follows the country picker: -300 dp when the picker is
        // hidden and -190 dp when it is shown. DensityUtil.dp2px converts the value to pixels for
        // the screen.
        illegalLayoutParams.rightMargin = DensityUtil.dp2px(this, -300f);
    }

    @Override
    public void hideIllegalLayout() {
        illegalLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCountryCode() {
        countryLayout.setVisibility(View.VISIBLE);
        // A null region code means no country is set yet, so the code label and flag keep their
        // layout defaults.
        if (countryCode.getRegionCode() != null) {
            tvphoneCode.setText("+" + countryCode.getPhoneCode());
            if (!countryCode.getFlagUrl().isEmpty()) {
                Glide.with(this).load(countryCode.getFlagUrl()).into(imgCountryFlag);
            } else {
                imgCountryFlag.setVisibility(View.GONE);
            }
        }
        RelativeLayout.LayoutParams illegalLayoutParams = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        illegalLayoutParams.rightMargin = DensityUtil.dp2px(this, -190f);
    }

    @Override
    public void showCountryFlag() {
        countryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyIllegalAccount(VerifyAccountPresenterImpl.IllegalType illegalType) {
        illegalLayout.setVisibility(View.VISIBLE);
        tvIllegal.setText(R.string.acc_illegal);
    }
}
