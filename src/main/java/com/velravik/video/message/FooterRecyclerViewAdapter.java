/*
 * Keeps its own copy of the messages and adds one footer row after them while footerVisible is
 * set. Subclasses create and bind the message rows, and the footer uses a fixed load-more layout.
 * Every change calls notifyDataSetChanged, so all rows rebind.
 */
package com.velravik.video.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velravik.video.device.adapter.FooterViewHolder;
import com.velravik.video.tv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A message list with a "loading more" footer while more pages may follow.
 */
abstract class FooterRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context mContext;
    private final List<T> mData = new ArrayList<>();
    private boolean footerVisible;

    FooterRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public void setDataSet(List<T> messages) {
        mData.clear();
        mData.addAll(messages);
        // An empty first page shows no footer and gives an item count of zero; a null list throws.
        footerVisible = !messages.isEmpty();
        notifyDataSetChanged();
    }

    public void insertItemsFromTail(List<T> messages) {
        mData.addAll(messages);
        // The footer is shown even for an empty page; the caller must hide it through
        // setFooterVisible(false).
        footerVisible = true;
        notifyDataSetChanged();
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    public void setFooterVisible(boolean visible) {
        footerVisible = visible;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 messages and the footer shown, the count is 6 and position 5 has the footer type.
        return position < mData.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.item_footer_load_more, parent, false));
        }
        return onCreateItemHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer row has no data to bind.
        if (position < mData.size()) {
            onBindItem(holder, mData.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size() + (footerVisible ? 1 : 0);
    }

    abstract RecyclerView.ViewHolder onCreateItemHolder(LayoutInflater inflater, ViewGroup parent);

    abstract void onBindItem(RecyclerView.ViewHolder holder, T msg);
}
