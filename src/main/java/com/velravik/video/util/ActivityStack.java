/*
 * Keeps one static LIFO stack of activities that callers push as they open. It can find an
 * activity by exact class, finish every activity above it, or finish them all. Each pop finishes
 * the popped activity unless it is already finishing.
 */
package com.velravik.video.util;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import java.util.Stack;

public class ActivityStack {

    /**
     * Index 0 holds the oldest push and the last index the newest.
     */
    private static Stack<Activity> activityStack = new Stack<>();

    public static void add(Activity activity) {
        activityStack.push(activity);
    }

    public static void add(FragmentActivity activity) {
        activityStack.push(activity);
    }

    public static void removeTop() {
        if (!activityStack.empty()) {
            Activity activity = activityStack.pop();
            finish(activity);
        }
    }

    public static Activity getTop() {
        // Throws EmptyStackException when nothing has been pushed.
        return activityStack.peek();
    }

    public static Activity find(Class<? extends Activity> clazz) {
        int position = findPosition(clazz);
        if (position != -1) {
            return activityStack.get(position);
        }
        return null;
    }

    private static int findPosition(Class<? extends Activity> clazz) {
        //相当于将当前的Stack中的所有activity转换为数组，用来遍历
        Object[] elementData = activityStack.subList(0, activityStack.size()).toArray();
        int size = elementData.length;
        if (clazz != null) {
            // Scans from the top down, so the newest of several same-class activities wins; the
            // class must match exactly, so subclasses don't count.
            for (int i = size - 1; i >= 0; i--) {
                if (clazz == elementData[i].getClass()) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static Activity clearActivityTop(Class<? extends Activity> clazz) {
        //找到制定className的activity在数组中的位置
        int positon = findPosition(clazz);
        // For an unknown or null class, every activity is finished and null is returned.
        if (positon == -1) {
            clearAll();
            //如果在stack中便找到了返回的activity。则按照LIFO的顺序，所有在它之上的都返回。
        } else {
            int size = activityStack.size();
            // Example: with stack A,B,C,D and B at position 1, this pops D and then C, leaving B
            // on top to be returned.
            for (int i = size - 1; i > positon; i--) {
                Activity activity = activityStack.pop();
                finish(activity);
            }
        }
        return activityStack.isEmpty() ? null : activityStack.peek();
    }

    public static void clearAll() {
        while (!activityStack.empty()) {
            Activity activity = activityStack.pop();
            finish(activity);
        }
    }

    private static void finish(Activity act) {
        if (act != null && !act.isFinishing()) {
            act.finish();
        }
    }

    public static void remove(Activity activity) {
        // Finishes the activity directly, even one that is already finishing.
        activityStack.remove(activity);
        activity.finish();
    }
}
