/*
 * Binds a SystemMessageActivity to its layout. The constructor finds five views in source by id,
 * casts them, assigns them to the target's fields, and routes clicks on the back image to
 * target.onClick; unbind reverses all of it.
 */
package com.velravik.video.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.video.tv.R;

public class SystemMessageActivity_ViewBinding<T extends SystemMessageActivity> implements Unbinder {
  protected T target;

  private View imgTitlebarLeftView;

  @UiThread
  public SystemMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if no view with that id exists or it has the wrong type; the
    // quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_system_message, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout_system_message, "field 'mSwipeRefreshLayout'", PullRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.img_titlebar_left, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can remove the click listener.
    imgTitlebarLeftView = view;
    // The debouncing listener drops clicks that arrive in quick succession before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.mEmptyView = null;

    imgTitlebarLeftView.setOnClickListener(null);
    imgTitlebarLeftView = null;

    this.target = null;
  }
}
