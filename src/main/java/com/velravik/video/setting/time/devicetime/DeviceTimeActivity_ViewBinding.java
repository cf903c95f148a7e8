/*
 * Connects DeviceTimeActivity's layout to its fields and click handlers, and unbind later reverses
 * every step. The constructor looks up the date and time text views and the back, date and time
 * rows in source. Each lookup is required, so a layout missing one of these ids fails at bind time
 * rather than on first use.
 */
package com.velravik.video.setting.time.devicetime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

public class DeviceTimeActivity_ViewBinding<T extends DeviceTimeActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View dateRlView;

  private View timeRlView;

  @UiThread
  public DeviceTimeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.dateTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_time_date_tv, "field 'dateTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_time_time_tv, "field 'timeTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    backView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_device_time_date_rl, "method 'onClickDate'");
    dateRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_device_time_time_rl, "method 'onClickTime'");
    timeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateTv = null;
    target.timeTv = null;

    // Listeners are detached before the view references are dropped, so the rows stop holding the
    // anonymous classes that capture target.
    backView.setOnClickListener(null);
    backView = null;
    dateRlView.setOnClickListener(null);
    dateRlView = null;
    timeRlView.setOnClickListener(null);
    timeRlView = null;

    this.target = null;
  }
}
