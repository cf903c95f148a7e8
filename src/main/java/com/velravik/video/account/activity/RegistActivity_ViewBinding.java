/*
 * Attaches a RegistActivity to its layout. The constructor looks up eleven views and stores each
 * in the activity's fields with a type check. It sets debounced click listeners on the country,
 * commit and return views, which call selectCountry, commit and returnToLogin. Those three views
 * are also kept here so unbind can detach them. Unbind must follow the constructor and run once;
 * it nulls all eleven fields, the three listeners and the target, and a second call throws.
 */
package com.velravik.video.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

/**
 * 用户注册界面
 */

public class RegistActivity_ViewBinding<T extends RegistActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the country selector; the next two fields hold the commit and return-to-login views. All
   * three exist only so unbind can remove their listeners.
   */
  private View view2131821015;

  private View view2131820784;

  private View view2131820845;

  @UiThread
  public RegistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so every id
    // used here must stay in the bound layout.
    target.registLayout = Utils.findRequiredViewAsType(source, R.id.activity_regist, "field 'registLayout'", RelativeLayout.class);
    // TvTitle uses the id from com.velravik.sdk.R, not the app's R, so the layout must contain a
    // view with that SDK id.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.velravik.sdk.R.id.title, "field 'tvTitle'", TextView.class);
    target.edtLayout = Utils.findRequiredViewAsType(source, R.id.edt_layout, "field 'edtLayout'", RelativeLayout.class);
    target.edtCreateAcc = Utils.findRequiredViewAsType(source, R.id.edt_create_account, "field 'edtCreateAcc'", AutoCompleteTextView.class);
    // The country view is both a field and a click target, so one lookup feeds castView and the
    // listener.
    view = Utils.findRequiredView(source, R.id.country_layout, "field 'countryLayout' and method 'selectCountry'");
    target.countryLayout = Utils.castView(view, R.id.country_layout, "field 'countryLayout'", RelativeLayout.class);
    view2131821015 = view;
    // The debounced listener drops a repeat click that comes before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry();
      }
    });
    target.tvphoneCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvphoneCode'", TextView.class);
    target.imgCountryFlag = Utils.findRequiredViewAsType(source, R.id.img_country_flag, "field 'imgCountryFlag'", ImageView.class);
    target.illegalLayout = Utils.findRequiredViewAsType(source, R.id.ilegal_layout, "field 'illegalLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = Utils.castView(view, R.id.commit, "field 'btnCommit'", Button.class);
    view2131820784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_tologin, "field 'returnLoginLayout' and method 'returnToLogin'");
    target.returnLoginLayout = Utils.castView(view, R.id.return_tologin, "field 'returnLoginLayout'", Button.class);
    view2131820845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnToLogin();
      }
    });
    target.tvIllegal = Utils.findRequiredViewAsType(source, R.id.tv_illegal, "field 'tvIllegal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared; throwing here avoids calling
    // setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.registLayout = null;
    target.tvTitle = null;
    target.edtLayout = null;
    target.edtCreateAcc = null;
    target.countryLayout = null;
    target.tvphoneCode = null;
    target.imgCountryFlag = null;
    target.illegalLayout = null;
    target.btnCommit = null;
    target.returnLoginLayout = null;
    target.tvIllegal = null;

    // Removing the listeners releases the anonymous classes that capture the target, so the views
    // no longer reference the activity.
    view2131821015.setOnClickListener(null);
    view2131821015 = null;
    view2131820784.setOnClickListener(null);
    view2131820784 = null;
    view2131820845.setOnClickListener(null);
    view2131820845 = null;

    this.target = null;
  }
}
