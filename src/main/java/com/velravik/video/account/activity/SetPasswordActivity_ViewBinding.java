/*
 * Connects SetPasswordActivity's eight view fields to the inflated layout and routes the commit
 * and return-to-login buttons to commit and returnToLogin through debouncing listeners. unbind
 * reverses all of it and throws if run a second time.
 */
package com.velravik.video.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.video.tv.R;

public class SetPasswordActivity_ViewBinding<T extends SetPasswordActivity> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View view2131820784;
    private View view2131820845;

    @UiThread
    public SetPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.setPwdLayout = Utils.findRequiredViewAsType(source, R.id.activity_setpwd, "field 'setPwdLayout'", RelativeLayout.class);
        // The title id comes from the SDK's R class, unlike the other ids here.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.velravik.sdk.R.id.title, "field 'tvTitle'", TextView.class);
        target.edtLayout = Utils.findRequiredViewAsType(source, R.id.edt_layout, "field 'edtLayout'", RelativeLayout.class);
        target.edtSetpwd = Utils.findRequiredViewAsType(source, R.id.edt_set_pwd, "field 'edtSetpwd'", AutoCompleteTextView.class);
        target.illegalLayout = Utils.findRequiredViewAsType(source, R.id.ilegal_layout, "field 'illegalLayout'", RelativeLayout.class);
        // One lookup serves both the field and the click method; castView then checks the type
        // before the field is set.
        view = Utils.findRequiredView(source, R.id.commit, "field 'btnCommit' and method 'commit'");
        target.btnCommit = Utils.castView(view, R.id.commit, "field 'btnCommit'", Button.class);
        view2131820784 = view;
        // DebouncingOnClickListener drops clicks that arrive right after a handled one, so a
        // double tap does not call commit twice.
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
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are nulled so the activity holds no views after unbind.
        target.setPwdLayout = null;
        target.tvTitle = null;
        target.edtLayout = null;
        target.edtSetpwd = null;
        target.illegalLayout = null;
        target.btnCommit = null;
        target.returnLoginLayout = null;
        target.tvIllegal = null;

        // Each listener captures target, so leaving it set would keep the activity reachable from
        // the view.
        view2131820784.setOnClickListener(null);
        view2131820784 = null;
        view2131820845.setOnClickListener(null);
        view2131820845 = null;

        this.target = null;
    }
}
