/*
 * Adapter that shows a list of CloudRecordInfo as plain TextView rows built in code, each
 * focusable and clickable, and reports the clicked row's position to an optional listener.
 */
package com.velravik.video.device.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velravik.video.device.bean.CloudRecordInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A day's recordings, one focusable row per recording showing its start time.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Held by reference; changes to this list show only after the adapter is notified.
     */
    private final List<CloudRecordInfo> records;
    private OnItemClickListener onItemClickListener;

    public RecordAdapter(Context context, List<CloudRecordInfo> records) {
        mContext = context;
        this.records = records;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(mContext);
        // Converts 16 dp to pixels: at density 2.0 the padding is 32 px, and the cast drops any
        // fraction.
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setFocusable(true);
        row.setClickable(true);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The start time is read as epoch milliseconds and formatted in the device's default
        // locale and time zone.
        holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(records.get(position).getStartTime())));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, so a row moved since binding reports its
                    // current index; during layout changes it can be RecyclerView.NO_POSITION.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView time;

        ViewHolder(TextView itemView) {
            super(itemView);
            time = itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
