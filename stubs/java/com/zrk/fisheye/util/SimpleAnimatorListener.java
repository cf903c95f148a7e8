// Stand-in for the fisheye library's no-op animator listener (com.zrk.fisheye.util.SimpleAnimatorListener).
package com.zrk.fisheye.util;

import android.animation.AnimatorListenerAdapter;

public class SimpleAnimatorListener extends AnimatorListenerAdapter {
}
