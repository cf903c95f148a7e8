/*
 * Registers a new account by having a verification code sent to it. onCreate binds the views,
 * creates VerifyAccountPresenterImpl, asks it for the current country code, and checks the account
 * text on every change. The commit click passes the account, the country code and a core code from
 * MetaDataUtil to the presenter. The IAccountView callbacks then show a progress dialog, error
 * text or country controls, and on "SUCCESS" open InputVerifycodeActivity. The country field is
 * shared state: it is set by the presenter callback or by the picker result, and it is sent both
 * to the picker and to the next screen.
 */
package com.velravik.video.account.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.video.account.presenter.VerifyAccountPresenterImpl;
import com.velravik.video.account.view.IAccountView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.tv.R;
import com.velravik.video.util.DensityUtil;

/**
 * 用户注册界面
 */

public class RegistActivity extends BaseActivity implements IAccountView {

	/**
	 * Verify type of a registration, sent on to InputVerifycodeActivity; also the request code for
	 * the country picker. OnActivityResult reads any RESULT_OK result as a country pick, whatever
	 * the request code.
	 */
	public static final int USER_REGIST_VERIFY = 1;

	@BindView(R.id.activity_regist)
	RelativeLayout registLayout;

	@BindView(R.id.edt_create_account)
	AutoCompleteTextView edtCreateAcc;
	@BindView(R.id.country_layout)
	RelativeLayout countryLayout;
	@BindView(R.id.tv_country_code)
	TextView tvphoneCode;
	@BindView(R.id.img_country_flag)
	ImageView imgCountryFlag;
	@BindView(R.id.edt_layout)
	RelativeLayout edtLayout;
	@BindView(R.id.commit)
	Button btnCommit;
	@BindView(R.id.ilegal_layout)
	RelativeLayout illegalLayout;
	@BindView(R.id.return_tologin)
	Button returnLoginLayout;
	@BindView(R.id.tv_illegal)
	TextView tvIllegal;
	@BindView(com.velravik.sdk.R.id.title)
	TextView tvTitle;
	//验证接口的Presenter
	private VerifyAccountPresenterImpl mVerifyAccPre;

	/**
	 * Progress dialog built once in initViews from the inflated progressbar_layout and reused for
	 * every send.
	 */
	AlertDialog dialog;

	/**
	 * Starts as a fresh CountryCode and is replaced by noyifyCurrentCountryCode or by a picker
	 * result; commit sends whatever value it holds at that moment.
	 */
	private CountryCode countryCode = new CountryCode();


	public static void toRegistActivity(Context from) {
		Intent intent = new Intent(from, RegistActivity.class);
		from.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		ButterKnife.bind(this);
		initViews();
	}

	private void initViews() {
		// The presenter is created before the text watcher is added, because the watcher calls it
		// on every change.
		mVerifyAccPre = new VerifyAccountPresenterImpl(this);
		mVerifyAccPre.getCurrentCountryCode();

		addUsernameTextWatcher();
		//进度条
		View view = LayoutInflater.from(this).inflate(R.layout.progressbar_layout, null);
		dialog = new AlertDialog.Builder(this).setView(view).create();
	}

	@OnClick(R.id.country_layout)
	void selectCountry() {
		Intent intent = new Intent(this, SelectCountryActivity.class);
		// The current choice goes to the picker under "COUNTRYCODE", the same key onActivityResult
		// reads back.
		intent.putExtra("COUNTRYCODE", countryCode);
		startActivityForResult(intent, USER_REGIST_VERIFY);

	}

	/**
	 * 点击事件 发送验证码
	 */
	@OnClick(R.id.commit)
	void commit() {
		// Nothing is returned here; the progress and sendVerifycodeResult callbacks below show the
		// outcome.
		mVerifyAccPre.verifyAccountLegal(edtCreateAcc.getText().toString(),
				VerifyAccountPresenterImpl.REGIST_SEND_CODE, countryCode, MetaDataUtil.getCoreCode(this));
	}

	/**
	 * 返回登录界面
	 */
	@OnClick(R.id.return_tologin)
	void returnToLogin() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 得到新 Activity 关闭后返回的数据
		if (resultCode == RESULT_OK) {// 运行完子Activity后，返回到主Activity的处理过程
			// Expects non-null data carrying a CountryCode under "COUNTRYCODE"; for example, phone
			// code 86 is displayed as "+86".
			countryCode = (CountryCode) data.getSerializableExtra("COUNTRYCODE");
			tvphoneCode.setText("+" + countryCode.getPhoneCode());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 建立一个注册账号输入框的监听并做非法检测
	 */
	private void addUsernameTextWatcher() {
		edtCreateAcc.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Reads the field rather than charSequence, and both hold the new text at this
				// point, so every keystroke triggers a check of the whole account.
				mVerifyAccPre.verifyAccountType(edtCreateAcc.getText().toString());
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

	}


	//================账号合法性检测==================================
	@Override
	public void notifyIllegalAccount(VerifyAccountPresenterImpl.IllegalType type) {
		// The type is not used; every kind of illegal account shows the same acc_illegal text.
		illegalLayout.setVisibility(View.VISIBLE);
		tvIllegal.setText(R.string.acc_illegal);
	}


	@Override
	public void hideCountry() {
		countryLayout.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams illegalLayoutParams = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
		// With the country picker hidden, the error layout's right margin is set to -300 through
		// DensityUtil.dp2px; showCountryCode uses -190 instead.
		illegalLayoutParams.rightMargin = DensityUtil.dp2px(this, -300);
	}

	//================发送验证码进度指示用dialog======================
	@Override
	public void showSendVerifycodeProgressBar() {
		dialog.show();
	}

	@Override
	public void hideSendVerifycodeProgressBar() {
		dialog.dismiss();
	}


	//================发送验证码结果反馈======================
	@Override
	public void sendVerifycodeResult(String result) {
		// On the exact string "SUCCESS", the next screen gets the account, verify type 1 and the
		// CountryCode. This screen is not finished, so back returns here. Any other result is
		// shown as error text.
		if (result.equals("SUCCESS")) {
			Intent intent = new Intent(RegistActivity.this, InputVerifycodeActivity.class);
			intent.putExtra("account", edtCreateAcc.getText().toString());
			intent.putExtra("verifytype", USER_REGIST_VERIFY);
			intent.putExtra("phonecode", countryCode);
			startActivity(intent);
		} else {
			illegalLayout.setVisibility(View.VISIBLE);
			tvIllegal.setText(result);
		}
	}


	@Override
	public void noyifyCurrentCountryCode(CountryCode code) {
		// Replaces the shared country code that commit and the picker use; no text is updated
		// here.
		this.countryCode = code;
	}


	//==============控制控件=================================
	@Override
	public void hideIllegalLayout() {
		illegalLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void showCountryCode() {
		countryLayout.setVisibility(View.VISIBLE);
		// The phone code is written only when a region code is set, so an unset code leaves the
		// previous text in place.
		if (countryCode.getRegionCode() != null) {
			tvphoneCode.setText("+" + countryCode.getPhoneCode());
		}
		RelativeLayout.LayoutParams illegalLayoutParams = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
		illegalLayoutParams.rightMargin = DensityUtil.dp2px(this, -190);
	}


	@Override
	public void showCountryFlag() {
		// Unlike showCountryCode, this changes only visibility and leaves the margin and the text
		// alone.
		countryLayout.setVisibility(View.VISIBLE);
	}

}
