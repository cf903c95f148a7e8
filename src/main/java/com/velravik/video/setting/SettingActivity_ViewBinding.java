/*
 * Connects SettingActivity's fields and click handlers to the views under a given root. The
 * constructor looks up each required view by ID, casts it where a type is needed, assigns it to
 * the activity's field, and installs a debouncing click listener that calls the matching handler.
 * The clicked views are also kept in this object's own fields so that unbind can detach their
 * listeners. unbind clears every field on both the activity and this object, and it may be called
 * only once.
 */
package com.velravik.video.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * The activity receiving the bindings. It is null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * The clickable views, kept only so unbind can remove their listeners. All six are set in the
   * constructor.
   */
  private View view2131820939;

  private View view2131820799;

  private View view2131820940;

  private View view2131820936;

  private View view2131820938;

  private View view2131820932;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the view is missing or of the wrong type, and
    // the description string names the field in that error.
    target.ownerTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_product_owner_tv, "field 'ownerTv'", TextView.class);
    target.deviceIdTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_product_deviceid, "field 'deviceIdTv'", TextView.class);
    target.producerTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_product_producer, "field 'producerTv'", TextView.class);
    target.productTypeTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_product_product_type, "field 'productTypeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.velravik_socket_title_text, "field 'titleTv'", TextView.class);
    // This view is both a field and a click target. It is found untyped once, then cast to Button,
    // and the message names both uses.
    view = Utils.findRequiredView(source, R.id.velravik_ipchub_security_rl, "field 'ipchubSecurityRl' and method 'onClickSecurity'");
    target.ipchubSecurityRl = Utils.castView(view, R.id.velravik_ipchub_security_rl, "field 'ipchubSecurityRl'", Button.class);
    view2131820939 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap, for example on
    // delete or upgrade, calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSecurity();
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_device_name, "field 'nameTv'", TextView.class);
    target.firmwaveVersionTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_firmwave_tv, "field 'firmwaveVersionTv'", TextView.class);
    // needUpdateView is declared as a plain View, so no type check or cast is needed.
    target.needUpdateView = Utils.findRequiredView(source, R.id.velravik_setting_iot_need_update_tv, "field 'needUpdateView'");
    // Views bound only for clicks are not stored on the activity. This object keeps them so their
    // listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    view2131820799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_delete_btn, "method 'onClickDelete'");
    view2131820940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_name_rl, "method 'onClickName'");
    view2131820936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_configure_rl, "method 'onClickConfigure'");
    view2131820938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfigure();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_firmwave_rl, "method 'onClickUpdate'");
    view2131820932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the activity's view references so they do not outlive this binding.
    target.ownerTv = null;
    target.deviceIdTv = null;
    target.producerTv = null;
    target.productTypeTv = null;
    target.titleTv = null;
    target.ipchubSecurityRl = null;
    target.nameTv = null;
    target.firmwaveVersionTv = null;
    target.needUpdateView = null;

    // Removing each listener drops the view's reference to a handler that holds the activity. Each
    // field is nulled right after its listener is removed.
    view2131820939.setOnClickListener(null);
    view2131820939 = null;
    view2131820799.setOnClickListener(null);
    view2131820799 = null;
    view2131820940.setOnClickListener(null);
    view2131820940 = null;
    view2131820936.setOnClickListener(null);
    view2131820936 = null;
    view2131820938.setOnClickListener(null);
    view2131820938 = null;
    view2131820932.setOnClickListener(null);
    view2131820932 = null;

    // Cleared last; once null, this binding counts as unbound.
    this.target = null;
  }
}
