/*
 * Forwards two kinds of events to listeners set by the owner. Focus changes on each item view go
 * to OnItemStateListener with the item's adapter position, and each key press goes to
 * OnHideMenuResultListener.showMenu before normal key handling.
 */
package com.velravik.video.device.widght.tv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.velravik.video.device.listener.OnHideMenuResultListener;

/**
 * RecyclerView for a TV menu: it reports focus moves between its items, and every key pressed in
 * it tells the menu owner that the menu is in use.
 */
public class TvRecyclerView extends RecyclerView {
    private OnHideMenuResultListener onHideMenuResultListener;
    private OnItemStateListener onItemStateListener;

    public TvRecyclerView(Context context) {
        super(context);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHideMenuResultListener(OnHideMenuResultListener onHideMenuResultListener) {
        this.onHideMenuResultListener = onHideMenuResultListener;
    }

    public void setOnItemStateListener(OnItemStateListener onItemStateListener) {
        this.onItemStateListener = onItemStateListener;
    }

    /**
     * Room around the items for the highlight of the focused one.
     */
    public void setSelectPadding(int left, int top, int right, int bottom) {
        // Only sets view padding, so the items are laid out inside these margins.
        setPadding(left, top, right, bottom);
    }

    @Override
    public void onChildAttachedToWindow(final View child) {
        super.onChildAttachedToWindow(child);
        // Installed on every child as it attaches, replacing any focus listener set on the view
        // before; a reused view still reports correctly because the position is looked up when
        // focus changes.
        child.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onItemStateListener != null) {
                    // The position can be NO_POSITION (-1) when the view is no longer bound to an
                    // adapter item.
                    onItemStateListener.onItemViewFocusChanged(hasFocus, v, getChildAdapterPosition(v));
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN counts, so one press reports once, while each repeat of a held key
        // reports again; the event still reaches super for focus movement.
        if (event.getAction() == KeyEvent.ACTION_DOWN && onHideMenuResultListener != null) {
            onHideMenuResultListener.showMenu();
        }
        return super.dispatchKeyEvent(event);
    }

    public interface OnItemStateListener {
        void onItemViewClick(View view, int position);

        void onItemViewFocusChanged(boolean gainFocus, View itemView, int position);
    }
}
