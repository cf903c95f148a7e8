/*
 * Wires an InputVerifycodeActivity to its layout. The constructor looks up ten views in the source
 * view and stores each in one of the activity's fields. It also attaches debounced click listeners
 * that call commit and returnToLogin. The two clicked views are kept in this object's own fields
 * so unbind can detach their listeners. Unbind must follow construction and run only once; it
 * clears every field and both listeners, and a second call throws.
 */
package com.velravik.video.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

/**
 * 输入验证码界面
 */

public class InputVerifycodeActivity_ViewBinding<T extends InputVerifycodeActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the commit button so unbind can remove its click listener.
   */
  private View view2131820784;

  /**
   * Holds the return-to-login view for the same reason.
   */
  private View view2131820845;

  @UiThread
  public InputVerifycodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType fails at once if the layout lacks the id or the view has another
    // type, so a layout change must keep every id used below.
    target.inputcodeLayout =
        Utils.findRequiredViewAsType(source, R.id.activity_inputcode, "field 'inputcodeLayout'",
            RelativeLayout.class);
    // The tvTitle id comes from com.velravik.sdk.R, not the app's R.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.velravik.sdk.R.id.title, "field 'tvTitle'",
        TextView.class);
    target.edtLayout =
        Utils.findRequiredViewAsType(source, R.id.edt_layout, "field 'edtLayout'",
            RelativeLayout.class);
    target.tvAcc = Utils.findRequiredViewAsType(source, R.id.tv_sent_acc, "field 'tvAcc'",
        TextView.class);
    target.edtVerifycode =
        Utils.findRequiredViewAsType(source, R.id.edt_enter_code, "field 'edtVerifycode'",
            AutoCompleteTextView.class);
    target.btnResend = Utils.findRequiredViewAsType(source, R.id.btn_resend, "field 'btnResend'",
        Button.class);
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a Button.
    View view = Utils.findRequiredView(source, R.id.commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = Utils.castView(view, R.id.commit, "field 'btnCommit'", Button.class);
    view2131820784 = view;
    // The debounced listener drops a repeat click that comes before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_tologin,
        "field 'returnLoginLayout' and method 'returnToLogin'");
    target.returnLoginLayout = Utils.castView(view, R.id.return_tologin, "field 'returnLoginLayout'", Button.class);
    view2131820845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnToLogin();
      }
    });
    target.illegalLayout =
        Utils.findRequiredViewAsType(source, R.id.ilegal_layout, "field 'illegalLayout'",
            RelativeLayout.class);
    target.tvIllegal = Utils.findRequiredViewAsType(source, R.id.tv_illegal, "field 'tvIllegal'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here keeps a second pass from calling
    // setOnClickListener on view fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputcodeLayout = null;
    target.tvTitle = null;
    target.edtLayout = null;
    target.tvAcc = null;
    target.edtVerifycode = null;
    target.btnResend = null;
    target.btnCommit = null;
    target.returnLoginLayout = null;
    target.illegalLayout = null;
    target.tvIllegal = null;

    view2131820784.setOnClickListener(null);
    view2131820784 = null;
    view2131820845.setOnClickListener(null);
    view2131820845 = null;

    this.target = null;
  }
}
