/*
 * The activity builds its presenter from a new model and itself as the view. The presenter reports
 * back through the SdManageView callbacks, which refill the plans list that PlanAdapter reads.
 * Plans are reloaded in onResume and after each successful modify. Row switches send the change
 * straight to the presenter, while add and edit open SdPlanActivity.
 */
package com.velravik.video.setting.sd_manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.velravik.video.setting.sd_manage.model.SdManageModelImpl;
import com.velravik.video.setting.sd_manage.presenter.SdManagePresenter;
import com.velravik.video.setting.sd_manage.presenter.SdManagePresenterImpl;
import com.velravik.video.setting.sd_manage.sd_plan.SdPlanActivity;
import com.velravik.video.tv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the SD recording plans of a camera's channel 1. A row's switch turns the plan on or off;
 * tapping a row edits it and the add button makes a new one, both in SdPlanActivity.
 */
public class SdManageActivity extends BaseActivity implements SdManageView {
    private static final String KEY_DEVICE_ID = SdManageActivity.class.getName() + ".KEY_DEVICE_ID";
    /**
     * Every load, modify and new-plan call uses this fixed channel number.
     */
    private static final int CHANNEL_NO = 1;

    @BindView(R.id.velravik_setting_sd_manage_lv)
    ListView planLv;
    @BindView(R.id.velravik_setting_sd_manage_empty_tv)
    TextView emptyTv;

    private String mDeviceId;
    private SdManagePresenter mPresenter;
    /**
     * The backing list for PlanAdapter. It is replaced as a whole on each load and scanned when
     * choosing the next record number.
     */
    private final List<RecordPlan> plans = new ArrayList<>();
    private final PlanAdapter adapter = new PlanAdapter();

    public static void startActivity(Context context, String deviceId) {
        Intent i = new Intent(context, SdManageActivity.class);
        i.putExtra(KEY_DEVICE_ID, deviceId);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd_manage);
        ButterKnife.bind(this);
        mDeviceId = getIntent().getStringExtra(KEY_DEVICE_ID);
        planLv.setAdapter(adapter);
        mPresenter = new SdManagePresenterImpl(new SdManageModelImpl(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so a plan saved in SdPlanActivity shows on return.
        mPresenter.loadPlans(mDeviceId, CHANNEL_NO);
    }

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.velravik_setting_sd_manage_add)
    void onClickAdd() {
        // A new plan gets one more than the highest record number in the list, and at least 1. For
        // example, plans numbered 1, 4 and 2 give 5, and an empty list gives 1.
        int recordNo = 1;
        for (RecordPlan plan : plans) {
            recordNo = Math.max(recordNo, plan.getRecord_no() + 1);
        }
        // Passing null instead of a plan, together with a fresh record number, is what separates
        // add from edit in the call below.
        SdPlanActivity.startActivity(this, mDeviceId, null, recordNo, CHANNEL_NO);
    }

    @Override
    public void showLoading() {
        loading();
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    public void showError(String err) {
        Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetRecordPlans(List<RecordPlan> recordPlans) {
        plans.clear();
        plans.addAll(recordPlans);
        // Hides the empty hint in case an earlier load showed it.
        emptyTv.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetEmpty() {
        // Stale rows are cleared so the list and the empty hint are never shown together.
        plans.clear();
        emptyTv.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onModifyPlanSucc() {
        Toast.makeText(this, R.string.success, Toast.LENGTH_SHORT).show();
        // Reloads after a change so that each switch shows the state that was saved.
        mPresenter.loadPlans(mDeviceId, CHANNEL_NO);
    }

    private class PlanAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return plans.size();
        }

        @Override
        public RecordPlan getItem(int position) {
            return plans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(SdManageActivity.this).inflate(R.layout.sd_plan_list_item, parent, false);
            }
            final RecordPlan plan = getItem(position);
            ((TextView) convertView.findViewById(R.id.sd_plan_item_time_tv)).setText(
                    hhmm(plan.getStart_time()) + "-" + hhmm(plan.getEnd_time()));
            ((TextView) convertView.findViewById(R.id.sd_plan_item_repeat_tv)).setText(
                    new RepeatBean(plan.getWeek()).getRepeatString());
            CompoundButton switchView = (CompoundButton) convertView.findViewById(R.id.sd_plan_item_switch);
            // The old listener is removed before setChecked so that rebinding a recycled row does
            // not send a modify request for the plan it showed before.
            switchView.setOnCheckedChangeListener(null);
            switchView.setChecked(plan.isStatus_open());
            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Sends a copy() of the plan carrying the new status. The listed plan is
                    // replaced by the reload that follows onModifyPlanSucc.
                    RecordPlan modified = plan.copy();
                    modified.setStatus_open(isChecked);
                    mPresenter.modifyPlan(mDeviceId, modified, CHANNEL_NO);
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Editing passes a copy() of the plan together with its existing record
                    // number.
                    SdPlanActivity.startActivity(SdManageActivity.this, mDeviceId, plan.copy(), plan.getRecord_no(), CHANNEL_NO);
                }
            });
            return convertView;
        }

        private String hhmm(String time) {
            // Keeps the first five characters, so "08:30:00" becomes "08:30". Null values and
            // strings of five characters or fewer are returned unchanged.
            return time != null && time.length() > 5 ? time.substring(0, 5) : time;
        }
    }
}
