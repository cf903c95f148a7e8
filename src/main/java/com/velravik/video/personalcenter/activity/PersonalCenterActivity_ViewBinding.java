/*
 * Connects PersonalCenterActivity to its layout. The constructor looks up five views and stores
 * them in the activity's fields. It attaches debounced click listeners to four more views, which
 * call onClickTitle, setPortrait, setpassword and setNickname. Those four views are kept in fields
 * so unbind can detach their listeners before clearing every reference.
 */
package com.velravik.video.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

public class PersonalCenterActivity_ViewBinding<T extends PersonalCenterActivity> implements Unbinder {
  /**
   * Null after unbind, which is what a second unbind call detects.
   */
  protected T target;

  /**
   * The four view fields hold the clickable views so unbind can remove their listeners later.
   */
  private View view2131821310;

  private View view2131820889;

  private View view2131820891;

  private View view2131820893;

  @UiThread
  public PersonalCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.imgPortrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'imgPortrait'", ImageView.class);
    target.tvAccValue = Utils.findRequiredViewAsType(source, R.id.tv_acc, "field 'tvAccValue'", TextView.class);
    target.tvNickNameValue = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickNameValue'", TextView.class);
    target.edtNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_newpwd, "field 'edtNewPwd'", EditText.class);
    target.edtNickname = Utils.findRequiredViewAsType(source, R.id.edt_nickname, "field 'edtNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickTitle'");
    view2131821310 = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_portrait, "method 'setPortrait'");
    view2131820889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPortrait();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_pwd, "method 'setpassword'");
    view2131820891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setpassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_nickname, "method 'setNickname'");
    view2131820893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNickname();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's view fields drops its references to the layout's views.
    target.imgPortrait = null;
    target.tvAccValue = null;
    target.tvNickNameValue = null;
    target.edtNewPwd = null;
    target.edtNickname = null;

    view2131821310.setOnClickListener(null);
    view2131821310 = null;
    view2131820889.setOnClickListener(null);
    view2131820889 = null;
    view2131820891.setOnClickListener(null);
    view2131820891 = null;
    view2131820893.setOnClickListener(null);
    view2131820893 = null;

    // Clearing target last marks this binding as spent.
    this.target = null;
  }
}
