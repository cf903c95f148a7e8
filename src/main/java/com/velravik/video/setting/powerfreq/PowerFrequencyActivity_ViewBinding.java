/*
 * Binds a PowerFrequencyActivity to its layout. The constructor fills powerLv and sends clicks on
 * the title bar's right image to onClickBack. unbind clears both, so the views stop referring to
 * the activity.
 */
package com.velravik.video.setting.powerfreq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

public class PowerFrequencyActivity_ViewBinding<T extends PowerFrequencyActivity> implements Unbinder {
  protected T target;

  private View viewImgTitlebarRight;

  @UiThread
  public PowerFrequencyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the list id is absent or the view is not a ListView.
    target.powerLv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_power_freq_lv, "field 'powerLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.img_titlebar_right, "method 'onClickBack'");
    viewImgTitlebarRight = view;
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
    // Calling unbind twice throws instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.powerLv = null;

    viewImgTitlebarRight.setOnClickListener(null);
    viewImgTitlebarRight = null;

    this.target = null;
  }
}
