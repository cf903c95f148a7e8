package com.velravik.video.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velravik.video.device.adapter.FooterViewHolder;
import com.velravik.video.message.model.WarningMessage;
import com.velravik.video.tv.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A device's alarm messages, each with its title and time, and a "loading more" footer while more
 * pages may follow.
 */
public class WarningMessageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context mContext;
    private final List<WarningMessage> mData = new ArrayList<>();
    private boolean footerVisible;
    private OnRecyclerViewItemClickListener onItemClickListener;

    public WarningMessageRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setDataSet(List<WarningMessage> messages) {
        mData.clear();
        mData.addAll(messages);
        footerVisible = !messages.isEmpty();
        notifyDataSetChanged();
    }

    public void insertItemsFromTail(List<WarningMessage> messages) {
        mData.addAll(messages);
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
        return position < mData.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.item_footer_load_more, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.item_warning_message, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ItemHolder)) {
            return;
        }
        final WarningMessage msg = mData.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.title.setText(msg.getMsgTitle());
        itemHolder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(msg.getUtcTime())));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, msg);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size() + (footerVisible ? 1 : 0);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;

        ItemHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_msg_title);
            time = (TextView) itemView.findViewById(R.id.tv_msg_time);
        }
    }
}
