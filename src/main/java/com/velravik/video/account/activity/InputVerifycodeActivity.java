/*
 * Collects the verification code sent to an account and checks it through
 * InputVerifycodePresenterImpl, for registration or password recovery depending on the verifytype
 * extra. initViews reads the account, the type and the country code from the launching intent and
 * builds the presenter. onCreate then starts the resend countdown, whose ticks arrive in
 * notifyResendVerifyCodeState until the button becomes a working resend action. After a successful
 * check, the same intent is sent on to SetPasswordActivity with the entered code added, and
 * onDestroy stops the countdown.
 */
package com.velravik.video.account.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.video.account.presenter.InputVerifycodePresenterImpl;
import com.velravik.video.account.view.IInputVerifycodeView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.tv.R;
import com.velravik.video.util.PatternMatchUtil;

public class InputVerifycodeActivity extends BaseActivity implements IInputVerifycodeView {

    @BindView(R.id.activity_inputcode)
    RelativeLayout inputcodeLayout;
    @BindView(com.velravik.sdk.R.id.title)
    TextView tvTitle;
    @BindView(R.id.edt_layout)
    RelativeLayout edtLayout;
    @BindView(R.id.edt_enter_code)
    AutoCompleteTextView edtVerifycode;
    @BindView(R.id.ilegal_layout)
    RelativeLayout illegalLayout;
    @BindView(R.id.commit)
    Button btnCommit;
    @BindView(R.id.tv_sent_acc)
    TextView tvAcc;
    @BindView(R.id.btn_resend)
    Button btnResend;
    @BindView(R.id.return_tologin)
    Button returnLoginLayout;
    @BindView(R.id.tv_illegal)
    TextView tvIllegal;

    private InputVerifycodePresenterImpl inputVcPre;
    private String username;
    /**
     * Defaults to 0 when the intent has no verifytype extra.
     */
    private int verifyType;
    private CountryCode countryCode = new CountryCode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_verifycode);
        ButterKnife.bind(this);
        initViews();
        // The countdown starts as soon as the screen opens, so resend stays locked while the first
        // code is pending.
        inputVcPre.countDownResend();
    }

    private void initViews() {
        if (getCurrentIntent() == null) {
            finish();
        } else {
            username = getCurrentIntent().getStringExtra("account");
            verifyType = getCurrentIntent().getIntExtra("verifytype", 0);
            countryCode = (CountryCode) getCurrentIntent().getSerializableExtra("phonecode");
            inputVcPre = new InputVerifycodePresenterImpl(this);
            // The resend label stays blank until the first countdown tick fills it.
            btnResend.setText("");

            // A numeric account is shown with its dialing prefix, for example "+1 5550100"; any
            // other account is shown as entered.
            if (PatternMatchUtil.isNumber(username)) {
                tvAcc.setText("+" + countryCode.getPhoneCode() + " " + username);
            } else {
                tvAcc.setText(username);
            }
            edtVerifycode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any edit to the code clears a previous error message.
                    hideIllegalLayout();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    @OnClick(R.id.commit)
    void commit() {
        // Compares the intent's int with the constants on the two launching screens to choose the
        // server VerifyType. If neither matches, the click does nothing.
        if (verifyType == RegistActivity.USER_REGIST_VERIFY) {
            inputVcPre.checkVerifyCode(username, countryCode.getPhoneCode(), VerifyType.USER_REGIST_VERIFY, edtVerifycode.getText().toString());
        } else if (verifyType == ForgotPasswordActivity.USER_FIND_PWD_VERIFY) {
            inputVcPre.checkVerifyCode(username, countryCode.getPhoneCode(), VerifyType.USER_FIND_PWD_VERIFY, edtVerifycode.getText().toString());
        }
    }

    @OnClick(R.id.return_tologin)
    void returnToLogin() {
        LoginActivity.toLoginActivity(this);
        finish();
    }

    @Override
    public void notifyResendVerifyCodeState(int resendType) {
        // RESEND_CODE marks the end of the countdown. Any other value is the seconds left, shown
        // as for example "45s" in grey with no click handler.
        if (resendType == InputVerifycodePresenterImpl.RESEND_CODE) {
            btnResend.setText(R.string.resend);
            btnResend.setTextColor(getResources().getColor(R.color.login_text));
            btnResend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The countdown restarts before sending so the button locks at once. An
                    // account that is neither an email address nor numeric restarts the countdown
                    // without sending anything.
                    inputVcPre.countDownResend();
                    if (PatternMatchUtil.isEmailAddress(username)) {
                        inputVcPre.sendVerifycode(username, UserType.EMAIL, countryCode, verifyType, MetaDataUtil.getCoreCode(InputVerifycodeActivity.this));
                    } else if (PatternMatchUtil.isNumber(username)) {
                        inputVcPre.sendVerifycode(username, UserType.PHONE, countryCode, verifyType, MetaDataUtil.getCoreCode(InputVerifycodeActivity.this));
                    }
                }
            });
        } else {
            btnResend.setText(resendType + "s");
            btnResend.setTextColor(getResources().getColor(R.color.grey_999999));
            btnResend.setOnClickListener(null);
        }
    }

    @Override
    public void notifyCheckVerifyCodeResult(String result) {
        if (result.equals("SUCCESS")) {
            // The launching intent is reused, so the account and verifytype extras carry over to
            // SetPasswordActivity unchanged.
            getCurrentIntent().setClass(InputVerifycodeActivity.this, SetPasswordActivity.class);
            getCurrentIntent().putExtra("verifycode", edtVerifycode.getText().toString());
            getCurrentIntent().putExtra("phonecode", countryCode);
            startActivity(getCurrentIntent());
            // Finishing means back from the password screen does not return to this one.
            finish();
        } else {
            illegalLayout.setVisibility(View.VISIBLE);
            tvIllegal.setText(result);
        }
    }

    @Override
    public void hideIllegalLayout() {
        illegalLayout.setVisibility(View.INVISIBLE);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finish is called and the base handler still runs.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so the presenter no longer calls back into this destroyed activity.
        inputVcPre.countDownStop();
    }
}
