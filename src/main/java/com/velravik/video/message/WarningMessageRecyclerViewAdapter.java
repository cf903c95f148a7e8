/*
 * Binds each WarningMessage into a row showing its title and its time. The time is formatted in
 * the device's default locale as year-month-day with 24-hour clock time. A tap anywhere on the row
 * forwards the view and the message to the listener set on the adapter. FooterRecyclerViewAdapter
 * owns the list and calls the create and bind hooks.
 */
package com.velravik.video.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velravik.video.message.model.WarningMessage;
import com.velravik.video.tv.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A device's alarm messages, each with its title and time.
 */
public class WarningMessageRecyclerViewAdapter extends FooterRecyclerViewAdapter<WarningMessage> {
    /**
     * Null until set; taps made while it is null are ignored by the check in the click handler.
     */
    private OnRecyclerViewItemClickListener onItemClickListener;

    public WarningMessageRecyclerViewAdapter(Context context) {
        super(context);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    RecyclerView.ViewHolder onCreateItemHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ItemHolder(inflater.inflate(R.layout.item_warning_message, parent, false));
    }

    @Override
    void onBindItem(RecyclerView.ViewHolder holder, final WarningMessage msg) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.title.setText(msg.getMsgTitle());
        // getUtcTime is read as milliseconds since the epoch, as Date expects, and printed in the
        // device's time zone. For example, 0 prints as 1970-01-01 00:00:00 when that zone is UTC.
        itemHolder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(msg.getUtcTime())));
        // The listener is replaced on each bind, so a recycled row reports the message it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, msg);
                }
            }
        });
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
