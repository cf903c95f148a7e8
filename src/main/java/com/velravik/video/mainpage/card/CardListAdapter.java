/*
 * Binds a list of CardInfo into device cards that all share one SPlayer, created in the
 * constructor with its VideoPresenter. Binding, focus changes and clicks all go through go(),
 * which picks one of three looks (offline, online and focused, or online and unfocused) and can
 * run the scale animations. go() also moves the single player into the focused card's CardView
 * through startPlay and stopPlay. Each card's isPlaying flag gates those two methods, so a second
 * start or stop on the same card does nothing. The owning page calls release() to free the player.
 */
package com.velravik.video.mainpage.card;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.player.SPlayer;
import com.velravik.player.window.ScreenType;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.impl.VideoPresenter;
import com.velravik.video.device.util.ScreenShotManager;
import com.velravik.video.tv.R;

import java.util.List;

public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardHolder>{

	private Context context;
	private List<CardInfo> cards;
	/**
	 * Width passed to the presenter's initPlay to size the video.
	 */
	private final int playerWidthPixel;
	/**
	 * Distance the alias text moves down while a card is scaled up.
	 */
	private final int textViewTranslationYPixel;
	/**
	 * Peak translationZ of a raised card; offline text is lifted one pixel above it.
	 */
	private final int cardMaxElevationPixel;
	private OnItemClickListener onItemClickListener;
	private OnCardFocusChangeListener onCardFocusChangeListener;


	static class CardHolder extends RecyclerView.ViewHolder {

		RelativeLayout rlRoot;
		CardView roundCornerCardView;
		ImageView ivSnap;
		ImageView ivPlayIcon;
		TextView tvOffline;
		TextView tvAlias;

		public CardHolder(View itemView) {
			super(itemView);
			rlRoot = itemView.findViewById(R.id.rl_root);
			roundCornerCardView = itemView.findViewById(R.id.round_corner_card_view);
			ivSnap = itemView.findViewById(R.id.iv_snap);
			ivPlayIcon = itemView.findViewById(R.id.iv_play_icon);
			tvOffline = itemView.findViewById(R.id.tv_offline);
			tvAlias = itemView.findViewById(R.id.tv_alias);
		}
	}

	/**
	 * The only player in the list; as a View it can have just one parent, so startPlay moves it
	 * between cards.
	 */
	private SPlayer player;
	private VideoPresenter videoPresenter;

	public CardListAdapter(Context context, List<CardInfo> cards) {
		this.context = context;
		this.cards = cards;
		playerWidthPixel = context.getResources().getDimensionPixelSize(R.dimen.dp300);
		textViewTranslationYPixel = context.getResources().getDimensionPixelSize(R.dimen.dp23);
		cardMaxElevationPixel = context.getResources().getDimensionPixelSize(R.dimen.dp10);

		// The player must exist first, because initVideoPresenter hands it to the presenter.
		initPlayer();
		initVideoPresenter();
	}

	private void initPlayer() {
		player = new SPlayer(context);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		player.setLayoutParams(lp);
	}

	private void initVideoPresenter() {
		videoPresenter = new VideoPresenter(null, VideoDataType.ONLINE_IPC, player);
		// 16 / 9f divides by a float, giving about 1.778; 16 / 9 would give the integer 1.
		videoPresenter.initPlay(playerWidthPixel, 16 / 9f, ScreenType.One);
	}

	/**
	 * Stops and releases the shared player; the page calls it when it is destroyed.
	 */
	public void release() {
		videoPresenter.release();
	}

	@Override
	public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_card_list, parent, false);
		return new CardHolder(root);
	}


	@Override
	public void onBindViewHolder(final CardHolder holder, final int position) {
		// The listeners below capture the card, holder and position from this bind.
		final CardInfo card = cards.get(position);
		holder.rlRoot.setNextFocusUpId(R.id.rl_root);
		holder.rlRoot.setNextFocusDownId(R.id.rl_root);
		// Draws the unfocused look without animation; if this card was marked playing, the player
		// is removed from this holder and stopped.
		go(false, card, holder, false, false);
		holder.tvAlias.setText(card.deviceName);
		holder.rlRoot.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Gaining focus scales the card up and starts play if online; losing focus scales
				// it down and fully stops play.
				go(hasFocus, card, holder, true, false);
				if (onCardFocusChangeListener!=null){
					onCardFocusChangeListener.onCardFocusChange(v, hasFocus, position);
				}
			}
		});
		holder.rlRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// softClose shows the snapshot fully opaque with no play icon, and only unbinds
				// the video data instead of stopping it.
				go(false, card, holder, false, true);
				if (onItemClickListener != null) {
					// Stores the current snapshot drawable under the device id before the listener
					// gets the snapshot view, only when a listener is set.
					ScreenShotManager.getInstance().setDrawable(card.deviceId, holder.ivSnap.getDrawable());
					onItemClickListener.onItemClick(holder.ivSnap, position);
				}
			}
		});
	}


	@Override
	public int getItemCount() {
		return cards.size();
	}

	/**
	 * selected means focused, needScale runs the animations, and softClose chooses an unbind over
	 * a full stop. For example, online, unfocused and not softClose gives a snapshot at alpha 0.5
	 * with the play icon showing.
	 */
	public void go(boolean selected, CardInfo card, CardHolder holder, boolean needScale, boolean softClose) {
		if (!card.isOnline) {
			// offline
			holder.ivSnap.setVisibility(View.VISIBLE);
			holder.ivSnap.setAlpha(1f);
			Glide.with(context).load(R.drawable.bg_offline).apply(new RequestOptions().error(R.drawable.bg_offline)).into(holder.ivSnap);
			holder.ivPlayIcon.setVisibility(View.GONE);
			holder.tvOffline.setVisibility(View.VISIBLE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				// setElevation needs API 21; keeping the text one pixel above the raised card
				// keeps it drawn on top of the card.
				holder.tvOffline.setElevation(cardMaxElevationPixel+1);
			}

			if (needScale){
				if (selected) {
					scaleUp(holder, false);
				} else {
					scaleDown(holder, false);
				}
			}
			// An offline card that was marked playing still gets a full stop.
			stopPlay(card, holder, false);
		} else {
			holder.tvOffline.setVisibility(View.GONE);
			if (selected) {
				// 上线，有焦点
				holder.ivSnap.setVisibility(View.GONE);
				holder.ivPlayIcon.setVisibility(View.GONE);
				if (needScale){
					scaleUp(holder, true);
				}
				startPlay(card, holder);
			} else {
				// 上线，无焦点
				if (softClose){
					holder.ivSnap.setVisibility(View.VISIBLE);
					holder.ivSnap.setAlpha(1f);
					holder.ivPlayIcon.setVisibility(View.GONE);
				}else {
					holder.ivSnap.setVisibility(View.VISIBLE);
					holder.ivSnap.setAlpha(0.5f);
					holder.ivPlayIcon.setVisibility(View.VISIBLE);
				}

				// Loads the saved thumbnail; the offline image is shown if loading fails.
				Glide.with(context).load(card.snapPath).apply(new RequestOptions().error(R.drawable.bg_offline)).into(holder.ivSnap);
				if (needScale){
					scaleDown(holder, true);
				}
				stopPlay(card, holder, softClose);
			}
		}
	}


	private void startPlay(CardInfo card, CardHolder holder) {
		// Repeated focus events on a card that is already playing change nothing.
		if (!card.isPlaying) {
			card.isPlaying = true;
			ViewParent parent = player.getParent();
			// Adding a View that still has a parent throws IllegalStateException, so the player is
			// detached from its previous card first.
			if (parent != null) {
				((ViewGroup) parent).removeView(player);
			}
			holder.roundCornerCardView.addView(player);
			// The presenter is given the device, prepared and then started, in that order.
			videoPresenter.setData(card.deviceId);
			videoPresenter.prepare();
			videoPresenter.startVideo();
		}
	}


	private void stopPlay(CardInfo card, CardHolder holder, boolean onlyUnBindData) {
		if (card.isPlaying) {
			card.isPlaying = false;
			// Detaches the player only from this holder's card view.
			holder.roundCornerCardView.removeView(player);
			if (onlyUnBindData){
				videoPresenter.unBindVideoData();
			}else {
				videoPresenter.stopVideo();
			}
		}
	}

	private void scaleUp(CardHolder holder, boolean online) {
		// Scale goes from 1.0 to 1.2, and the alias text from 14 to 16.8, which is 14 × 1.2. Each
		// animator starts from fixed values, not from the view's current state.
		ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(holder.roundCornerCardView, "scaleX", 1.0f, 1.2f);
		ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(holder.roundCornerCardView, "scaleY", 1.0f, 1.2f);

		ObjectAnimator translationZAnimator = ObjectAnimator.ofFloat(holder.roundCornerCardView, "translationZ", 0, cardMaxElevationPixel);

		ObjectAnimator aliasTextSizeAnimator = ObjectAnimator.ofFloat(holder.tvAlias, "textSize", 14f, 16.8f);
		ObjectAnimator aliasTranslationYAnimator = ObjectAnimator.ofFloat(holder.tvAlias, "translationY", 0, textViewTranslationYPixel);


		AnimatorSet set = new AnimatorSet();
		AnimatorSet.Builder builder = set.play(scaleXAnimator).with(scaleYAnimator).with(translationZAnimator)
				.with(aliasTextSizeAnimator).with(aliasTranslationYAnimator);

		// scale up offline textview if necessary
		if (!online){
			// 26.4 is 22 × 1.2, matching the card's scale.
			ObjectAnimator offlineTextSizeAnimator = ObjectAnimator.ofFloat(holder.tvOffline, "textSize", 22f, 26.4f);
			builder.with(offlineTextSizeAnimator);
		}
		set.start();
	}

	private void scaleDown(CardHolder holder, boolean online) {
		// Exact reverse of scaleUp, also starting from fixed values.
		ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(holder.roundCornerCardView, "scaleX", 1.2f, 1.0f);
		ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(holder.roundCornerCardView, "scaleY", 1.2f, 1.0f);

		ObjectAnimator translationZAnimator = ObjectAnimator.ofFloat(holder.roundCornerCardView, "translationZ", cardMaxElevationPixel, 0);

		ObjectAnimator aliasTextSizeAnimator = ObjectAnimator.ofFloat(holder.tvAlias, "textSize", 16.8f, 14f);
		ObjectAnimator aliasTranslationYAnimator = ObjectAnimator.ofFloat(holder.tvAlias, "translationY", textViewTranslationYPixel, 0);

		AnimatorSet set = new AnimatorSet();
		AnimatorSet.Builder builder = set.play(scaleXAnimator).with(scaleYAnimator).with(translationZAnimator)
				.with(aliasTextSizeAnimator).with(aliasTranslationYAnimator);

		// scale down offline textview if necessary
		if (!online){
			ObjectAnimator offlineTextSizeAnimator = ObjectAnimator.ofFloat(holder.tvOffline, "textSize", 26.4f, 22f);
			builder.with(offlineTextSizeAnimator);
		}
		set.start();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setOnCardFocusChangeListener(OnCardFocusChangeListener onCardFocusChangeListener) {
		this.onCardFocusChangeListener = onCardFocusChangeListener;
	}

	public interface OnItemClickListener {
		/**
		 * The view is the card's snapshot ImageView, and position is the one captured at bind
		 * time.
		 */
		void onItemClick(View view, int position);
	}

	public interface OnCardFocusChangeListener{
		/**
		 * Called after the card's own focus visuals are updated.
		 */
		void onCardFocusChange(View view, boolean hasFocus, int position);
	}
}
