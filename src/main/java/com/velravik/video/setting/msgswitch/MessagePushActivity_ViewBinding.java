/*
 * Wires MessagePushActivity's view fields and click handlers to a layout, and undoes that wiring
 * in unbind. The constructor looks up each view by id in the source view and stores it in the
 * activity's fields. It attaches listeners that forward clicks on the back image and the open and
 * off layouts to the activity's handlers. The three clickable views are kept so unbind can detach
 * their listeners. unbind works once per instance; a second call throws.
 */
package com.velravik.video.setting.msgswitch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

public class MessagePushActivity_ViewBinding<T extends MessagePushActivity> implements Unbinder {
  /**
   * A null target marks the bindings as cleared; unbind sets it and checks it.
   */
  protected T target;

  /**
   * Each of these three fields keeps one clickable view so that unbind can remove its listener.
   */
  private View view2131821310;

  private View view2131820878;

  private View view2131820880;

  @UiThread
  public MessagePushActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description text is used in the exception that ButterKnife throws when the id is not
    // found in the layout.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "field 'imgTitleBack' and method 'onClickTitleBack'");
    target.imgTitleBack = Utils.castView(view, R.id.img_titlebar_left, "field 'imgTitleBack'", ImageView.class);
    view2131821310 = view;
    // The debouncing listener drops a repeat click that arrives in quick succession after another
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.imgOpen = Utils.findRequiredViewAsType(source, R.id.img_openselect, "field 'imgOpen'", ImageView.class);
    target.imgOff = Utils.findRequiredViewAsType(source, R.id.img_offselect, "field 'imgOff'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.openLayout, "method 'onClickOpen'");
    view2131820878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpen();
      }
    });
    view = Utils.findRequiredView(source, R.id.offLayout, "method 'onClickOff'");
    view2131820880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOff();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes a second unbind fail loudly instead of dereferencing the views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgTitleBack = null;
    target.tvTitle = null;
    target.imgOpen = null;
    target.imgOff = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    view2131821310.setOnClickListener(null);
    view2131821310 = null;
    view2131820878.setOnClickListener(null);
    view2131820878 = null;
    view2131820880.setOnClickListener(null);
    view2131820880 = null;

    this.target = null;
  }
}
