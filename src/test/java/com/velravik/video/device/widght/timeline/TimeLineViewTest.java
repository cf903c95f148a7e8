/*
 * One Robolectric test of TimeLineView: the view is added to a LoginActivity host, given a day and
 * three CloudRecordInfo start times, scrolled to one of them, advanced at play rate 16, then
 * dragged. The listener writes each onStopVideo and onPlayVideo call into calls as "stop" or
 * "play" plus the HH:mm:ss time, so the final check sees the callbacks and their order.
 */
package com.velravik.video.device.widght.timeline;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup.LayoutParams;

import com.velravik.video.account.activity.LoginActivity;
import com.velravik.video.device.bean.CloudRecordInfo;
import com.velravik.video.device.widght.timeline.callback.OnControllListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static com.velravik.video.device.videotype.LiveVideoActivityTest.idle;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TimeLineViewTest {
    /**
     * The US locale keeps the digits of the formatted times stable.
     */
    private final SimpleDateFormat hms = new SimpleDateFormat("HH:mm:ss", Locale.US);
    /**
     * Filled by the listener; JUnit makes a new instance for each test, so the list starts empty.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void showsARecordsTimeMovesOnAtThePlayRateAndADragStopsAndPlaysFromTheNewTime() {
        // LoginActivity only serves as a host for the view.
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TimeLineView line = new TimeLineView(activity);
        activity.addContentView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // idle(0) runs tasks already posted, such as layout.
        idle(0);
        line.setOnControllListener(new OnControllListener() {
            @Override
            public void onPlayVideo(long startTime, long endTime, long videoStartSecond, boolean isRealTime) {
                calls.add("play " + hms.format(startTime));
            }

            @Override
            public void onStopVideo(long startTime, long endTime, boolean isRealTime) {
                calls.add("stop " + hms.format(startTime));
            }
        });
        // Month 5 here matches at()'s Calendar.MAY, which is 4, so setDate takes a one-based
        // month.
        line.setDate(2024, 5, 6);
        line.setRecordInfoList(new ArrayList<>(Arrays.asList(
                new CloudRecordInfo(at(8, 0)), new CloudRecordInfo(at(12, 30)), new CloudRecordInfo(at(18, 15)))));

        line.scrollToTime(at(12, 30));
        assertEquals("2024-05-06 12:30:00", line.getTime().toString());
        line.setPlayRate(16);
        // After videoPlayOk the time moves on; 3.5 s of looper time at rate 16 is expected to add
        // 48 s, which is 3 × 16, so only whole seconds count.
        line.videoPlayOk();
        idle(3500);
        assertEquals("2024-05-06 12:30:48", line.getTime().toString());

        // The three touches share down time t, and the drag moves 260 px left, from x 300 to x 40.
        long t = SystemClock.uptimeMillis();
        touch(line, t, MotionEvent.ACTION_DOWN, 300);
        touch(line, t + 500, MotionEvent.ACTION_MOVE, 40);
        touch(line, t + 1000, MotionEvent.ACTION_UP, 40);
        assertEquals("2024-05-06 16:34:00", line.getTime().toString());
        // The drag gives exactly one stop at the old time and one play at the new time.
        assertEquals(Arrays.asList("stop 12:30:48", "play 16:34:00"), calls);
    }

    private static long at(int hour, int minute) {
        Calendar time = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, which set() leaves untouched.
        time.clear();
        time.set(2024, Calendar.MAY, 6, hour, minute);
        return time.getTimeInMillis();
    }

    private static void touch(TimeLineView line, long start, int action, float x) {
        // Events go to the scroll view, at a fixed y of 30.
        line.getScrollView().dispatchTouchEvent(MotionEvent.obtain(start, start, action, x, 30, 0));
    }
}
