/*
 * Opened through startActivityForResult with an optional RepeatBean. It shows seven
 * multiple-choice rows built from Weekday.getWeekday(1..7) and checks the rows for the days in the
 * bean. On ensure, it builds a new RepeatBean from the checked positions. Throughout, row position
 * p stands for getWeekday(p + 1).
 */
package com.velravik.video.setting.repeat.selectweek;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.constant.Weekday;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.velravik.video.tv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks any set of weekdays. Ensure returns them as a RepeatBean with RESULT_OK; back cancels.
 */
public class SelectWeekActivity extends BaseActivity {
    /**
     * Extra key used both for the bean in the start intent and for the bean in the result intent.
     * The class-name prefix keeps it apart from other extras.
     */
    public static final String KEY_REPEAT_BEAN = SelectWeekActivity.class.getName() + ".KEY_REPEAT_BEAN";

    @BindView(R.id.select_week_lv)
    ListView weekLv;

    public static void startActivity(Activity from, int requestCode, RepeatBean repeatBean) {
        Intent i = new Intent(from, SelectWeekActivity.class);
        i.putExtra(KEY_REPEAT_BEAN, repeatBean);
        from.startActivityForResult(i, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_week);
        ButterKnife.bind(this);
        List<String> names = new ArrayList<>();
        // day runs from 1 to 7, so each row sits at day - 1; for example, day 1 is row 0.
        for (int day = 1; day <= 7; day++) {
            names.add(RepeatBean.getWeekName(this, Weekday.getWeekday(day)));
        }
        weekLv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        weekLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // A missing bean or a null week leaves every row unchecked.
        RepeatBean bean = (RepeatBean) getIntent().getSerializableExtra(KEY_REPEAT_BEAN);
        if (bean != null && bean.getWeek() != null) {
            for (Weekday weekday : bean.getWeek()) {
                // The row index comes from the enum ordinal, while the rows were built from
                // getWeekday(1..7). The two orders must match, for example getWeekday(1) having
                // ordinal 0, or the wrong rows get checked.
                weekLv.setItemChecked(weekday.ordinal(), true);
            }
        }
    }

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        // Finishing without setResult leaves the default RESULT_CANCELED, so the caller keeps its
        // earlier selection.
        finish();
    }

    @OnClick(R.id.velravik_socket_title_ensure)
    void onClickEnsure() {
        List<Weekday> week = new ArrayList<>();
        // Rows that were never touched read as false, the same as unchecked rows.
        SparseBooleanArray checked = weekLv.getCheckedItemPositions();
        for (int day = 1; day <= 7; day++) {
            if (checked.get(day - 1)) {
                week.add(Weekday.getWeekday(day));
            }
        }
        Intent data = new Intent();
        // Checking no days still returns RESULT_OK, with an empty week list.
        data.putExtra(KEY_REPEAT_BEAN, new RepeatBean(week));
        setResult(RESULT_OK, data);
        finish();
    }
}
