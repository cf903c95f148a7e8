/*
 * Keeps three things in step on a scale of one pixel per minute from dayStart: the scroll
 * position, the time text sent to OnScrollToTimeListener, and the play or stop requests sent to
 * OnControllListener. Callers set the recordings and call init first, since dayStart stays 0 until
 * then. While playing is set, a main-thread Runnable moves the time on each second, and playTime
 * carries the exact millisecond between those moves.
 */
package com.velravik.video.device.widght.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.velravik.video.device.bean.CloudRecordInfo;
import com.velravik.video.device.view.IHideMenuView;
import com.velravik.video.device.widght.timeline.callback.OnControllListener;
import com.velravik.video.device.widght.timeline.callback.OnScrollToTimeListener;
import com.velravik.video.device.widght.timeline.callback.OnVideoStateOkListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A day's timeline, one pixel per PX_MILLIS over a content one day and one view wide: it marks the
 * recordings, reports the time under its left edge while it scrolls, asks to stop what plays when
 * a user scroll starts and to play from there when it ends, and moves on by itself at the play
 * rate while a video plays, to the millisecond.
 */
public class CustomerScrollView extends HorizontalScrollView implements OnVideoStateOkListener {
    private static final long DAY = 24 * 3600 * 1000L;
    private static final long PX_MILLIS = 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint();
    private ArrayList<CloudRecordInfo> recordInfoList = new ArrayList<>();
    private List<TimeAreaInfo> areas = new ArrayList<>();
    private OnScrollToTimeListener onScrollToTimeListener;
    private OnControllListener onControllListener;
    private IHideMenuView onHideMenuListener;
    private boolean canScroll = true;
    private double playRate = 1;
    private long dayStart;
    private boolean playing;
    /**
     * Exact current time in ms; the scroll position alone only resolves to the minute.
     */
    private long playTime;

    /**
     * Each run advances 1000 × playRate ms, so at rate 2 the clock gains 2 s per real second. It
     * reposts itself only while playing, so clearing the flag ends the loop after at most one more
     * run.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (playing) {
                scrollToTime(timeAtScroll() + (long) (1000 * playRate));
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.GREEN);
    }

    public void setOnHideMenuResultListener(IHideMenuView onHideMenuListener) {
        this.onHideMenuListener = onHideMenuListener;
    }

    public void setOnscrollToTimeListener(OnScrollToTimeListener listener) {
        onScrollToTimeListener = listener;
    }

    public void setOnControllListener(OnControllListener listener) {
        onControllListener = listener;
    }

    public void setRecordInfoList(ArrayList<CloudRecordInfo> recordInfoList) {
        this.recordInfoList = recordInfoList;
    }

    /** Starts the timeline at midnight of the day of the first recording, or of today. */
    public void init() {
        Calendar day = Calendar.getInstance();
        // An empty list falls back to today in the default time zone; a null list would throw
        // here.
        if (!recordInfoList.isEmpty()) {
            day.setTimeInMillis(recordInfoList.get(0).getStartTime());
        }
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        dayStart = day.getTimeInMillis();
        areas = TimeAreaUtil.getTimeAreaInfoList(recordInfoList);
        invalidate();
    }

    public void initScroll() {
        // Clears the flag without removing the posted tick; that tick runs once more, sees false
        // and does not repost.
        playing = false;
        scrollTo(0, getScrollY());
    }

    public void startScroll() {
        // The guard keeps a second tick from being posted, which would advance the clock twice per
        // second.
        if (!playing) {
            playing = true;
            handler.postDelayed(tick, 1000);
        }
    }

    public void scrollToTime(long time) {
        playTime = time;
        // Pixel = whole minutes since dayStart, e.g. 10:15:30 gives 615; storing playTime first
        // keeps the 30 s that the pixel drops.
        scrollTo((int) ((time - dayStart) / PX_MILLIS), getScrollY());
        showTime();
    }

    public void stopScroll(int videoState) {
        playing = false;
        handler.removeCallbacks(tick);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setPlayRate(double playRate) {
        this.playRate = playRate;
    }

    public void horizontal() {
        setRotation(0);
    }

    public void vertical() {
        setRotation(90);
    }

    public void destory() {
        stopScroll(0);
    }

    /** The play time while it lies in the pixel under the edge, else that pixel's time. */
    private long timeAtScroll() {
        // Example: a playTime of 00:01:30.500 sits in pixel 1, which spans 60,000 to 119,999 ms,
        // so it is returned; after a drag to pixel 5 it lies outside, and 00:05:00 is returned.
        long time = dayStart + getScrollX() * PX_MILLIS;
        return playTime >= time && playTime < time + PX_MILLIS ? playTime : time;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The child is one day of pixels plus one view width, so without padding the scroll range
        // is 0 to 1,440 and the day's last minute can reach the left edge.
        getChildAt(0).setMinimumWidth((int) (DAY / PX_MILLIS) + MeasureSpec.getSize(widthMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        showTime();
    }

    private void showTime() {
        if (onScrollToTimeListener != null) {
            long ms = timeAtScroll() - dayStart;
            // Hours, minutes and seconds of the offset from midnight; e.g. 3,723,000 ms gives
            // 01:02:03.
            onScrollToTimeListener.onScrollToTime(String.format(Locale.US, "%02d:%02d:%02d",
                    ms / 3600000, ms / 60000 % 60, ms / 1000 % 60));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch unconsumed, so the timeline neither scrolls nor sends
        // play or stop requests.
        if (!canScroll) {
            return false;
        }
        if (onHideMenuListener != null) {
            onHideMenuListener.onShowMenu();
        }
        // Only a press during playback stops the ticking and asks the owner to stop at the current
        // time, with next midnight as the second argument.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && playing && onControllListener != null) {
            stopScroll(0);
            onControllListener.onStopVideo(timeAtScroll(), dayStart + DAY, false);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP && onControllListener != null) {
            // The time is read before super handles the release; the third argument is whole
            // seconds since midnight.
            long time = timeAtScroll();
            onControllListener.onPlayVideo(time, dayStart + DAY, (time - dayStart) / 1000, false);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (TimeAreaInfo area : areas) {
            // Each recording start becomes a 2-pixel green bar at its minute; e.g. 08:30 lands at
            // x = 510.
            float x = (area.getStartTime() - dayStart) / (float) PX_MILLIS;
            canvas.drawRect(x, 0, x + 2, getHeight(), paint);
        }
    }

    @Override
    public void onStopOk() {
        stopScroll(0);
    }

    @Override
    public void onPlayOk() {
        startScroll();
    }
}
