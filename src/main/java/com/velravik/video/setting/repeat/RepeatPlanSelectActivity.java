/*
 * Lets the user choose how a schedule repeats and returns the choice to the caller as a RepeatBean
 * result. List positions 0 to 4 stand for once, every day, workdays, weekend and custom. The
 * incoming bean, or every day when none is given, is mapped to a position in selectWhich before
 * the presenter supplies the titles, so the list opens with that row checked. A fixed option
 * finishes at once. Custom opens SelectWeekActivity with request code 91 and folds its result back
 * into customBean and the checked row. finish is overridden so every exit, including back, returns
 * the current repeatBean with RESULT_OK.
 */
package com.velravik.video.setting.repeat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.constant.Weekday;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.velravik.video.setting.repeat.presenter.RepeatPlanPresenter;
import com.velravik.video.setting.repeat.presenter.RepeatPlanPresenterImpl;
import com.velravik.video.setting.repeat.selectweek.SelectWeekActivity;
import com.velravik.video.setting.time.devicezone.OnSingleCheckSelectCallback;
import com.velravik.video.setting.time.devicezone.SingleCheckAdapter;
import com.velravik.video.tv.R;

import java.io.Serializable;
import java.util.List;

public class RepeatPlanSelectActivity extends BaseActivity implements RepeatPlanView, OnSingleCheckSelectCallback {
    protected static final String KEY_DEVICE_ID = RepeatPlanSelectActivity.class.getName() + ".KEY_DEVICE_ID";
    /**
     * Used both for the bean passed in and for the bean handed back in the result.
     */
    public static final String KEY_REPEAT_BEAN = RepeatPlanSelectActivity.class.getName() + ".KEY_REPEAT_BEAN";

    @BindView(R.id.repeat_plan_select_lv)
    protected ListView repeatPlanLv;

    protected RepeatPlanPresenter mPresenter;
    protected RepeatBean repeatBean;
    /**
     * Position of the checked row, kept in step with repeatBean.
     */
    protected int selectWhich;
    /**
     * Last custom week, starting empty, so choosing custom again opens the week picker with the
     * days picked before.
     */
    protected RepeatBean customBean = RepeatBean.custom();

    public static void startActivity(Activity from, int requestCode, RepeatBean repeatBean) {
        Intent i = new Intent(from, RepeatPlanSelectActivity.class);
        if (null != repeatBean) {
            i.putExtra(KEY_REPEAT_BEAN, repeatBean);
        }
        from.startActivityForResult(i, requestCode);
    }

    /**
     * Same flow, but opens the subclass whose list has no once row.
     */
    public static void startActivityWithoutOnce(Activity from, int requestCode, RepeatBean repeatBean) {
        Intent i = new Intent(from, RepeatPlanSelectWithOutOnceActivity.class);
        if (null != repeatBean) {
            i.putExtra(KEY_REPEAT_BEAN, repeatBean);
        }
        from.startActivityForResult(i, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repeat_plan_select);
        ButterKnife.bind(this);
        loadIntent();
        mPresenter = new RepeatPlanPresenterImpl(this);
        // The list is requested after loadIntent has set selectWhich, so the adapter built in
        // onGetPlanList starts with the right row checked.
        mPresenter.loadList();
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (null == intent) {
            finish();
        }
        Serializable repeat = intent.getSerializableExtra(KEY_REPEAT_BEAN);
        if (null != repeat) {
            repeatBean = (RepeatBean) repeat;
            onGetCurrentSelectedBean(repeatBean);
        } else {
            loadDefaultRepeatBean();
        }
    }

    private void loadDefaultRepeatBean() {
        onGetCurrentSelectedBean(RepeatBean.everyday());
    }

    /**
     * The checks are separate ifs, but the preset bit masks are distinct and isCustom excludes all
     * of them, so at most one matches. Example: Saturday and Sunday give mask 96, so isWeekend
     * matches and the row is 3.
     */
    protected void onGetCurrentSelectedBean(RepeatBean repeatBean){
        this.repeatBean = repeatBean;
        if (null == repeatBean.getWeek() || repeatBean.getWeek().isEmpty()) {
            selectWhich = 0;
        } else {
            List<Weekday> week = repeatBean.getWeek();
            if (RepeatBean.isEveryday(week)) {
                selectWhich = 1;
            }
            if (RepeatBean.isWorkday(week)) {
                selectWhich = 2;
            }
            if (RepeatBean.isWeekend(week)) {
                selectWhich = 3;
            }
            if (RepeatBean.isCustom(week)) {
                selectWhich = 4;
                // Keeps the caller's custom days so the week picker starts from them.
                customBean = repeatBean;
            }
        }
    }

    @OnClick(R.id.ig_iv_back)
    void onClickBack() {
        finish();
    }

    /**
     * Moves the check mark only when the adapter already exists; before that, the new value is
     * used when onGetPlanList builds it.
     */
    public void onGetSelectWhich(int which) {
        selectWhich = which;
        if (null != repeatPlanLv && null != repeatPlanLv.getAdapter()) {
            SingleCheckAdapter adapter = (SingleCheckAdapter) repeatPlanLv.getAdapter();
            adapter.setSelectItem(selectWhich);
        }
    }

    @Override
    public void onGetPlanList(List<String> titles) {
        repeatPlanLv.setAdapter(new SingleCheckAdapter(this, titles, selectWhich, this));
    }

    @Override
    public void onSelect(View view, String item, int position) {
        selectWhich = position;
        // The custom row keeps the screen open and waits for the week picker's result in
        // onActivityResult.
        if (selectWhich == 4) {
            repeatBean = customBean;
            SelectWeekActivity.startActivity(this, 91, repeatBean);
        } else{
            if (selectWhich == 0) {
                // An empty week, which isOnce reports as once.
                repeatBean = RepeatBean.once();
            }
            if (selectWhich == 1) {
                repeatBean = RepeatBean.everyday();
            } else if (selectWhich == 2) {
                repeatBean = RepeatBean.workday();
            } else if (selectWhich == 3) {
                repeatBean = RepeatBean.weekend();
            }
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the week picker is applied; a cancel leaves repeatBean as it was
        // set when custom was tapped.
        if (requestCode == 91 && resultCode == RESULT_OK && null != data) {
            Serializable extra = data.getSerializableExtra(SelectWeekActivity.KEY_REPEAT_BEAN);
            if (null != extra && extra instanceof RepeatBean) {
                customBean = (RepeatBean) extra;
                // This sets repeatBean and recomputes the row from the picked days. If they match
                // a preset, for example Monday to Friday, the check moves to workdays rather than
                // custom. The screen stays open, and the next exit returns the bean.
                onGetCurrentSelectedBean(customBean);
                onGetSelectWhich(selectWhich);
            }
        }
    }

    @Override
    public void finish() {
        // Every exit, including back, returns the current repeatBean with RESULT_OK.
        Intent data = new Intent();
        data.putExtra(KEY_REPEAT_BEAN, repeatBean);
        setResult(RESULT_OK,data);
        super.finish();
    }
}
