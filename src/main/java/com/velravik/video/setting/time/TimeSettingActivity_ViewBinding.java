/*
 * Connects TimeSettingActivity's annotated fields and click handlers to the views in a layout. The
 * constructor looks up each id in the source view, fills the required fields and installs
 * debouncing click listeners that call the matching activity methods. Views that get listeners are
 * kept in fields so unbind can detach them. unbind clears the activity's view fields, and a second
 * call throws.
 */
package com.velravik.video.setting.time;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

public class TimeSettingActivity_ViewBinding<T extends TimeSettingActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View deviceTimeRlView;

  private View backView;

  private View syncPhoneRlView;

  private View ensureView;

  private View timeZoneRlView;

  @UiThread
  public TimeSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type. The description
    // string names the field in that error.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_time_tv, "field 'timeTv'", TextView.class);
    target.zoneTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_zone_tv, "field 'zoneTv'", TextView.class);
    target.selectSeasonRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_aqi_season_rl, "field 'selectSeasonRl'", RelativeLayout.class);
    View view;
    // deviceTimeRl is both a field and a click target, so it is found once, cast for the field,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.velravik_setting_device_time_rl, "field 'deviceTimeRl' and method 'onClickDeviceTime'");
    target.deviceTimeRl = Utils.castView(view, R.id.velravik_setting_device_time_rl, "field 'deviceTimeRl'", RelativeLayout.class);
    deviceTimeRlView = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeviceTime();
      }
    });
    target.tvSyncDevTime = Utils.findRequiredViewAsType(source, R.id.tv_sync_device_time, "field 'tvSyncDevTime'", TextView.class);
    // A view bound only for clicks is stored here, not on the activity, so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sync_phone_rl, "method 'onClickSync'");
    syncPhoneRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSync();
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
    view = Utils.findRequiredView(source, R.id.velravik_setting_time_zone_rl, "method 'onClickDeviceTimeZone'");
    timeZoneRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeviceTimeZone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call, because this.target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeTv = null;
    target.zoneTv = null;
    target.selectSeasonRl = null;
    target.deviceTimeRl = null;
    target.tvSyncDevTime = null;

    // Removing the listeners drops their references to the activity.
    deviceTimeRlView.setOnClickListener(null);
    deviceTimeRlView = null;
    backView.setOnClickListener(null);
    backView = null;
    syncPhoneRlView.setOnClickListener(null);
    syncPhoneRlView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;
    timeZoneRlView.setOnClickListener(null);
    timeZoneRlView = null;

    // Marks the binding as released for the check at the top of unbind.
    this.target = null;
  }
}
