/*
 * Builds a timeline widget: a label showing the selected date and time, above a CustomerScrollView
 * that does the scrolling. Most public methods forward to the scroll view. The scroll view also
 * acts as the play/stop state listener, and it reports scroll positions back through
 * onScrollToTime, which rewrites the label. setDate should come before any scroll report, because
 * the label is built from the stored date string (otherwise the date part prints as null). setDate
 * also resets the scroll view to its start.
 */
package com.velravik.video.device.widght.timeline;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.video.device.bean.CloudRecordInfo;
import com.velravik.video.device.view.IHideMenuView;
import com.velravik.video.device.widght.timeline.callback.OnControllListener;
import com.velravik.video.device.widght.timeline.callback.OnScrollToTimeListener;
import com.velravik.video.device.widght.timeline.callback.OnVideoStateOkListener;
import com.velravik.video.tv.R;

import java.util.ArrayList;

public class TimeLineView extends RelativeLayout implements OnScrollToTimeListener{
	private TextView mTimeTv;
	private CustomerScrollView mScrollView;
	private String mDate;
	private OnVideoStateOkListener onVideoStateOkListener;
	
	private Context mContext;

	public TimeLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView();

	}

	public TimeLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	public TimeLineView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public void setOnHideMenuListener(IHideMenuView onHideMenuListener) {
		mScrollView.setOnHideMenuResultListener(onHideMenuListener);
	}
	
	public CustomerScrollView getScrollView(){
		return mScrollView;
	}

	/**
	 * Inflates the layout without a parent and adds it as a child. It then registers this view as
	 * the scroll view's time listener, so that scrolling updates the label.
	 */
	private void initView() {
		setBackgroundColor(getResources().getColor(R.color.transparent));
		LayoutInflater layoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.time_line_view, null);
		mTimeTv = (TextView) view.findViewById(com.velravik.sdk.R.id.time);
		mScrollView = (CustomerScrollView) view.findViewById(R.id.scrollview);
		addView(view);
		mScrollView.setOnscrollToTimeListener(this);
		// The scroll view is the play/stop listener, so videoPlayOk and videoStopOk are passed
		// straight on to it.
		setOnVideoStateOkListener(mScrollView);
	}

	private void setOnVideoStateOkListener(
			OnVideoStateOkListener onVideoStateOkListener) {
		this.onVideoStateOkListener = onVideoStateOkListener;
	}

	public void videoPlayOk() {
		if(onVideoStateOkListener != null){
			onVideoStateOkListener.onPlayOk();
		}
	}

	public void videoStopOk() {
		if(onVideoStateOkListener != null){
			onVideoStateOkListener.onStopOk();
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	public void onScrollToTime(final String selectTime) {
		((Activity) mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mTimeTv.setText(mDate + " " + selectTime);

			}
		});

	}

	public void setDate(int year, int month, int day) {
		StringBuilder builder = new StringBuilder();
		builder.append(year);
		builder.append("-");
		// Month and day are padded to two digits, so month 3 becomes "03" while 12 stays "12"; the
		// year is appended without padding.
		if (month < 10) {
			builder.append(0);
		}
		builder.append(month);
		builder.append("-");
		if (day < 10) {
			builder.append(0);
		}
		builder.append(day);
		mDate = builder.toString();
		
		initTimeLine(); // when set date, init timeline
	}
	
	public CharSequence getTime(){
		return mTimeTv.getText();
		
	}
	
	private void initTimeLine(){
		// Resets the label to 00:00:00 on the new date and scrolls back to x = 0, keeping the
		// current vertical offset.
		mTimeTv.setText(mDate + " 00:00:00");
		mScrollView.initScroll();
		mScrollView.scrollTo(0, mScrollView.getScrollY());
	}
	
	public void setRecordInfoList(
			ArrayList<CloudRecordInfo> recordList) {
		// The new list is handed over before init, so that init works with these records.
		mScrollView.setRecordInfoList(recordList);
		mScrollView.init();
	}

	public void setOnControllListener(OnControllListener controllListener) {
		mScrollView.setOnControllListener(controllListener);
	}
	
	public void startScroll() {
		mScrollView.startScroll();
	}
	
	public void scrollToTime(long selectTime){
		mScrollView.scrollToTime(selectTime);
	}
	
	public void stopScroll(int videoState){
		mScrollView.stopScroll(videoState);
	}
	
	public void setCanScroll(boolean canScroll) {
		mScrollView.setCanScroll(canScroll);
	}
	
	public void setPlayRate(double rate){
		mScrollView.setPlayRate(rate);
	}
	
	public void hideTimeTv(){
		mTimeTv.setVisibility(View.INVISIBLE);
	}
	
	public void showTimeTv(){
		mTimeTv.setVisibility(View.VISIBLE);
	
	}
	
	public void horizontal(){
		mScrollView.horizontal();
	}
	
	public void vertical(){
		mScrollView.vertical();
	}

	public void destory() {
		mScrollView.destory();
	}
	
}
