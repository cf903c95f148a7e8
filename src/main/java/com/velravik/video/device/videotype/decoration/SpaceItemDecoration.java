/*
 * Adds fixed right and bottom offsets, set once at construction, to every item of a RecyclerView.
 */
package com.velravik.video.device.videotype.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given horizontal and vertical space after each item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and top stay zero, so the last column and row also get trailing space; e.g. (8, 12)
        // puts 8 px right of and 12 px under each item.
        outRect.set(0, 0, horizontalSpace, verticalSpace);
    }
}
