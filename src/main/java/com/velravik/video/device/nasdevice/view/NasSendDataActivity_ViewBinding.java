/*
 * Wires the activity's views and clicks from its layout. The constructor finds the send button and
 * the title text by id, casts them to their types, and attaches debouncing click listeners that
 * call the activity's send and back methods. The views that received listeners are kept so unbind
 * can detach the listeners and clear the activity's fields. unbind works only once.
 */
package com.velravik.video.device.nasdevice.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

public class NasSendDataActivity_ViewBinding<T extends NasSendDataActivity> implements Unbinder {
  protected T target;

  private View btnSendDataView;

  private View imgTitlebarLeftView;

  @UiThread
  public NasSendDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_senddata, "field 'btnSendData' and method 'OnclickSendData'");
    target.btnSendData = Utils.castView(view, R.id.btn_senddata, "field 'btnSendData'", Button.class);
    btnSendDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickSendData();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickFinish'");
    imgTitlebarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSendData = null;
    target.tvTitle = null;

    btnSendDataView.setOnClickListener(null);
    btnSendDataView = null;

    imgTitlebarLeftView.setOnClickListener(null);
    imgTitlebarLeftView = null;

    this.target = null;
  }
}
