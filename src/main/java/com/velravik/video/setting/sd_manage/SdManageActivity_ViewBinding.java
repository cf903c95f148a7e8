/*
 * Connects SdManageActivity to its layout. It assigns the plan ListView and the empty-hint
 * TextView, and sends debounced clicks on back and add to onClickBack and onClickAdd. Any missing
 * id or wrong view type throws during construction.
 */
package com.velravik.video.setting.sd_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

public class SdManageActivity_ViewBinding<T extends SdManageActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View addView;

  @UiThread
  public SdManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // onCreate sets the adapter on planLv right after binding, so this field must be assigned
    // before that happens.
    target.planLv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_manage_lv, "field 'planLv'", ListView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_manage_empty_tv, "field 'emptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_manage_add, "method 'onClickAdd'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of failing on
    // the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.planLv = null;
    target.emptyTv = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach a
    // released activity.
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;

    // Cleared last so that the check above marks the binding as released.
    this.target = null;
  }
}
