/*
 * Connects SettingRenameActivity to its layout. The constructor looks up the name field and three
 * buttons in source, and each lookup throws if its id is missing or the view has the wrong type.
 * Each button's debounced click is sent to the matching activity handler. The button views are
 * kept so that unbind can remove their listeners and drop every reference.
 */
package com.velravik.video.setting.rename;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

public class SettingRenameActivity_ViewBinding<T extends SettingRenameActivity> implements Unbinder {
  protected T target;

  private View viewRenameClear;

  private View viewRenameSave;

  private View viewIgIvBack;

  @UiThread
  public SettingRenameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field description string appears only in the exception message when the view is missing
    // or is not an EditText.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_rename_tv, "field 'nameTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_rename_clear, "method 'onClickClear'");
    viewRenameClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_rename_save, "method 'onClickSave'");
    viewRenameSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.ig_iv_back, "method 'onClickBack'");
    viewIgIvBack = view;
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
    // target is null only after an earlier unbind, so a second unbind call throws here instead of
    // failing on the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTv = null;

    viewRenameClear.setOnClickListener(null);
    viewRenameClear = null;
    viewRenameSave.setOnClickListener(null);
    viewRenameSave = null;
    viewIgIvBack.setOnClickListener(null);
    viewIgIvBack = null;

    // Cleared last so that the check above sees the binding as released.
    this.target = null;
  }
}
