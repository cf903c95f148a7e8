// Stand-in for the cloud purchase module's dp converter (com.velravik.cloud.utils.DensityConverter).
package com.velravik.cloud.utils;

import android.content.Context;

public class DensityConverter {
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
