/*
 * Plays a 300 ms slide of a view measured against the view's own size, and passes each animation
 * callback on to an optional listener.
 */
package com.velravik.video.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    private static final int DURATION = 300;

    /**
     * Slides a menu in (show) or out from one edge: 0 top, 1 bottom, 3 left (2 right). The view is
     * VISIBLE while it moves and GONE after it has slid out.
     */
    public static void switchVideoMenuByAnimation(Context context, final View view, final boolean show,
                                                  int edge, final Animation.AnimationListener listener) {
        // Offsets are fractions of the view's own width and height. For example, edge 1 gives y =
        // 1, so showing starts one full height below the view's place and hiding ends there.
        float x = 0, y = 0;
        switch (edge) {
            case 0: y = -1; break;
            case 1: y = 1; break;
            case 2: x = 1; break;
            // Any edge value other than 0, 1 or 2 falls here, so it slides from the left like 3.
            default: x = -1; break;
        }
        // Showing moves from the offset to the view's place; hiding moves from the place to the
        // offset.
        TranslateAnimation animation = show
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, y, Animation.RELATIVE_TO_SELF, 0)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, x,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, y);
        animation.setDuration(DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (listener != null) listener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A hidden view is set GONE before the caller's onAnimationEnd runs, so the
                // listener already sees it gone.
                if (!show) view.setVisibility(View.GONE);
                if (listener != null) listener.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (listener != null) listener.onAnimationRepeat(animation);
            }
        });
        // The view is made visible first so that a GONE view can slide in; a hiding view stays
        // visible until its slide ends.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }
}
