/*
 * Connects AddDeviceActivity's annotated fields and click handlers to the views under a given
 * root, and undoes that in unbind. The constructor looks up each required view, casts it to the
 * field's type and sets a listener that forwards to the activity. The two clickable views are kept
 * so unbind can remove their listeners. unbind can succeed only once per instance.
 */
package com.velravik.video.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

public class AddDeviceActivity_ViewBinding<T extends AddDeviceActivity> implements Unbinder {
  protected T target;

  private View view2131820789;

  private View view2131821310;

  @UiThread
  public AddDeviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.edtDevAlias = Utils.findRequiredViewAsType(source, R.id.edt_dev_alias, "field 'edtDevAlias'", EditText.class);
    target.edtDevId = Utils.findRequiredViewAsType(source, R.id.edt_dev_id, "field 'edtDevId'", EditText.class);
    // One lookup serves both the btnAdd field and the onClickAddDev handler; the description
    // string names both for the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.btn_check_add_device, "field 'btnAdd' and method 'onClickAddDev'");
    target.btnAdd = Utils.castView(view, R.id.btn_check_add_device, "field 'btnAdd'", Button.class);
    view2131820789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddDev();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    view2131821310 = view;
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
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.edtDevAlias = null;
    target.edtDevId = null;
    target.btnAdd = null;

    view2131820789.setOnClickListener(null);
    view2131820789 = null;
    view2131821310.setOnClickListener(null);
    view2131821310 = null;

    this.target = null;
  }
}
