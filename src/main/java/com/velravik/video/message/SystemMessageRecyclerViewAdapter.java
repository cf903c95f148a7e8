/*
 * Binds each SystemMessage into a row showing its title, content and state text. Messages flagged
 * to offer agree and reject also get two buttons that report the choice. FooterRecyclerViewAdapter
 * holds the list and calls onCreateItemHolder and onBindItem. A button click passes the message's
 * device id, its message id and the choice to the one listener set on the adapter, and is dropped
 * if none is set.
 */
package com.velravik.video.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velravik.video.message.model.SystemMessage;
import com.velravik.video.tv.R;

/**
 * System messages with their state; a pending share shows agree and reject buttons.
 */
public class SystemMessageRecyclerViewAdapter extends FooterRecyclerViewAdapter<SystemMessage> {
    /**
     * Null until setOnHandleSharedDeviceListener is called; handle checks for null, so clicks made
     * before then do nothing.
     */
    private OnHandleSharedDeviceListener onHandleSharedDeviceListener;

    public SystemMessageRecyclerViewAdapter(Context context) {
        super(context);
    }

    public void setOnHandleSharedDeviceListener(OnHandleSharedDeviceListener listener) {
        onHandleSharedDeviceListener = listener;
    }

    @Override
    RecyclerView.ViewHolder onCreateItemHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ItemHolder(inflater.inflate(R.layout.item_system_message, parent, false));
    }

    @Override
    void onBindItem(RecyclerView.ViewHolder holder, final SystemMessage msg) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.title.setText(msg.getTitle());
        itemHolder.content.setText(msg.getContent());
        itemHolder.state.setText(msg.getState());
        // One visibility value serves both buttons, so they always show or hide together. GONE
        // rather than INVISIBLE also frees their space in the row.
        int buttons = msg.isShowAgreeReject() ? View.VISIBLE : View.GONE;
        itemHolder.agree.setVisibility(buttons);
        itemHolder.reject.setVisibility(buttons);
        // Listeners are set again on every bind, even while the buttons are hidden. This way a
        // recycled holder reports the message bound now, not the msg captured when it last showed
        // another row.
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

    /**
     * agree is true from the agree button and false from the reject button.
     */
    private void handle(SystemMessage msg, boolean agree) {
        if (onHandleSharedDeviceListener != null) {
            onHandleSharedDeviceListener.onHandleSharedDevice(msg.getDeviceId(), msg.getId(), agree);
        }
    }

    /**
     * Looks up the row's views once, so each bind reuses them instead of searching the layout
     * again.
     */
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

    /**
     * isAgreed is true for agree and false for reject. msgId is the message's own id, and deviceId
     * is the device the message refers to.
     */
    public interface OnHandleSharedDeviceListener {
        void onHandleSharedDevice(String deviceId, String msgId, boolean isAgreed);
    }
}
