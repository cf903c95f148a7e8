/*
 * Wires a HubSecuritySettingActivity to its layout. The constructor looks up the toggle button
 * field and attaches click handlers to the back view and the alarm view. unbind detaches those
 * handlers and clears every reference to the activity. The two views are kept as fields only so
 * their listeners can be removed later.
 */
package com.velravik.video.setting.hubsecurity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;
import com.zrk.toggle.SmoothToggleButton;

public class HubSecuritySettingActivity_ViewBinding<T extends HubSecuritySettingActivity> implements Unbinder {
  protected T target;

  private View view2131820850;

  private View viewHubSecurityAlarmTv;

  @UiThread
  public HubSecuritySettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type, naming
    // the field in the message.
    target.securityStb = Utils.findRequiredViewAsType(source, R.id.hub_security_mode_stb, "field 'securityStb'", SmoothToggleButton.class);
    view = Utils.findRequiredView(source, R.id.hub_security_back, "method 'onClickBack'");
    view2131820850 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly on an earlier one, so a fast
    // double tap runs onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.hub_security_alarm_tv, "method 'onClickHubAlarm'");
    viewHubSecurityAlarmTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHubAlarm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.securityStb = null;

    // Each listener is removed before its field is nulled, because the listener holds target.
    view2131820850.setOnClickListener(null);
    view2131820850 = null;
    viewHubSecurityAlarmTv.setOnClickListener(null);
    viewHubSecurityAlarmTv = null;

    this.target = null;
  }
}
