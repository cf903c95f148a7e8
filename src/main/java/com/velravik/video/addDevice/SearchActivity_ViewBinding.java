/*
 * Wires SearchActivity's bound fields and its three click handlers to the views under a given
 * root, and reverses that in unbind. Each of the three buttons is looked up once for both its
 * field and its handler. Each is stored so unbind can clear its listener, and each is given a
 * listener that calls the matching activity method. The two text fields and the list view are only
 * assigned. After unbind the instance cannot be bound or unbound again.
 */
package com.velravik.video.addDevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  private View view2131820916;

  private View view2131820917;

  private View view2131820918;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSsidEdit = Utils.findRequiredViewAsType(source, R.id.ssid, "field 'mSsidEdit'", EditText.class);
    target.mPwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'mPwdEdit'", EditText.class);
    // findRequiredView throws when the id is missing from the layout, putting the description
    // string in its message, so a layout without these buttons fails at bind time rather than on
    // first click.
    view = Utils.findRequiredView(source, R.id.start_smartAdd, "field 'mStartsmartAddBtn' and method 'startsmartAdd'");
    target.mStartsmartAddBtn = Utils.castView(view, R.id.start_smartAdd, "field 'mStartsmartAddBtn'", Button.class);
    view2131820916 = view;
    // DebouncingOnClickListener skips a click that arrives while the previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startsmartAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_smartAdd, "field 'mStopsmartAddBtn' and method 'stopsmartAdd'");
    target.mStopsmartAddBtn = Utils.castView(view, R.id.stop_smartAdd, "field 'mStopsmartAddBtn'", Button.class);
    view2131820917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopsmartAdd();
      }
    });
    target.mRecycView = Utils.findRequiredViewAsType(source, R.id.recyc_view, "field 'mRecycView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_dev, "field 'mAddDevBtn' and method 'addDev'");
    target.mAddDevBtn = Utils.castView(view, R.id.add_dev, "field 'mAddDevBtn'", Button.class);
    view2131820918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDev();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSsidEdit = null;
    target.mPwdEdit = null;
    target.mStartsmartAddBtn = null;
    target.mStopsmartAddBtn = null;
    target.mRecycView = null;
    target.mAddDevBtn = null;

    view2131820916.setOnClickListener(null);
    view2131820916 = null;
    view2131820917.setOnClickListener(null);
    view2131820917 = null;
    view2131820918.setOnClickListener(null);
    view2131820918 = null;

    this.target = null;
  }
}
