package com.velravik.video.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velravik.video.device.adapter.FooterViewHolder;
import com.velravik.video.message.model.SystemMessage;
import com.velravik.video.tv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * System messages with their state; a pending share shows agree and reject buttons. A "loading
 * more" footer shows while more pages may follow.
 */
public class SystemMessageRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context mContext;
    private final List<SystemMessage> mData = new ArrayList<>();
    private boolean footerVisible;
    private OnHandleSharedDeviceListener onHandleSharedDeviceListener;

    public SystemMessageRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public void setOnHandleSharedDeviceListener(OnHandleSharedDeviceListener listener) {
        onHandleSharedDeviceListener = listener;
    }

    public void setDataSet(List<SystemMessage> messages) {
        mData.clear();
        mData.addAll(messages);
        footerVisible = !messages.isEmpty();
        notifyDataSetChanged();
    }

    public void insertItemsFromTail(List<SystemMessage> messages) {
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
        return new ItemHolder(inflater.inflate(R.layout.item_system_message, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ItemHolder)) {
            return;
        }
        final SystemMessage msg = mData.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.title.setText(msg.getTitle());
        itemHolder.content.setText(msg.getContent());
        itemHolder.state.setText(msg.getState());
        int buttons = msg.isShowAgreeReject() ? View.VISIBLE : View.GONE;
        itemHolder.agree.setVisibility(buttons);
        itemHolder.reject.setVisibility(buttons);
        itemHolder.agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handle(msg, true);
            }
        });
        itemHolder.reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handle(msg, false);
            }
        });
    }

    private void handle(SystemMessage msg, boolean agree) {
        if (onHandleSharedDeviceListener != null) {
            onHandleSharedDeviceListener.onHandleSharedDevice(msg.getDeviceId(), msg.getId(), agree);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size() + (footerVisible ? 1 : 0);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;
        final TextView state;
        final View agree;
        final View reject;

        ItemHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_sys_title);
            content = (TextView) itemView.findViewById(R.id.tv_sys_content);
            state = (TextView) itemView.findViewById(R.id.tv_sys_state);
            agree = itemView.findViewById(R.id.btn_agree);
            reject = itemView.findViewById(R.id.btn_reject);
        }
    }

    public interface OnHandleSharedDeviceListener {
        void onHandleSharedDevice(String deviceId, String msgId, boolean isAgreed);
    }
}
