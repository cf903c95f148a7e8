/*
 * Connects SelectWeekActivity to its layout. It assigns the weekday ListView and sends debounced
 * clicks on the back and ensure buttons to onClickBack and onClickEnsure, and any missing id
 * throws during construction. The two button views are kept so that unbind can remove their
 * listeners.
 */
package com.velravik.video.setting.repeat.selectweek;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

public class SelectWeekActivity_ViewBinding<T extends SelectWeekActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View ensureView;

  @UiThread
  public SelectWeekActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails fast if select_week_lv is missing or is not a ListView, since onCreate uses weekLv
    // straight after binding.
    target.weekLv = Utils.findRequiredViewAsType(source, R.id.select_week_lv, "field 'weekLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_ensure, "method 'onClickEnsure'");
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnsure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.weekLv = null;

    backView.setOnClickListener(null);
    backView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;

    // Cleared last so that the check above marks the binding as released.
    this.target = null;
  }
}
