/*
 * Connects AccSettingActivity's annotated fields to views found by id in a source view, and routes
 * clicks on the commit view to the activity's logout method. Lookups throw at once if a view is
 * missing or has the wrong type. The commit view is kept in a private field so unbind can detach
 * its listener after the activity's fields are cleared. unbind works only once.
 */
package com.velravik.video.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

public class AccSettingActivity_ViewBinding<T extends AccSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately because unbind nulls the activity's btnCommit field but must still remove this
   * view's listener.
   */
  private View view2131820784;

  @UiThread
  public AccSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.app_version = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'app_version'", TextView.class);
    target.acc_name = Utils.findRequiredViewAsType(source, R.id.acc_name, "field 'acc_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'btnCommit' and method 'logout'");
    target.btnCommit = Utils.castView(view, R.id.commit, "field 'btnCommit'", RelativeLayout.class);
    view2131820784 = view;
    // The debouncing listener drops a click that arrives in quick succession after another, so one
    // double tap does not start two logout animations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call sets target to null, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.app_version = null;
    target.acc_name = null;
    target.btnCommit = null;

    view2131820784.setOnClickListener(null);
    view2131820784 = null;

    this.target = null;
  }
}
