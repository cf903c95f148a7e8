package com.velravik.video.device.util;

import android.annotation.TargetApi;
import android.transition.Transition;

/**
 * Transition listener with empty methods, so a caller overrides only what it needs.
 */
@TargetApi(21)
public class TransitionListenerAdapter implements Transition.TransitionListener {
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
