/*
 * Lets a user sign in with an account and a password. onCreate binds the views, hooks up focus
 * listeners, and fills the fields from an incoming "username" extra or from the cached last login.
 * Clicking commit plays a press animation, and only when it ends are both fields handed to
 * LoginPresenterImpl. The outcome is received through the ILoginView callbacks notifyloginResult,
 * hideIllegalLayout and the loading pair. Focus changes scale the focused view up and the blurred
 * view back down, and static helpers give other screens three ways to open this screen.
 */
package com.velravik.video.account.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.video.account.presenter.LoginPresenterImpl;
import com.velravik.video.account.view.ILoginView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.mainpage.card.TVMainActivity;
import com.velravik.video.tv.R;
import com.velravik.video.util.ActivityStack;
import com.zrk.fisheye.util.SimpleAnimatorListener;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity implements ILoginView, View.OnFocusChangeListener {

	@BindView(R.id.account_name)
	AutoCompleteTextView edtAcc;
	@BindView(R.id.password)
	AutoCompleteTextView edtPwd;
	@BindView(R.id.login_tip)
	TextView illegalText;

	@BindView(R.id.commit)
	RelativeLayout btnCommit;

	/**
	 * Created only in initData, so it is null until onCreate has run; commit depends on that
	 * order.
	 */
	private LoginPresenterImpl loginPre;


	public static void toLoginActivity(Context from) {
		Intent intent = new Intent(from, LoginActivity.class);
		from.startActivity(intent);
	}

	/**
	 * 销毁所有activity,跳转到登陆页面
	 *
	 * @param from active
	 */
	public static void toLoginActivityClearTop(Context from) {
		// Trims the app's ActivityStack (clearActivityTop with AccSettingActivity, then removeTop)
		// before launching this screen with the clear-task and clear-top flags.
		ActivityStack.clearActivityTop(AccSettingActivity.class);
		ActivityStack.removeTop();
		Intent intent = new Intent(from, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		from.startActivity(intent);
	}


	/**
	 * 其他页面可跳到此界面
	 *
	 * @param from     context
	 * @param username 显式地带有用于往Login界面填入的账号
	 */
	public static void toLoginActivityregist(Context from, String username) {
		Intent intent = new Intent(from, LoginActivity.class);
		// The "username" key must match the one initData reads; a null username is treated as no
		// extra at all.
		intent.putExtra("username", username);
		from.startActivity(intent);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Views must be bound before initViews and initData touch them.
		ButterKnife.bind(this);
		initViews();
		initData();
	}

	/**
	 * The "username" extra (an account just registered or reset) wins over the cached last login
	 * user, whose account and password fill the fields otherwise.
	 */
	private void initData() {
		loginPre = new LoginPresenterImpl(this);
		loginPre.getCurrentCountryCode();
		// 如果有尝试注册，带回用于填入的账号
		if (getIntent() != null && getIntent().getStringExtra("username") != null) {
			edtAcc.setText(getIntent().getStringExtra("username"));
		}

		// 看看缓存中有没有用户登录过的数据
		User user = UserCache.getCache().getLastestLoginUser();
		// 如果有
		if (user != null && getIntent().getStringExtra("username") == null) {
			edtAcc.setText(user.getAccountName());
			edtPwd.setText(user.getPassword());
		}


	}


	private void initViews() {
		edtAcc.setOnFocusChangeListener(this);
		edtPwd.setOnFocusChangeListener(this);
		btnCommit.setOnFocusChangeListener(this);

	}


	@OnClick(R.id.account_name)
	void clickAcc() {
		// Shows the soft keyboard explicitly when the field is clicked, with no flags.
		InputMethodManager imm = (InputMethodManager) edtAcc.getContext().
				getSystemService(Context.INPUT_METHOD_SERVICE);
		assert imm != null;
		imm.showSoftInput(edtAcc, 0);
	}

	@OnClick(R.id.password)
	void clickPsw() {
		InputMethodManager imm = (InputMethodManager) edtPwd.getContext().
				getSystemService(Context.INPUT_METHOD_SERVICE);
		assert imm != null;
		imm.showSoftInput(edtPwd, 0);
	}





	@OnClick(R.id.tv_register)
	void register() {
		RegistActivity.toRegistActivity(this);
	}

	@OnClick(R.id.tv_forgot_pwd)
	void forgotPassword() {
		Intent intent = new Intent(this, ForgotPasswordActivity.class);
		// Whatever is typed, possibly empty, goes to the reset screen as "username".
		intent.putExtra("username", edtAcc.getText().toString());
		startActivity(intent);
	}

	/**
	 * Gaining focus scales the view from 1 to 1.05 on both axes; losing it goes back from 1.05 to
	 * 1, each over 200 ms.
	 */
	private void doFocusChange(View view, boolean hasFocus) {
		float start, end;
		if (hasFocus) {
			start = 1f;
			end = 1.05f;
		} else {
			start = 1.05f;
			end = 1f;
		}
		ObjectAnimator animator = getObjectAnimator(view, start, end);
		animator.start();
	}

	@OnClick(R.id.commit)
	void commit() {
		// Press sequence: 1.05 to 0.9 over 200 ms, then, after a 200 ms delay, 0.9 back to 1 over
		// 200 ms, so login is requested about 400 ms after the click. The start value 1.05 matches
		// the focused size.
		ObjectAnimator pressDown = getObjectAnimator(btnCommit, 1.05f, 0.9f);
		ObjectAnimator pressUp = getObjectAnimator(btnCommit, 0.9f, 1f);
		pressUp.addListener(new SimpleAnimatorListener() {
			@Override
			public void onAnimationEnd(Animator animator) {
				super.onAnimationEnd(animator);
				// Login runs only when the release animation ends, and the texts are read at that
				// moment, not at click time.
				loginPre.login(edtAcc.getText().toString(), edtPwd.getText().toString());
			}
		});
		pressDown.start();
		pressUp.setStartDelay(200);
		pressUp.start();
	}

	@NonNull
	private ObjectAnimator getObjectAnimator(View view, float start, float end) {
		PropertyValuesHolder btnScaleX = PropertyValuesHolder.ofFloat("scaleX", start, end);
		PropertyValuesHolder btnScaleY = PropertyValuesHolder.ofFloat("scaleY", start, end);

		// setDuration returns the animator, so callers get a 200 ms scale animation that they
		// still have to start.
		return ObjectAnimator.ofPropertyValuesHolder(view, btnScaleX, btnScaleY)
				.setDuration(200);
	}

	@Override
	public void notifyloginResult(String result) {
		// The typed account is stored on the application whether or not login succeeded.
		VelravikApplication.get().setUsername(edtAcc.getText().toString());
		// Only the exact string "SUCCESS" counts as success; any other value is shown as the tip
		// text. The result must be non-null.
		if (result.equals("SUCCESS")) {
			TVMainActivity.startActivity(this);
			// Finishing removes the login screen, so pressing back from the main screen does not
			// return here.
			finish();
		} else {
			illegalText.setVisibility(View.VISIBLE);
			illegalText.setText(result);
		}
	}

	@Override
	public void hideIllegalLayout() {
		illegalText.setVisibility(View.INVISIBLE);

	}


	@Override
	public void showloading() {
		loading();
	}

	@Override
	public void hideloading() {
		cancelLoading();
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {

		// Ids are compared so that one listener serves all three views; the commit button skips
		// both branches and gets only the animation.
		if (view.getId() == edtAcc.getId()) {
			if (hasFocus && !TextUtils.isEmpty(edtAcc.getText().toString())) {
				illegalText.setVisibility(View.GONE);
				// Moves the cursor to the end of the existing text; for example, after "abc" it
				// goes to position 3.
				edtAcc.setSelection(edtAcc.getText().toString().length());
			}

		} else if (view.getId() == edtPwd.getId()) {
			if (hasFocus && !TextUtils.isEmpty(edtPwd.getText().toString())) {
				edtPwd.setSelection(edtPwd.getText().toString().length());
			}
		}

		// Runs for every view, so the commit button also scales on focus.
		doFocusChange(view, hasFocus);

	}
}
