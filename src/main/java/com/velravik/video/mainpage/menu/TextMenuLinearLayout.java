/*
 * A LinearLayout that turns each added TextView into a focusable menu entry: initTextView sets
 * size, padding, colour, and focus and click handling, and addTextView inserts the prepared view
 * at a clamped index. Gaining focus enlarges an entry to 1.5 times with a highlight colour, losing
 * it shrinks it back, and either way the optional focus listener is told; clicks report the
 * entry's id and text to the optional click listener. Listeners are read when each event fires, so
 * they may be set before or after entries are added.
 */
package com.velravik.video.mainpage.menu;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velravik.video.tv.R;

public class TextMenuLinearLayout extends LinearLayout {

    /**
     * Horizontal padding for both sides of every entry, read once in pixels from the dp40
     * dimension.
     */
    private final int paddingWidth;
    private OnChildClickListener onChildClickListener;
    private OnChildFocusChangeListener onChildFocusChangeListener;

    public TextMenuLinearLayout(Context context) {
        this(context, null);
    }

    public TextMenuLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextMenuLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paddingWidth = context.getResources().getDimensionPixelSize(R.dimen.dp40);
    }

    private TextView initTextView(final TextView tv) {
        tv.setFocusable(true);
        tv.setFocusableInTouchMode(true);
        // Gravity is set on lp after setLayoutParams; it still applies because the view keeps the
        // same object and is not added until addTextView calls addView.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams
                .WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        lp.gravity = Gravity.CENTER;
        tv.setPadding(paddingWidth, 0, paddingWidth, 0);
        tv.setTextColor(Color.parseColor("#333333"));
        // setTextSize with a single float uses scaled pixels, so 17 means 17sp.
        tv.setTextSize(17);
        tv.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tv.setTextColor(Color.parseColor("#00b9f0"));
                    // Each focus change starts a new animation from a fixed start value, so a
                    // change during a running animation jumps to 1 or 1.5 before animating.
                    ObjectAnimator oa1 = ObjectAnimator.ofFloat(tv, "scaleX", 1f, 1.5f);
                    ObjectAnimator oa2 = ObjectAnimator.ofFloat(tv, "scaleY", 1f, 1.5f);
                    AnimatorSet set = new AnimatorSet();
                    set.play(oa1).with(oa2);
                    set.start();
                } else {
                    tv.setTextColor(Color.parseColor("#333333"));
                    ObjectAnimator oa1 = ObjectAnimator.ofFloat(tv, "scaleX", 1.5f, 1f);
                    ObjectAnimator oa2 = ObjectAnimator.ofFloat(tv, "scaleY", 1.5f, 1f);
                    AnimatorSet set = new AnimatorSet();
                    set.play(oa1).with(oa2);
                    set.start();
                }
                if (onChildFocusChangeListener != null) {
                    onChildFocusChangeListener.onChildFocusChange(tv, tv.getId(), hasFocus);
                }
            }
        });
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildClickListener != null) {
                    onChildClickListener.onChildClick(tv, tv.getId(), tv.getText().toString());
                }
            }
        });
        return tv;
    }

    public void addTextView(TextView textView) {
        addTextView(textView, getChildCount());
    }

    public void addTextView(TextView textView, int index) {
        // An out-of-range index appends: with 3 children, index 7 or -1 becomes 3.
        if (index < 0 || index > getChildCount()) {
            index = getChildCount();
        }
        TextView tv = initTextView(textView);
        addView(tv, index);
    }

    public void removeTextView(int id) {
        // findViewById searches all descendants, not only direct children; nothing happens when no
        // view has the id.
        View view = findViewById(id);
        if (view != null)
            removeView(view);
    }

    public void removeTextViewAt(int index) {
        // An out-of-range index falls back to the last child: with 3 children, index 5 removes
        // index 2.
        if (index < 0 || index >= getChildCount()) {
            index = getChildCount() - 1;
        }
        removeViewAt(index);
    }

    /**
     * Returns true when no direct child holds focus, including when there are no children; focused
     * grandchildren are not checked.
     */
    public boolean isAllChildrenLoseFocus(){
        boolean isLoseFocus = true;
        int cnt = getChildCount();
        for(int i=0;i<cnt;i++) {
            View child = getChildAt(i);
            if(child.isFocused()) {
                isLoseFocus = false;
                break;
            }
        }
        return isLoseFocus;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        onChildClickListener = listener;
    }

    public void setOnChildFocusChangeListener(OnChildFocusChangeListener listener) {
        onChildFocusChangeListener = listener;
    }

    public interface OnChildClickListener {
        void onChildClick(View view, int id, String text);
    }

    public interface OnChildFocusChangeListener {
        void onChildFocusChange(View view, int id, boolean isFocus);
    }
}
