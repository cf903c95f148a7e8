/*
 * Binds ConfigureActivity's views by resource id with ButterKnife. The constructor finds the title
 * text and five setting rows, assigns them to the activity's fields, and attaches debouncing click
 * listeners that call the matching onClick methods. The back button gets a listener but no field.
 * Each clickable view is also kept in its own field so unbind can later detach its listener.
 * unbind clears the activity's fields, removes every listener and drops the target, and a second
 * call throws IllegalStateException.
 */
package com.velravik.video.setting.configure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

public class ConfigureActivity_ViewBinding<T extends ConfigureActivity> implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The fields named view followed by digits exist only so unbind can remove each view's click
   * listener.
   */
  private View view2131820801;

  private View view2131820802;

  private View view2131820803;

  private View view2131820805;

  private View view2131820804;

  private View view2131820799;

  @UiThread
  public ConfigureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView fail with an error naming the field or method in the given
    // description if the id is absent or the view has the wrong type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.velravik_socket_title_text, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_time_rl, "field 'timeRl' and method 'onClickTime'");
    target.timeRl = Utils.castView(view, R.id.velravik_setting_time_rl, "field 'timeRl'", RelativeLayout.class);
    view2131820801 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // onClickTime only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_power_rl, "field 'powerRl' and method 'onClickPower'");
    target.powerRl = Utils.castView(view, R.id.velravik_setting_power_rl, "field 'powerRl'", RelativeLayout.class);
    view2131820802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPower();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_rl, "field 'sdRl' and method 'onClickSd'");
    target.sdRl = Utils.castView(view, R.id.velravik_setting_sd_rl, "field 'sdRl'", RelativeLayout.class);
    view2131820803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSd();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_init_rl, "field 'initRl' and method 'onClickInit'");
    target.initRl = Utils.castView(view, R.id.velravik_setting_init_rl, "field 'initRl'", RelativeLayout.class);
    view2131820805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInit();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_disk_rl, "field 'diskRl' and method 'onClickDisk'");
    target.diskRl = Utils.castView(view, R.id.velravik_setting_disk_rl, "field 'diskRl'", RelativeLayout.class);
    view2131820804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDisk();
      }
    });
    // The back button only needs a click handler, so no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    view2131820799 = view;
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

    // Activity fields are nulled so the unbound activity no longer holds the views.
    target.titleTv = null;
    target.timeRl = null;
    target.powerRl = null;
    target.sdRl = null;
    target.initRl = null;
    target.diskRl = null;

    // Listeners are removed so the rows no longer call into the activity once it is unbound.
    view2131820801.setOnClickListener(null);
    view2131820801 = null;
    view2131820802.setOnClickListener(null);
    view2131820802 = null;
    view2131820803.setOnClickListener(null);
    view2131820803 = null;
    view2131820805.setOnClickListener(null);
    view2131820805 = null;
    view2131820804.setOnClickListener(null);
    view2131820804 = null;
    view2131820799.setOnClickListener(null);
    view2131820799 = null;

    this.target = null;
  }
}
