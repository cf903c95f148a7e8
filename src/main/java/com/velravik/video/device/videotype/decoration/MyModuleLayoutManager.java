/*
 * Supplies per-item placement to the base module layout: for the first columnCount positions, item
 * i starts at index i and spans one row and one column, while any later position starts at index 0
 * with a 1×1 span.
 */
package com.velravik.video.device.videotype.decoration;

import com.velravik.video.device.widght.tv.ModuleLayoutManager;

public class MyModuleLayoutManager extends ModuleLayoutManager {

    public int[] mStartIndex = { 0, 1, 2, 3, 4, 5 };

    public int[] mItemRowSizes = { 1, 1, 1, 1, 1, 1 };

    public int[] mItemColumnSizes = { 1, 1, 1, 1, 1, 1 };

    /**
     * The six-entry defaults are replaced here by columnCount-sized arrays; columnCount 3 gives
     * start indices {0, 1, 2}, so position 5 falls back to start index 0.
     */
    public MyModuleLayoutManager(int rowCount, int columnCount, int orientation, int firstItemWidth,
                                 int firstItemHeight) {
        super(rowCount, orientation, firstItemWidth, firstItemHeight);
        mStartIndex = new int[columnCount];
        mItemRowSizes = new int[columnCount];
        mItemColumnSizes = new int[columnCount];
        for (int i = 0; i < columnCount; i++) {
            mStartIndex[i] = i;
            mItemColumnSizes[i] = 1;
            mItemRowSizes[i] = 1;
        }
    }

    @Override
    protected int getItemStartIndex(int position) {
        return position < mStartIndex.length ? mStartIndex[position] : 0;
    }

    @Override
    protected int getItemRowSize(int position) {
        return position < mItemRowSizes.length ? mItemRowSizes[position] : 1;
    }

    @Override
    protected int getItemColumnSize(int position) {
        return position < mItemColumnSizes.length ? mItemColumnSizes[position] : 1;
    }
}
