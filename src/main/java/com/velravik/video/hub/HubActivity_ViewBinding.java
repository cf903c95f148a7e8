/*
 * Wires HubActivity's two pairing buttons from a source view and routes their clicks to makePair
 * and cancelMakePair. The constructor fills the target's fields and keeps each view so unbind can
 * detach its listener, clear the fields and drop the target.
 */
package com.velravik.video.hub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

public class HubActivity_ViewBinding<T extends HubActivity> implements Unbinder {
    protected T target;

    private View view2131820847;

    private View view2131820848;

    @UiThread
    public HubActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the text names the field and method for
        // that error.
        view = Utils.findRequiredView(source, R.id.make_pair, "field 'makePairBtn' and method 'makePair'");
        target.makePairBtn = Utils.castView(view, R.id.make_pair, "field 'makePairBtn'", Button.class);
        // Kept so unbind can remove this view's click listener.
        view2131820847 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling makePair.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.makePair();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_make_pair, "field 'cancelMakePairBtn' and method 'cancelMakePair'");
        target.cancelMakePairBtn = Utils.castView(view, R.id.cancel_make_pair, "field 'cancelMakePairBtn'", Button.class);
        view2131820848 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelMakePair();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.makePairBtn = null;
        target.cancelMakePairBtn = null;

        view2131820847.setOnClickListener(null);
        view2131820847 = null;
        view2131820848.setOnClickListener(null);
        view2131820848 = null;

        this.target = null;
    }
}
