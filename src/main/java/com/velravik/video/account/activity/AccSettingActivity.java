/*
 * Shows an account settings screen with the app version and the cached account name, and logs the
 * user out through an AccSettingPresenter. onCreate binds the views, fills both labels and builds
 * the presenter with an AccSettingModelImpl. The commit button plays a shrink-and-restore
 * animation, and the presenter's logout runs only when the second half of that animation ends. The
 * presenter answers through the IAccSettingView callbacks: loading calls map to the base
 * activity's helpers, and a successful logout returns RESULT_OK and opens the login screen. Any
 * key other than D-pad center pulses the button outward.
 */
package com.velravik.video.account.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.video.account.model.AccSettingModelImpl;
import com.velravik.video.account.presenter.AccSettingPresenter;
import com.velravik.video.account.view.IAccSettingView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.tv.R;
import com.zrk.fisheye.util.SimpleAnimatorListener;

public class AccSettingActivity extends BaseActivity implements IAccSettingView {

    /**
     * These bound fields stay null until ButterKnife.bind runs in onCreate and are set back to
     * null by the binding's unbind.
     */
    @BindView(R.id.app_version)
    TextView app_version;
    @BindView(R.id.acc_name)
    TextView acc_name;
    @BindView(R.id.commit)
    RelativeLayout btnCommit;

    /**
     * Created in onCreate after the views are bound; logout depends on it being set before the
     * first click.
     */
    AccSettingPresenter accSettingPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acc_setting);
        // Must run before the setText calls below, because app_version and acc_name are null until
        // binding.
        ButterKnife.bind(this);
        app_version.setText(getAppVersion());
        // The chained calls have no null checks, so a cached user must exist when this screen
        // opens.
        acc_name.setText(UserCache.getCache().getUser().getAccountName());
        accSettingPresenter = new AccSettingPresenter(this, new AccSettingModelImpl());
    }

    @OnClick(R.id.commit)
    public void logout() {
        // Press animation on the button; logging out starts once it has scaled back
        PropertyValuesHolder holderBtnCommit1 = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f);
        PropertyValuesHolder holderBtnCommit2 = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f);
        // The first animator scales from 1.0 to 0.9 over 200 ms, and the second scales from 0.9
        // back to 1.0 over another 200 ms, so the button is full size again at about 400 ms.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofPropertyValuesHolder(btnCommit, holderBtnCommit1, holderBtnCommit2).setDuration(200);
        PropertyValuesHolder holderBtnCommit3 = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1f);
        PropertyValuesHolder holderBtnCommit4 = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1f);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(btnCommit, holderBtnCommit3, holderBtnCommit4).setDuration(200);
        // Logout hangs off the restore animator's end, so the presenter is called about 400 ms
        // after the click, not at once.
        objectAnimator2.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                accSettingPresenter.logout();
            }
        });
        objectAnimator1.start();
        // The delay equals the first animator's duration, so the two animators never drive scale
        // at the same time.
        objectAnimator2.setStartDelay(200);
        objectAnimator2.start();
    }

    /**
     * Formats versionName into R.string.app_version. If the package lookup throws, the stack trace
     * is printed and the empty string is returned, leaving the version label blank.
     */
    private String getAppVersion() {
        PackageManager packageManager = getPackageManager();
        String version = "";
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version = getString(R.string.app_version, packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    @Override
    public void onLogoutSuccess() {
        // RESULT_OK tells a caller that started this screen for a result that logout completed.
        setResult(RESULT_OK);
        LoginActivity.toLoginActivityClearTop(this);
        finish();
    }

    @Override
    public void showLoading() {
        loading();
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // D-pad center is excluded because pressing it on the focused button performs a click,
        // which already animates through logout.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                break;
            default:
                // Mirror of the click effect: the button grows to 1.1 and returns to 1.0, again
                // 200 ms each way.
                PropertyValuesHolder holderBtnCommit1 = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f);
                PropertyValuesHolder holderBtnCommit2 = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f);
                ObjectAnimator objectAnimator1 = ObjectAnimator.ofPropertyValuesHolder(btnCommit, holderBtnCommit1, holderBtnCommit2).setDuration(200);
                PropertyValuesHolder holderBtnCommit3 = PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1f);
                PropertyValuesHolder holderBtnCommit4 = PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1f);
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(btnCommit, holderBtnCommit3, holderBtnCommit4).setDuration(200);
                objectAnimator1.start();
                objectAnimator2.setStartDelay(200);
                objectAnimator2.start();
                break;
        }
        // Every key still reaches the base handler, so default handling such as back is kept.
        return super.onKeyDown(keyCode, event);
    }
}
