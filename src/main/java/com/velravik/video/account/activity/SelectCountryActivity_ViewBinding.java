/*
 * Connects SelectCountryActivity's title text and list fields to their views and routes clicks on
 * the left title-bar image to onClickTitleleft through a debouncing listener. unbind clears those
 * fields and the listener, and calling it twice throws.
 */
package com.velravik.video.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

public class SelectCountryActivity_ViewBinding<T extends SelectCountryActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener, which captures the target activity.
     */
    private View view2131821310;

    @UiThread
    public SelectCountryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is absent or of another type, so the layout
        // must contain both ids.
        target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitleBar'", TextView.class);
        // The list id comes from the com.velravik.cloud R class, matching the activity's @BindView.
        target.listview = Utils.findRequiredViewAsType(source, com.velravik.cloud.R.id.list, "field 'listview'", ListView.class);
        view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickTitleleft'");
        view2131821310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTitleleft();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitleBar = null;
        target.listview = null;

        view2131821310.setOnClickListener(null);
        view2131821310 = null;

        this.target = null;
    }
}
