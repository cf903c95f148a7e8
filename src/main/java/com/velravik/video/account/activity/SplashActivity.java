/*
 * Shows a splash layout and, after a delay, asks an auto-login presenter which screen comes next.
 * The presenter answers by calling autoLogin, which opens the main TV screen, or manualLogin,
 * which opens the login screen. Both finish the splash, so Back does not return to it.
 */
package com.velravik.video.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.velravik.video.account.presenter.IAutoLoginPresenter;
import com.velravik.video.account.presenter.IAutoLoginPresenterImpl;
import com.velravik.video.account.view.IAutoLoginView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.mainpage.card.TVMainActivity;
import com.velravik.video.tv.R;

public class SplashActivity extends BaseActivity implements IAutoLoginView {
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Log.d("danaletv", "onCreate");
        // The presenter is final so the delayed Runnable can capture it.
        final IAutoLoginPresenter iAutoLoginPresenter = new IAutoLoginPresenterImpl(SplashActivity.this);
        handler = new Handler();
        // The check runs one second after creation, on the handler of the thread that ran
        // onCreate, unless the splash is destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                iAutoLoginPresenter.checkAutoLogin();
            }
        }, 1000);
    }

    @Override
    public void autoLogin() {
        Intent intent = new Intent(this, TVMainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void manualLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so a check still waiting when
        // the splash is destroyed never runs.
        handler.removeCallbacksAndMessages(null);
    }
}
