package com.velravik.video.device.listener;

import android.view.animation.Animation;

/**
 * Animation listener with empty methods, so a caller overrides only what it needs.
 */
public class SimpleAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
