/*
 * Connects a LoginActivity to its layout. The constructor finds the account, password, tip and
 * commit views and stores them in the activity's fields. It puts debounced click listeners on five
 * views, which call clickAcc, clickPsw, commit, register and forgotPassword. Each clicked view is
 * also kept in a field here so unbind can remove its listener. Unbind nulls the activity's four
 * fields and these five, and it throws if called again.
 */
package com.velravik.video.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

/**
 * 登录界面
 */

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the account field for listener removal; the next four fields do the same for the
   * password, commit, register and forgot-password views.
   */
  private View view2131820870;

  private View view2131820871;

  private View view2131820784;

  private View view2131820987;

  private View view2131820988;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each lookup, and each view is saved to its own field before the next
    // lookup replaces it.
    View view;
    view = Utils.findRequiredView(source, R.id.account_name, "field 'edtAcc' and method 'clickAcc'");
    target.edtAcc = Utils.castView(view, R.id.account_name, "field 'edtAcc'", AutoCompleteTextView.class);
    view2131820870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAcc();
      }
    });
    view = Utils.findRequiredView(source, R.id.password, "field 'edtPwd' and method 'clickPsw'");
    target.edtPwd = Utils.castView(view, R.id.password, "field 'edtPwd'", AutoCompleteTextView.class);
    view2131820871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPsw();
      }
    });
    target.illegalText = Utils.findRequiredViewAsType(source, R.id.login_tip, "field 'illegalText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'btnCommit' and method 'commit'");
    // The commit view is cast to RelativeLayout to match the field type in LoginActivity; if the
    // layout used another type for that id, castView would throw.
    target.btnCommit = Utils.castView(view, R.id.commit, "field 'btnCommit'", RelativeLayout.class);
    view2131820784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // The register and forgot-password views get only listeners; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'register'");
    view2131820987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_pwd, "method 'forgotPassword'");
    view2131820988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind instead of dereferencing the view fields that were nulled the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtAcc = null;
    target.edtPwd = null;
    target.illegalText = null;
    target.btnCommit = null;

    // Listeners are removed before the fields are cleared, since each field is this object's only
    // reference to its view.
    view2131820870.setOnClickListener(null);
    view2131820870 = null;
    view2131820871.setOnClickListener(null);
    view2131820871 = null;
    view2131820784.setOnClickListener(null);
    view2131820784 = null;
    view2131820987.setOnClickListener(null);
    view2131820987 = null;
    view2131820988.setOnClickListener(null);
    view2131820988 = null;

    this.target = null;
  }
}
