/*
 * Connects DeviceTimeZoneActivity to its layout. It assigns the time-zone ListView and sends
 * debounced back clicks to onClickBack, and either lookup throws if its id is missing. unbind
 * clears the field and the listener, and it may run only once; a second call throws
 * IllegalStateException.
 */
package com.velravik.video.setting.time.devicezone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

public class DeviceTimeZoneActivity_ViewBinding<T extends DeviceTimeZoneActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public DeviceTimeZoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.timeZoneLv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_time_zone_lv, "field 'timeZoneLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    backView = view;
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

    target.timeZoneLv = null;

    backView.setOnClickListener(null);
    backView = null;

    // Cleared last so that the check at the top of unbind sees the binding as released.
    this.target = null;
  }
}
