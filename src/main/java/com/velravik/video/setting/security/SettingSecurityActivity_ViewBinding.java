/*
 * Binds SettingSecurityActivity's annotated fields and click handlers to views found in a source
 * view, and undoes that binding. The constructor looks up the four required views and assigns them
 * to the target's fields. It then finds the back, motion and sound rows, keeps a reference to each
 * and routes their clicks to onClickBack, onClickMotion and onClickSound through debouncing
 * listeners. unbind clears the fields and listeners and may be called once; a second call throws.
 */
package com.velravik.video.setting.security;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

public class SettingSecurityActivity_ViewBinding<T extends SettingSecurityActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener from this view.
   */
  private View view2131820799;

  private View view2131820947;

  private View view2131820949;

  @UiThread
  public SettingSecurityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the ID is absent or the view has another type; the quoted
    // text names the field in that failure.
    target.motionTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_security_motion_tv, "field 'motionTv'", TextView.class);
    target.channelRl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_security_channel_rl, "field 'channelRl'", RelativeLayout.class);
    target.mChannnelSelectedTv = Utils.findRequiredViewAsType(source, R.id.security_channel_selected_channel_no_tv, "field 'mChannnelSelectedTv'", TextView.class);
    target.soundTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_security_sound_tv, "field 'soundTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    view2131820799 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so rapid repeated taps don't
    // run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_security_motion_rl, "method 'onClickMotion'");
    view2131820947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMotion();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_security_sound_rl, "method 'onClickSound'");
    view2131820949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSound();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.motionTv = null;
    target.channelRl = null;
    target.mChannnelSelectedTv = null;
    target.soundTv = null;

    view2131820799.setOnClickListener(null);
    view2131820799 = null;
    view2131820947.setOnClickListener(null);
    view2131820947 = null;
    view2131820949.setOnClickListener(null);
    view2131820949 = null;

    this.target = null;
  }
}
