package com.velravik.video.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.cloud.model.CloudDetailState;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.adapter.RecordAdapter;
import com.velravik.video.device.bean.CloudRecordInfo;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.presenter.ICloudAndSDPresenter;
import com.velravik.video.device.presenter.impl.CloudAndSdPresenter;
import com.velravik.video.device.util.ClassCodeUtil;
import com.velravik.video.device.util.ServiceTypeUtil;
import com.velravik.video.device.videotype.WarnRecordActivity;
import com.velravik.video.device.view.ICloudAndSdView;
import com.velravik.video.tv.R;
import com.velravik.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Lists one day's cloud or SD-card recordings for one device: the intent's day, today when none is
 * given. The data type passed in decides which source is queried and which title is shown.
 */
public class RecordListActivity extends BaseActivity implements ICloudAndSdView, RecordAdapter
        .OnItemClickListener {

    String device_id;
    VideoDataType dataType;
    List<CloudRecordInfo> recordInfoList;
    ICloudAndSDPresenter cloudAndSDPresenter;

    private long startTime;
    private int mYear;
    private int mMonth;
    private int mDay;
    RecordAdapter recordAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.pull_refresh)
    PullRefreshLayout pullRefresh;
    @BindView(com.velravik.sdk.R.id.title)
    TextView title;
    @BindView(R.id.tv_buy_cloud)
    TextView buyCloud;

    /**
     * The keys "device_id" and "data_type" must match those read in initData.
     */
    public static void startActivity(Context context, String devId, VideoDataType dataType) {
        startActivity(context, devId, dataType, System.currentTimeMillis());
    }

    /**
     * day is any time of the day whose recordings are listed; getTime reads it as "day".
     */
    public static void startActivity(Context context, String devId, VideoDataType dataType, long day) {
        Intent mIntent = new Intent();
        mIntent.setClass(context, RecordListActivity.class);
        mIntent.putExtra("device_id", devId);
        mIntent.putExtra("data_type", dataType);
        mIntent.putExtra("day", day);
        context.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_list);
        // Binding must happen before initView and resumeData, which use the bound views. initData
        // must come before resumeData because it creates the presenter.
        ButterKnife.bind(this);
        initData();
        initView();
        resumeData();
    }

    private void initData() {
        device_id = getIntent().getStringExtra("device_id");
        // This is null if the extra is missing; the presenter is then built with a null type, and
        // neither state request in resumeData is made.
        dataType = (VideoDataType) getIntent().getSerializableExtra("data_type");
        cloudAndSDPresenter = new CloudAndSdPresenter(this, dataType);
    }

    private void initView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // A pull asks the list's source again; whichever answer ends it clears the spinner.
        pullRefresh.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resumeData();
            }
        });
    }

    private void resumeData() {
        getTime();
        // The device id is handed to the presenter before either state request.
        cloudAndSDPresenter.setData(device_id);
        if (dataType == VideoDataType.CLOUD) {
            cloudAndSDPresenter.getCloudState();
            title.setText(R.string.cloud_record);
        } else if (dataType == VideoDataType.DISK) {
            cloudAndSDPresenter.getSDState();
            title.setText(R.string.sd_record);
        }
    }

    /**
     * Sets midnight of the intent's day (today when none is given) in the default time zone.
     * Milliseconds are not cleared, so startTime keeps the given time's millisecond fraction.
     * Calendar.MONTH is zero-based, so March (2) is stored as 3.
     */
    private void getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getIntent().getLongExtra("day", calendar.getTimeInMillis()));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        startTime = calendar.getTimeInMillis();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    public void showSDState(GetBaseInfoResponse response) {
        // Any size of zero or more, including 0, requests the record list.
        if (response.getSdc_size() >= 0) {
            cloudAndSDPresenter.getSDRecordList(mYear, mMonth, mDay, 1);
        } else {
            pullRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showCloudInfo(DeviceCloudInfo info) {
        CloudDetailState cloudState = info.getCloudState();
        // Records are fetched only for a working or nearly expired service; a null state throws in
        // the switch.
        switch (cloudState) {
            case OPENED_NORMAL:
            case NEAR_EXPIRE:
                cloudAndSDPresenter.getCloudRecordList(mYear, mMonth, mDay, 1);
                break;
            default:
                ToastUtil.showToast(this, "state of cloud service is not normal");
                pullRefresh.setRefreshing(false);
                // A service that can be bought is offered here.
                if (cloudState == CloudDetailState.NOT_OPEN || cloudState == CloudDetailState.HAS_EXPIRED) {
                    buyCloud.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public void onClickBuyCloud(View view) {
        Device device = DeviceCache.getInstance().getDevice(device_id);
        OrderDetailWebViewActivity.startActivityForAddService(this, device_id, ServiceTypeUtil.getServiceType(device),
                device.getAlias(), ClassCodeUtil.convertClassCode(device.getDeviceType()), false, 0);
    }

    @Override
    public void showRecordList(ArrayList<CloudRecordInfo> recordInfoList) {
        pullRefresh.setRefreshing(false);
        // A null or empty result only shows a toast, and the adapter already on the list is kept
        // with the list it shows.
        if (recordInfoList != null && recordInfoList.size() > 0) {
            this.recordInfoList = recordInfoList;
            recordAdapter = new RecordAdapter(this, this.recordInfoList);
            recordAdapter.setOnItemClickListener(this);
            pullRefresh.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_light),
                    getResources().getColor(android.R.color.holo_orange_light),
                    getResources().getColor(android.R.color.holo_green_light));
            recyclerView.setAdapter(recordAdapter);
        } else {
            ToastUtil.showToast(this, "the list of record is null");
        }
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the list the adapter shows, the last non-empty one passed to
        // showRecordList.
        WarnRecordActivity.startActivity(this, device_id, dataType, recordInfoList.get(position)
                .getStartTime());
    }
}
