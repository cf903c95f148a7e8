/*
 * Butter Knife binding for DeviceMsgActivity: the constructor looks up each required view in
 * source by id, stores it in the matching package-private field of the target, and attaches a
 * debounced click listener on the back image that calls onClickTitleBack. unbind reverses this by
 * nulling those fields and the listener, and may run only once per binding.
 */
package com.velravik.video.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.video.tv.R;

public class DeviceMsgActivity_ViewBinding<T extends DeviceMsgActivity> implements Unbinder {
  protected T target;

  private View imgTitlebarLeftView;

  @UiThread
  public DeviceMsgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field from the description string
    // when the view is absent or of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout_warning_msg, "field 'mSwipeRefreshLayout'", PullRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_warning_msg, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickTitleBack'");
    imgTitlebarLeftView = view;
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
    // A second unbind throws because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.mEmptyView = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    imgTitlebarLeftView.setOnClickListener(null);
    imgTitlebarLeftView = null;

    this.target = null;
  }
}
