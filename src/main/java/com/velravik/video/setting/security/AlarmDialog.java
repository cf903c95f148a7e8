/*
 * Shows a full-width dialog at the bottom of the screen offering four alarm levels as a
 * radio-style list with an OK button. Each row and the OK button share one click handler that
 * tells them apart by view tag: OK carries -1 and the rows carry 0 to 3. Picking a row moves the
 * single check mark and records the index; OK passes that index and its AlarmLevel to the
 * callback, or just dismisses when nothing was picked. Setters return the dialog so calls chain
 * before show().
 */
package com.velravik.video.setting.security;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.video.tv.R;

public class AlarmDialog extends Dialog implements View.OnClickListener {

    private TextView titleTv;
    private Button okBtn;
    private View[] levelSelector;

    private View[] levelSelectorCheck;
    private OnDialogCallback callback;
    /**
     * Index of the checked row; -1 means nothing is selected, which makes OK dismiss instead of
     * confirming.
     */
    private int currPosition = -1;

    public AlarmDialog(Context context) {
        super(context, R.style.common_dialog_style);

        View view = getLayoutInflater().inflate(R.layout.setting_alarm_popup, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view, params);
        // A transparent window background, match-parent width and bottom gravity make the layout
        // sit across the bottom edge of the screen.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);
        initView(view);
    }

    private void initView(View view) {
        titleTv = (TextView) view.findViewById(R.id.velravik_setting_alarm_popup_title);
        okBtn = (Button) view.findViewById(R.id.velravik_setting_alarm_popup_ok);
        okBtn.setOnClickListener(this);
        // -1 marks the OK button; row tags start at 0, so the two never clash in onClick.
        okBtn.setTag(-1);

        levelSelector = new View[4];
        levelSelector[0] = view.findViewById(R.id.velravik_setting_alarm_popup_level_close);
        levelSelector[1] = view.findViewById(R.id.velravik_setting_alarm_popup_level_low);
        levelSelector[2] = view.findViewById(R.id.velravik_setting_alarm_popup_level_medium);
        levelSelector[3] = view.findViewById(R.id.velravik_setting_alarm_popup_level_high);

        levelSelectorCheck = new View[4];
        levelSelectorCheck[0] = view.findViewById(R.id.velravik_setting_alarm_popup_level_close_cb);
        levelSelectorCheck[1] = view.findViewById(R.id.velravik_setting_alarm_popup_level_low_cb);
        levelSelectorCheck[2] = view.findViewById(R.id.velravik_setting_alarm_popup_level_medium_cb);
        levelSelectorCheck[3] = view.findViewById(R.id.velravik_setting_alarm_popup_level_high_cb);

        int position = 0;
        // Tags follow array order, so close, low, medium and high get 0, 1, 2 and 3. These indices
        // go to AlarmLevel.getAlarmLevel, and callers pass AlarmLevel.getIntVal() into
        // selectWhich, so the order must match those values.
        for (View level : levelSelector) {
            level.setOnClickListener(this);
            level.setTag(position++);
        }

    }

    public AlarmDialog setAlarmTitle(String title) {
        if (titleTv != null && title != null) {
            titleTv.setText(title);
        }
        return this;
    }

    public AlarmDialog setAlarmTitle(int titleResId) {
        if (titleTv != null) {
            titleTv.setText(titleResId);
        }
        return this;
    }

    public AlarmDialog setOnDialogCallback(OnDialogCallback callback) {
        this.callback = callback;
        return this;
    }

    public AlarmDialog selectWhich(int which) {

        // A negative index, such as the -1 a caller passes for an unknown level, leaves the dialog
        // with no row checked.
        if (which < 0 || which > levelSelectorCheck.length)
            return this;

        select(which);
        return this;
    }

    private void select(int which) {

        if (which < 0 || which > levelSelectorCheck.length) {
            return;
        }
        currPosition = which;
        // For which = 2 only the medium check becomes visible; the other three turn invisible but
        // keep their space.
        for (int i = 0; i < levelSelectorCheck.length; i++) {
            levelSelectorCheck[i].setVisibility(i == which ? View.VISIBLE : View.INVISIBLE);
        }

    }

    public static AlarmDialog create(Context context, String title) {
        AlarmDialog alarmDialog = new AlarmDialog(context);
        alarmDialog.setAlarmTitle(title);
        return alarmDialog;
    }

    @Override
    public void onClick(View v) {
        final int tag = (int) v.getTag();
        if (tag == -1) {
            if (currPosition == -1) {
                dismiss();
            } else {
                // The dialog does not dismiss itself on confirm; the callback decides, as the
                // security screen does by calling dismiss first.
                if (callback != null) {
                    callback.onEnsure(this, currPosition, AlarmLevel.getAlarmLevel(currPosition));
                }
            }

        } else {
            // A row click updates the selection first, so the callback sees the row already
            // checked.
            select(tag);
            if (callback != null) {
                callback.onRadioChosen(this, tag, AlarmLevel.getAlarmLevel(tag));
            }
        }
    }

    public interface OnDialogCallback {
        void onRadioChosen(AlarmDialog dialog, int which, AlarmLevel alarmLevel);

        void onEnsure(AlarmDialog dialog, int which, AlarmLevel alarmLevel);
    }
}
