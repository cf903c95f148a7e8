/*
 * Positions every item on a fixed-cell grid. A subclass gives each position a start cell and a row
 * and column span, and onLayoutChildren turns those into pixel bounds measured from the padding.
 */
package com.velravik.video.device.widght.tv;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays items out on a grid of fixed cells. Each item starts at the cell its subclass names and
 * spans the given rows and columns; cells fill across rowCount lines, then along the orientation.
 */
public abstract class ModuleLayoutManager extends RecyclerView.LayoutManager {
    private final int rowCount;
    private final int orientation;
    private final int itemWidth;
    private final int itemHeight;

    public ModuleLayoutManager(int rowCount, int orientation, int itemWidth, int itemHeight) {
        this.rowCount = rowCount;
        this.orientation = orientation;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    protected abstract int getItemStartIndex(int position);

    protected abstract int getItemRowSize(int position);

    protected abstract int getItemColumnSize(int position);

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass detaches all views and lays out every item in the adapter, not only the
        // visible ones.
        detachAndScrapAttachedViews(recycler);
        for (int i = 0; i < state.getItemCount(); i++) {
            int start = getItemStartIndex(i);
            // Cell indices run across rowCount lines first; e.g. rowCount 3 and start 7 give
            // across 1, along 2. rowCount must not be zero.
            int across = start % rowCount;
            int along = start / rowCount;
            // Any orientation other than VERTICAL is laid out as horizontal, which swaps the axis
            // each index moves along.
            boolean vertical = orientation == RecyclerView.VERTICAL;
            int left = getPaddingLeft() + (vertical ? across : along) * itemWidth;
            int top = getPaddingTop() + (vertical ? along : across) * itemHeight;
            int width = getItemColumnSize(i) * itemWidth;
            int height = getItemRowSize(i) * itemHeight;

            View view = recycler.getViewForPosition(i);
            addView(view);
            // Fixing the size in the layout params before measuring makes the child measure to
            // exactly its spans; e.g. 2 rows by 1 column of 100 × 60 cells gives 100 wide, 120
            // tall.
            view.getLayoutParams().width = width;
            view.getLayoutParams().height = height;
            measureChildWithMargins(view, 0, 0);
            layoutDecorated(view, left, top, left + width, top + height);
        }
    }
}
