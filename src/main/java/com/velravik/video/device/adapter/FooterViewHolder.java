/*
 * Holds the footer row's load-more text view and its enclosing relative layout, which ButterKnife
 * fills from the row view as soon as the holder is built.
 */
package com.velravik.video.device.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.video.tv.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_footer_load_more)
    TextView tvLoadMore;
    @BindView(R.id.footer_load_more)
    RelativeLayout root;

    public FooterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
