/*
 * Connects RepeatPlanSelectActivity to its layout. It assigns the plan ListView and sends
 * debounced clicks on the back button to onClickBack, and either lookup throws if its id is
 * missing. unbind clears the list field and the listener, and it may run only once; a second call
 * throws IllegalStateException.
 */
package com.velravik.video.setting.repeat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

public class RepeatPlanSelectActivity_ViewBinding<T extends RepeatPlanSelectActivity> implements Unbinder {
  protected T target;

  private View viewIgIvBack;

  @UiThread
  public RepeatPlanSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.repeatPlanLv = Utils.findRequiredViewAsType(source, R.id.repeat_plan_select_lv, "field 'repeatPlanLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ig_iv_back, "method 'onClickBack'");
    viewIgIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.repeatPlanLv = null;

    viewIgIvBack.setOnClickListener(null);
    viewIgIvBack = null;

    // Cleared last so that the null check at the top of unbind sees the binding as released.
    this.target = null;
  }
}
