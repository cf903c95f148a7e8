/*
 * Wires MainActivity's view fields and title-bar clicks to the views inflated from its layout. The
 * constructor looks up the list, empty-text, title, add-device and more views by id into the
 * target's fields. It routes clicks on the add-device, more and back views to onClickAddDev,
 * onClickMore and onClickTitleBack. unbind undoes all of this and can run once; a second call
 * throws IllegalStateException.
 */
package com.velravik.video.mainpage.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * These view fields are kept only so unbind can remove the click listeners it installed.
   */
  private View view2131821313;

  private View view2131821314;

  private View view2131821310;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.devList = Utils.findRequiredViewAsType(source, R.id.main_dev_list, "field 'devList'", ListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the tvAddDev field and its click handler.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'tvAddDev' and method 'onClickAddDev'");
    target.tvAddDev = Utils.castView(view, R.id.title_right_tv, "field 'tvAddDev'", TextView.class);
    view2131821313 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before calling the activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddDev();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_titlebar_right, "field 'tvMore' and method 'onClickMore'");
    target.tvMore = Utils.castView(view, R.id.img_titlebar_right, "field 'tvMore'", TextView.class);
    view2131821314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
    // The back view only gets a click handler; no field stores it.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickTitleBack'");
    view2131821310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.devList = null;
    target.tvEmpty = null;
    target.tvTitle = null;
    target.tvAddDev = null;
    target.tvMore = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    view2131821313.setOnClickListener(null);
    view2131821313 = null;
    view2131821314.setOnClickListener(null);
    view2131821314 = null;
    view2131821310.setOnClickListener(null);
    view2131821310 = null;

    this.target = null;
  }
}
