package com.velravik.video.device.videotype;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the items of a horizontal menu row the given number of pixels apart.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SimpleDividerItemDecoration(Context context, int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.set(space, 0, 0, 0);
        }
    }
}
