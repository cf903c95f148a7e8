/*
 * Adapter for a fixed menu of six string resources; each row's title forwards clicks as the row
 * position, which the listener maps back to an item.
 */
package com.velravik.video.device.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velravik.video.tv.R;

/**
 * The live screen's function menu: PTZ, quality, split screen, snapshot, record and flip. A click
 * reports the item's position.
 */
public class SubMenuAdapter extends RecyclerView.Adapter<SubMenuAdapter.ViewHolder> {

    /**
     * The order is the contract with the listener: 0 PTZ, 1 quality, 2 split, 3 snapshot, 4
     * record, 5 flip; reordering changes what each position means.
     */
    private final int[] items = {R.string.sub_menu_ptz, R.string.sub_menu_quality, R.string.sub_menu_split,
            R.string.sub_menu_snapshot, R.string.sub_menu_record, R.string.sub_menu_flip};
    private final Context mContext;
    private OnChildMenuSelectListener onChildMenuSelectListener;

    public SubMenuAdapter(Context context) {
        mContext = context;
    }

    public void setOnChildMenuSelectListener(OnChildMenuSelectListener onChildMenuSelectListener) {
        this.onChildMenuSelectListener = onChildMenuSelectListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.detail_menu_top_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.title.setText(items[position]);
        // Only the title view receives the click, not the whole row.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildMenuSelectListener != null) {
                    // Without a listener a click does nothing; the position is read at click time.
                    onChildMenuSelectListener.onChildMenuSelected(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            // The inflated layout must contain tv_menu_title as a TextView.
            title = (TextView) itemView.findViewById(R.id.tv_menu_title);
        }
    }

    public interface OnChildMenuSelectListener {
        void onChildMenuSelected(int position);
    }
}
