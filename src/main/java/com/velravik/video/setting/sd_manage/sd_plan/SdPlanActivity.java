/*
 * Edits one SD-card recording plan (repeat days, start time and end time) and hands the result to
 * SdPlanPresenter. The caller passes a device id, an optional plan, a record number and a channel
 * number as Intent extras through startActivity. loadIntent parses these into hour and minute
 * fields and a working RecordPlan. The time pickers and the repeat picker update both those fields
 * and recordPlan through the onGet callbacks. Ensure writes the final values and submits them, and
 * a reported success shows a toast and closes the screen.
 */
package com.velravik.video.setting.sd_manage.sd_plan;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.repeat.RepeatPlanSelectActivity;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.velravik.video.setting.sd_manage.sd_plan.presenter.SdPlanPresenter;
import com.velravik.video.setting.sd_manage.sd_plan.presenter.SdPlanPresenterImpl;
import com.velravik.video.tv.R;
import com.velravik.video.util.ToastUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class SdPlanActivity extends BaseActivity implements SdPlanView {

    @BindView(R.id.velravik_setting_sd_plan_repeat_tv)
    TextView repeatTv;
    @BindView(R.id.velravik_setting_sd_plan_start_time_tv)
    TextView startTv;
    @BindView(R.id.velravik_setting_sd_plan_end_time_tv)
    TextView endTv;

    /**
     * The extra keys are prefixed with the class name so they stay distinct from any other extras
     * in the same Intent.
     */
    private static final String KEY_DEVICE_ID = SdPlanActivity.class.getName() + ".KEY_DEVICE_ID";
    private static final String KEY_PLAN = SdPlanActivity.class.getName() + ".KEY_PLAN";
    private static final String KEY_RECORD_NO = SdPlanActivity.class.getName() + ".KEY_RECORD_NO";
    private static final String KEY_CHANNEL_NO = SdPlanActivity.class.getName() + ".KEY_CHANNEL_NO";
    /**
     * When no plan is passed in, the end time starts at 23:59 and the start time at the int
     * default of 00:00.
     */
    private static final int DEFAULT_END_HOUR = 23;
    private static final int DEFAULT_END_MINUTE = 59;

    private int startHour;
    private int endHour = DEFAULT_END_HOUR;
    private int startMinute;
    private int endMinute = DEFAULT_END_MINUTE;

    /**
     * 传入的plan
     */
    private RecordPlan recordPlan;
    /**
     * 原始记录计划
     */
    private RecordPlan originPlan;
    private String mDeivceId;
    private int thisRecordNo;
    private int thisChannelNo;


    @OnClick(R.id.velravik_setting_sd_plan_start_time_rl)
    void onClickStartTime() {
        // The picker opens at the current start time in 24-hour mode, and a chosen time goes
        // through onGetStartTime, which updates both the label and the plan.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                onGetStartTime(hourOfDay, minute);
            }
        }, startHour, startMinute, true);
        timePickerDialog.show();
    }

    @OnClick(R.id.velravik_setting_sd_plan_end_time_rl)
    void onClickEndTime() {
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                onGetEndTime(hourOfDay, minute);
            }
        }, endHour, endMinute, true);
        timePickerDialog.show();
    }

    @OnClick(R.id.velravik_setting_sd_plan_repeat_rl)
    void onClickRepeat() {
        RepeatBean rb = null;
        if (recordPlan != null) {
            rb = new RepeatBean(recordPlan.getWeek());
        }
        // Request code 90 must match the check in onActivityResult, which applies the chosen
        // RepeatBean.
        RepeatPlanSelectActivity.startActivityWithoutOnce(this, 90, rb);
    }

    /**
     * 确定
     */
    @OnClick(R.id.velravik_setting_sd_manage_ensure_iv)
    void onClickEnsure() {
        // After loadIntent recordPlan is normally non-null, so this toast covers only a missing
        // plan.
        if (recordPlan == null) {
            Toast.makeText(this, R.string.not_valid_params, Toast.LENGTH_SHORT).show();
        } else {
            // A plan with no repeat days is saved as a one-time plan.
            if (recordPlan.getWeek() == null) {
                recordPlan.setWeek(RepeatBean.once().getWeek());
            }
            // The times are rewritten here with Locale.US so the digits are ASCII; for example 7
            // and 5 give "07:05:00". The plan is also marked open and given this screen's record
            // number.
            recordPlan.setStart_time(String.format(Locale.US, "%02d:%02d:00", startHour, startMinute));
            recordPlan.setEnd_time(String.format(Locale.US, "%02d:%02d:00", endHour, endMinute));
            recordPlan.setStatus_open(true);
            recordPlan.setRecord_no(thisRecordNo);
            mPresenter.setRecPlan(mDeivceId, thisChannelNo, recordPlan);
        }
    }

    SdPlanPresenter mPresenter;


    /**
     * plan may be null, in which case loadIntent builds an everyday plan.
     */
    public static void startActivity(Context context, String mDeviceId, RecordPlan plan, int RecordNo, int channelNo) {
        Intent i = new Intent(context, SdPlanActivity.class);
        i.putExtra(KEY_DEVICE_ID, mDeviceId);
        i.putExtra(KEY_PLAN, plan);
        i.putExtra(KEY_RECORD_NO, RecordNo);
        i.putExtra(KEY_CHANNEL_NO, channelNo);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd_plan);
        // Views must be bound before loadIntent, because loadIntent ends by writing into the text
        // views through the onGet callbacks.
        ButterKnife.bind(this);
        loadIntent();
        // The presenter is created after the plan is loaded, and in this class it is used only by
        // ensure.
        mPresenter = new SdPlanPresenterImpl(this);
    }

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        // Back, whether from the title button or the system key, closes the screen without saving
        // or asking.
        finish();
    }

    @Override
    public void onBackPressed() {
        onClickBack();
    }

    /**
     * 是否有更改
     */
    private boolean checkModified() {
        // Reports a change only when a working plan exists and differs, by equals, from the
        // snapshot taken in loadIntent. Both plans absent, or only the working plan absent, count
        // as unchanged.
        if (recordPlan == null && originPlan == null) {
            return false;
        } else {
            if (recordPlan == null) {

            } else if (!recordPlan.equals(originPlan)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 加载intent参数
     */
    private void loadIntent() {

        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }

        String deviceID = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceID)) {
            finish();
        }
        mDeivceId = deviceID;

        Serializable extra = intent.getSerializableExtra(KEY_PLAN);
        if (extra != null) {
            recordPlan = (RecordPlan) extra;
            // Times are read as colon-separated fields: "08:30:00" gives hour 8 and minute 30. A
            // part that is not all digits keeps the field's default, and the end time below is
            // parsed the same way.
            String[] split = recordPlan.getStart_time().split(":");
            if (split != null && split.length > 1) {
                String hs = split[0];
                if (TextUtils.isDigitsOnly(hs)) {
                    startHour = Integer.parseInt(hs);
                }
                String ms = split[1];
                if (TextUtils.isDigitsOnly(ms)) {
                    startMinute = Integer.parseInt(ms);
                }
            }

            split = recordPlan.getEnd_time().split(":");
            if (split != null && split.length > 1) {
                String hs = split[0];
                if (TextUtils.isDigitsOnly(hs)) {
                    endHour = Integer.parseInt(hs);
                }
                String ms = split[1];
                if (TextUtils.isDigitsOnly(ms)) {
                    endMinute = Integer.parseInt(ms);
                }
            }

            // The snapshot is taken after parsing but before the onGet calls below rewrite the
            // times.
            originPlan = recordPlan.copy();
        }
        // A missing record number or channel number defaults to 1.
        thisRecordNo = intent.getIntExtra(KEY_RECORD_NO, 1);
        thisChannelNo = intent.getIntExtra(KEY_CHANNEL_NO, 1);

        /**
         * 初始化计划，若原计划为空，则自建一个默认计划
         */
        if (recordPlan == null) {
            // A new plan repeats every day and runs from 00:00 to 23:59 through the field
            // defaults.
            recordPlan = new RecordPlan();
            recordPlan.setWeek(RepeatBean.everyday().getWeek());
        }
        List<Weekday> week = recordPlan.getWeek();

        // These calls fill the three labels and write the repeat days and times back into
        // recordPlan, so even a received plan gets its times reformatted as HH:mm:00.
        onGetRepeat(new RepeatBean(week));
        onGetStartTime(startHour, startMinute);
        onGetEndTime(endHour, endMinute);
    }

    @Override
    public void onGetStartTime(int h, int m) {
        startHour = h;
        startMinute = m;
        // The label shows HH:mm while the plan keeps the seconds as 00; for example 9 and 5 give
        // "09:05" and "09:05:00".
        startTv.setText(String.format("%02d:%02d", h, m));
        recordPlan.setStart_time(String.format("%02d:%02d:00", startHour, startMinute));
    }

    @Override
    public void onGetEndTime(int h, int m) {
        endHour = h;
        endMinute = m;
        endTv.setText(String.format("%02d:%02d", h, m));
        recordPlan.setEnd_time(String.format("%02d:%02d:00", endHour, endMinute));
    }

    @Override
    public void onGetRepeat(RepeatBean repeatBean) {
        repeatTv.setText(repeatBean.getRepeatString());
        recordPlan.setWeek(repeatBean.getWeek());
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    public void showLoading() {
        loading();
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSetRecPlanSucc() {
        ToastUtil.showToast(getApplicationContext(), R.string.success);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the repeat picker started with code 90 is applied, and a
        // missing extra or one that is not a RepeatBean is ignored.
        if (requestCode == 90
                && resultCode == RESULT_OK) {
            if (data != null) {
                Serializable bean = data.getSerializableExtra(RepeatPlanSelectActivity.KEY_REPEAT_BEAN);
                if (bean != null && bean instanceof RepeatBean) {
                    onGetRepeat((RepeatBean) bean);
                }
            }
        }
    }
}
