/*
 * Wires SetPortraitActivity's title-bar back view and its take-photo and album views to
 * onClickTitle, takePhoto and choosePicture through debounced click listeners. The three views are
 * kept in fields so unbind can detach each listener and release the references. No view fields of
 * the activity are filled here.
 */
package com.velravik.video.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

public class SetPortraitActivity_ViewBinding<T extends SetPortraitActivity> implements Unbinder {
  protected T target;

  private View view2131821310;

  private View view2131820925;

  private View view2131820926;

  @UiThread
  public SetPortraitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the inflated layout, so a missing view fails at
    // bind time rather than at click time.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickTitle'");
    view2131821310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'takePhoto'");
    view2131820925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album, "method 'choosePicture'");
    view2131820926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePicture();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when bindings were already cleared, so calling unbind twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    view2131821310.setOnClickListener(null);
    view2131821310 = null;
    view2131820925.setOnClickListener(null);
    view2131820925 = null;
    view2131820926.setOnClickListener(null);
    view2131820926 = null;

    this.target = null;
  }
}
