/*
 * Shows a list of device cards in which the focused card plays live video and the other cards show
 * a still snapshot. One player view and one presenter serve the whole list: gaining focus moves
 * the player into that card's frame and starts it, and losing focus removes it and stops or
 * unbinds it. Each card's isPlaying flag records whether it holds the player. The selected
 * position and the highlighted positions are shared across all rows and drive the border, play
 * icon and dimming. A click makes a row the selected one, updates the highlight list and redraws
 * the old row.
 */
package com.velravik.video.device.videotype;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.player.SPlayer;
import com.velravik.player.window.ScreenType;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.impl.VideoPresenter;
import com.velravik.video.mainpage.card.CardInfo;
import com.velravik.video.tv.R;

import java.util.List;

/**
 * Description： 直播列表适配器
 */

public class SwitchDeviceListAdapter extends RecyclerView.Adapter<SwitchDeviceListAdapter.CardHolder> {
    private List<CardInfo> cards;
    private Context context;
    /**
     * Position of the selected row; it starts at 0 until setAttachedInfo or a click changes it.
     */
    private int curSelected;
    /**
     * Set from curSelected just before it changes on a click, so notifyItemChanged redraws the row
     * that lost its selection.
     */
    private int preSelected = -1;
    /**
     * The only player; startPlay moves it between card frames, so at most one card shows video at
     * a time.
     */
    private SPlayer player;
    private VideoPresenter videoPresenter;
    /**
     * Positions drawn at full opacity without a play icon when not focused. Binding reads this
     * list, so setAttachedInfo must be called before the first bind.
     */
    private List<Integer> needHighLight;
    private final int playerWidthPixel;
    private final int playerHeightPixel;
    private OnItemClickListener onItemClickListener;
    private OnCardFocusChangeListener onCardFocusChangeListener;


    public SwitchDeviceListAdapter(Context context, List<CardInfo> cards) {
        this.context = context;
        this.cards = cards;
        playerWidthPixel = context.getResources().getDimensionPixelSize(R.dimen.dp140);
        playerHeightPixel = context.getResources().getDimensionPixelSize(R.dimen.dp79);
        initPlayer();
        initVideoPresenter();
    }

    public void setAttachedInfo(int curSelected, List<Integer> needHighLight) {
        this.curSelected = curSelected;
        this.needHighLight = needHighLight;
    }

    private void initPlayer() {
        player = new SPlayer(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        player.setLayoutParams(lp);
    }

    private void initVideoPresenter() {
        videoPresenter = new VideoPresenter(null, VideoDataType.ONLINE_IPC, player);
        // Passes the width with a 16:9 ratio, so a 160-pixel width implies a 90-pixel height.
        videoPresenter.initPlay(playerWidthPixel, (float) 16 / 9, ScreenType.One);
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_list, parent, false);
        return new CardHolder(view);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, final int position) {
        final CardInfo card = cards.get(position);
        // Up and down focus moves target the rl_root id, so vertical D-pad presses resolve to item
        // roots.
        holder.rlRoot.setNextFocusUpId(R.id.rl_root);
        holder.rlRoot.setNextFocusDownId(R.id.rl_root);
        boolean hasFocus = holder.rlRoot.hasFocus();
        boolean hasSelected = curSelected == position;
        boolean hasHighLight = needHighLight.contains(position);
        // A bind draws the current state without animation; only real focus changes below scale
        // the card.
        go(hasFocus, hasSelected, hasHighLight, card, holder, false);

        holder.rlRoot.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (onCardFocusChangeListener != null) {
                    onCardFocusChangeListener.onCardFocusChange(v, hasFocus, position);
                }

                // Selection and highlight are read again when focus changes, because a click or
                // setAttachedInfo may have changed them after this row was bound.
                boolean hasSelected1 = curSelected == position;
                boolean hasHighLight1 = needHighLight.contains(position);
                go(hasFocus, hasSelected1, hasHighLight1, card, holder, true);

            }
        });


        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: curSelected 2, highlights [2], click on row 5. preSelected becomes 2
                // and curSelected becomes 5. Because 5 is not highlighted, 2 is swapped for 5 to
                // give [5], row 2 is redrawn and the listener gets 5. If 5 had already been
                // highlighted, the list would stay the same and only the toast would show.
                if (position != curSelected) {
                    preSelected = curSelected;
                    curSelected = position;
                    boolean hasHighLight1 = true;
                    if (!needHighLight.contains(curSelected)) {
                        hasHighLight1 = false;
                        // Integer.valueOf makes this remove(Object), which drops the value, rather
                        // than remove(int), which drops by index.
                        needHighLight.remove(Integer.valueOf(preSelected));
                        needHighLight.add(Integer.valueOf(curSelected));
                    }

                    notifyItemChanged(preSelected);
                    // This redraws the clicked row directly as focused, selected and highlighted,
                    // without waiting for a rebind.
                    go(true, true, true, card, holder, false);

                    if (hasHighLight1) {
                        Toast.makeText(context, R.string.playing_on_the_screen, Toast.LENGTH_SHORT).show();
                    } else {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, position);
                        }
                    }
                } else {
                    Toast.makeText(context, R.string.playing_on_the_screen, Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /**
     * When focused, the card hides the snapshot and play icon, shows the device name and takes the
     * player, and only the selected row gets the border. When not focused, it reloads the
     * snapshot, with bg_offline shown if loading fails, and gives up the player. Its look then
     * goes by priority: a selected row gets the border at full opacity, a highlighted row gets
     * full opacity and no icon, and any other row is dimmed to half opacity and shows the play
     * icon.
     */
    private void go(boolean hasFocus, boolean hasSelected, boolean hasHighLight, CardInfo card, CardHolder holder, boolean hasAnim) {
        if (hasFocus) {
            holder.ivSnap.setVisibility(View.GONE);
            holder.ivPlayIcon.setVisibility(View.GONE);
            holder.tvAlias.setVisibility(View.VISIBLE);
            holder.tvAlias.setText(card.deviceName);

            if (hasAnim) {
                scaleUp(holder);
            }
            startPlay(card, holder);

            if (hasSelected) {
                holder.blueBorder.setVisibility(View.VISIBLE);
            } else {
                holder.blueBorder.setVisibility(View.GONE);
            }
        } else {

            holder.ivSnap.setVisibility(View.VISIBLE);
            Glide.with(context).load(card.snapPath)
                    .apply(new RequestOptions().error(R.drawable.bg_offline)).into(holder.ivSnap);

            holder.tvAlias.setVisibility(View.INVISIBLE);
            if (hasAnim) {
                scaleDown(holder);
            }
            // The highlight flag decides how stopPlay releases the player, by unbinding or by
            // stopping.
            stopPlay(card, holder, hasHighLight);

            if (hasSelected) {
                holder.blueBorder.setVisibility(View.VISIBLE);
                holder.ivPlayIcon.setVisibility(View.GONE);
                holder.ivSnap.setAlpha(1.0f);
            } else {
                holder.blueBorder.setVisibility(View.GONE);

                if (hasHighLight) {
                    holder.ivPlayIcon.setVisibility(View.GONE);
                    holder.ivSnap.setAlpha(1.0f);
                } else {
                    holder.ivPlayIcon.setVisibility(View.VISIBLE);
                    holder.ivSnap.setAlpha(0.5f);
                }

            }


        }
    }


    private void startPlay(CardInfo card, CardHolder holder) {
        // The per-card flag stops a repeat focus or bind on the same card from restarting the
        // stream.
        if (!card.isPlaying) {
            card.isPlaying = true;
            ViewParent viewParent = player.getParent();
            // The player may still sit in another card's frame, and a view can have only one
            // parent, so it is detached before being added here.
            if (viewParent != null) {
                ViewGroup group = (ViewGroup) viewParent;
                group.removeView(player);
            }
            holder.rlCardView.addView(player);

            videoPresenter.setData(card.deviceId);
            videoPresenter.prepare();
            videoPresenter.startVideo();
        }
    }

    private void stopPlay(CardInfo card, CardHolder holder, boolean hasHighLight) {
        if (card.isPlaying) {
            card.isPlaying = false;
            holder.rlCardView.removeView(player);
            // Highlighted cards unbind their video data instead of stopping it.
            if (hasHighLight) {
                videoPresenter.unBindVideoData();
            } else {
                videoPresenter.stopVideo();
            }

        }
    }


    /**
     * Releases the player for a position with the same unbind-or-stop choice as stopPlay. It does
     * not clear any card's isPlaying flag or detach the player from its frame.
     */
    public void stopPlayFromOutside(int position) {
        if (videoPresenter != null) {
            if (needHighLight.contains(position)) {
                videoPresenter.unBindVideoData();
            } else {
                videoPresenter.stopVideo();
            }
        }
    }


    /**
     * Grows the card frame from 1.0 to 1.2 on both axes together, with the animator's default
     * duration; scaleDown plays the reverse.
     */
    private void scaleUp(CardHolder holder) {
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(holder.rlCardView, "scaleX", 1.0f, 1.2f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(holder.rlCardView, "scaleY", 1.0f, 1.2f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimatorX).with(objectAnimatorY);
        animatorSet.start();
    }

    private void scaleDown(CardHolder holder) {
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(holder.rlCardView, "scaleX", 1.2f, 1.0f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(holder.rlCardView, "scaleY", 1.2f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimatorX).with(objectAnimatorY);
        animatorSet.start();
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }


    /**
     * Looks up the item views once per holder so that binds can reuse them.
     */
    static class CardHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlRoot;
        ImageView ivSnap;
        TextView tvAlias;
        RelativeLayout rlCardView;
        ImageView blueBorder;
        ImageView ivPlayIcon;


        public CardHolder(View itemView) {
            super(itemView);
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            rlCardView = (RelativeLayout) itemView.findViewById(R.id.rl_card_view);
            ivSnap = (ImageView) itemView.findViewById(R.id.iv_snap);
            blueBorder = (ImageView) itemView.findViewById(R.id.iv_blue_border);
            ivPlayIcon = (ImageView) itemView.findViewById(R.id.iv_play_icon);
            tvAlias = (TextView) itemView.findViewById(R.id.tv_alias);
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }


    public void setOnCardFocusChangeListener(OnCardFocusChangeListener onCardFocusChangeListener) {
        this.onCardFocusChangeListener = onCardFocusChangeListener;
    }

    public interface OnCardFocusChangeListener {
        void onCardFocusChange(View v, boolean hasFocus, int pos);
    }

}
