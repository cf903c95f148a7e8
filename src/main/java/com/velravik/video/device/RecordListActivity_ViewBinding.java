/*
 * Looks up four views of a RecordListActivity by id in the source view and assigns them to its
 * fields; unbind clears those fields and drops the target.
 */
package com.velravik.video.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.video.tv.R;

public class RecordListActivity_ViewBinding<T extends RecordListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecordListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at binding time if the id is missing or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pull_refresh, "field 'pullRefresh'", PullRefreshLayout.class);
    // The title id comes from the SDK's resources, not the app's.
    target.title = Utils.findRequiredViewAsType(source, com.velravik.sdk.R.id.title, "field 'title'", TextView.class);
    target.buyCloud = Utils.findRequiredViewAsType(source, R.id.tv_buy_cloud, "field 'buyCloud'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.pullRefresh = null;
    target.title = null;
    target.buyCloud = null;

    this.target = null;
  }
}
