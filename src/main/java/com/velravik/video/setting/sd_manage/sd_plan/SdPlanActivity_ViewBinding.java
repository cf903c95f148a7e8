/*
 * Connects SdPlanActivity's three text fields and five click handlers to views found under a
 * layout root, and undoes this on unbind. The constructor looks up each view by resource id and
 * assigns the text views to the activity's package-visible fields. It also attaches debounced
 * listeners that call the matching @OnClick methods. unbind clears those fields and listeners and
 * then drops target.
 */
package com.velravik.video.setting.sd_manage.sd_plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

public class SdPlanActivity_ViewBinding<T extends SdPlanActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View view2131820908;

  private View view2131820910;

  private View view2131820912;

  private View view2131820907;

  private View view2131820799;

  @UiThread
  public SdPlanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with a message naming the field, if the id is missing from
    // the layout or the view is not a TextView.
    target.startTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_start_time_tv, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_end_time_tv, "field 'endTv'", TextView.class);
    target.repeatTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_repeat_tv, "field 'repeatTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_start_time_rl, "method 'onClickStartTime'");
    view2131820908 = view;
    // DebouncingOnClickListener drops clicks that arrive before the first click's handling is
    // re-enabled on the main thread, so a quick double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_end_time_rl, "method 'onClickEndTime'");
    view2131820910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_repeat_rl, "method 'onClickRepeat'");
    view2131820912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRepeat();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_manage_ensure_iv, "method 'onClickEnsure'");
    view2131820907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnsure();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    view2131820799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared at the end of the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.startTv = null;
    target.endTv = null;
    target.repeatTv = null;

    // Listeners are detached and references dropped so that the views no longer call into, or hold
    // on to, the activity.
    view2131820908.setOnClickListener(null);
    view2131820908 = null;
    view2131820910.setOnClickListener(null);
    view2131820910 = null;
    view2131820912.setOnClickListener(null);
    view2131820912 = null;
    view2131820907.setOnClickListener(null);
    view2131820907 = null;
    view2131820799.setOnClickListener(null);
    view2131820799 = null;

    this.target = null;
  }
}
