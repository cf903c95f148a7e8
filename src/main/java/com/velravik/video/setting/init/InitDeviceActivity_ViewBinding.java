/*
 * Wires InitDeviceActivity's annotated fields and click handlers to views found under the source
 * view. The SD-format row is both stored in a field and given a click listener, while the restart,
 * reset and back rows only get listeners. Each listener is a DebouncingOnClickListener that calls
 * the matching activity method. unbind reverses this by nulling the fields and detaching the
 * listeners, and throws if called a second time.
 */
package com.velravik.video.setting.init;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

public class InitDeviceActivity_ViewBinding<T extends InitDeviceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this row's listener; the same holds for the three view fields
   * below.
   */
  private View view2131820860;

  private View view2131820859;

  private View view2131820862;

  private View view2131820799;

  @UiThread
  public InitDeviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout; the description string names the
    // field and method for that failure message.
    view = Utils.findRequiredView(source, R.id.velravik_init_sd_rl, "field 'initSdRl' and method 'onClickFormatSd'");
    target.initSdRl = Utils.castView(view, R.id.velravik_init_sd_rl, "field 'initSdRl'", RelativeLayout.class);
    view2131820860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFormatSd();
      }
    });
    // These three views are only stored in fields and get no click listener.
    target.channelRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_init_channel_rl, "field 'channelRl'", RelativeLayout.class);
    target.mChannnelSelectedTv = Utils.findRequiredViewAsType(source, R.id.init_channel_selected_channel_no_tv, "field 'mChannnelSelectedTv'", TextView.class);
    target.tvFormatSD = Utils.findRequiredViewAsType(source, R.id.tv_format_sd, "field 'tvFormatSD'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_restart_device_rl, "method 'onClickRestart'");
    view2131820859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRestart();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_reset_rl, "method 'onClickReset'");
    view2131820862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReset();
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
    // target is cleared at the end of unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.initSdRl = null;
    target.channelRl = null;
    target.mChannnelSelectedTv = null;
    target.tvFormatSD = null;

    view2131820860.setOnClickListener(null);
    view2131820860 = null;
    view2131820859.setOnClickListener(null);
    view2131820859 = null;
    view2131820862.setOnClickListener(null);
    view2131820862 = null;
    view2131820799.setOnClickListener(null);
    view2131820799 = null;

    this.target = null;
  }
}
