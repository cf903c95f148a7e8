/*
 * Wires AddShareActivity to its layout. The constructor finds the account field and the share
 * button in the given source view, stores them in the activity's fields, and attaches a debouncing
 * click listener that calls onClickShare. unbind reverses this by clearing the fields and the
 * listener, and may run only once.
 */
package com.velravik.video.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

public class AddShareActivity_ViewBinding<T extends AddShareActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same button.
   */
  private View view2131820792;

  @UiThread
  public AddShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edtShareAcc = Utils.findRequiredViewAsType(source, R.id.edt_share_acc, "field 'edtShareAcc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClickShare'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    view2131820792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtShareAcc = null;
    target.btnShare = null;

    view2131820792.setOnClickListener(null);
    view2131820792 = null;

    this.target = null;
  }
}
