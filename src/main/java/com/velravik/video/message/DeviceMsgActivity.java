/*
 * Shows the warning messages of one cached device in a pull-to-refresh list that pages on scroll.
 * The device id arrives as an intent extra; onCreate looks the device up in DeviceCache and
 * finishes at once if it is missing. Requests go to DeviceMsgPresenter and replies come back
 * through onLoadWarningMessage or onHandleFailed; mRefreshType, set just before each request,
 * tells onLoadWarningMessage whether to replace or append. mEarliestMsgTime carries the paging
 * cursor from one reply to the next load-more request.
 */
package com.velravik.video.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.device.constant.VideoDataType;
import com.velravik.video.device.videotype.WarnRecordActivity;
import com.velravik.video.message.model.RefreshType;
import com.velravik.video.message.model.WarningMessage;
import com.velravik.video.message.presenter.DeviceMsgPresenter;
import com.velravik.video.message.presenter.DeviceMsgPresenterImpl;
import com.velravik.video.message.view.DeviceMsgView;
import com.velravik.video.tv.R;
import com.velravik.video.util.ToastUtil;

import java.util.List;

public class DeviceMsgActivity extends BaseActivity implements DeviceMsgView {

    @BindView(R.id.recyclerview_warning_msg)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout_warning_msg)
    PullRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.empty_view)
    TextView mEmptyView;
    private LinearLayoutManager mLayoutManager;
    private WarningMessageRecyclerViewAdapter mAdapter;
    /**
     * Holds whichever of SET_DATA or LOAD_MORE was set by the most recent request; it is one
     * shared field, so each reply is read against that latest setting.
     */
    private RefreshType mRefreshType;
    /**
     * One less than the UTC time of the last message shown, used as the start time of the next
     * load-more request; stays 0 until a non-empty list arrives.
     */
    private long mEarliestMsgTime;
    private DeviceMsgPresenter mPresenter;
    private Device mDevice;

    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceMsgActivity.class);
        // The key DeviceId must match the one read in init.
        intent.putExtra("DeviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_msg);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.device_msg);
        init();
        // When init has called finish, listeners are not set; an activity finished in onCreate
        // goes straight to onDestroy, so onResume does not run with a null mDevice.
        if (mDevice == null) {
            return;
        }
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from scratch as SET_DATA and shows the loading indicator, which
        // onLoadWarningMessage or onHandleFailed removes.
        mRefreshType = RefreshType.SET_DATA;
        loading();
        mPresenter.checkCloudInfo(mDevice.getDeviceId());
    }

    private void init() {
        String deviceId = getIntent().getStringExtra("DeviceId");
        mDevice = DeviceCache.getInstance().getDevice(deviceId);
        if (mDevice == null) {
            finish();
        }else {
            mPresenter = new DeviceMsgPresenterImpl(this, getApplicationContext());
            mLayoutManager = new LinearLayoutManager(this);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mAdapter = new WarningMessageRecyclerViewAdapter(this);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    private void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshType = RefreshType.SET_DATA;
                // Starts ten minutes (600,000 ms) after the current time, with the same 30 that
                // load-more passes.
                mPresenter.loadWarningMessage(mDevice.getDeviceId(),
                        System.currentTimeMillis() + 10 * 60 * 1000l, 30);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads more only when scrolling stops with the last item visible, the footer shown
                // and no pull-to-refresh waiting for its result. Hiding the footer before the
                // request keeps later idle events from asking again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE // 当前滚动停止
                        && mLayoutManager.findLastVisibleItemPosition() + 1 == mLayoutManager.getItemCount() // 当前滚动到最底部
                        && mAdapter.isFooterVisible() // 当前尾布局可见
                        && !mSwipeRefreshLayout.isRefreshing()
                        ) {

                    mAdapter.setFooterVisible(false);
                    mRefreshType = RefreshType.LOAD_MORE;
                    mPresenter.loadWarningMessage(mDevice.getDeviceId(), mEarliestMsgTime, 30);
                }
            }
        });

        mAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, WarningMessage msg) {
                // Opens WarnRecordActivity for the message's device with
                // VideoDataType.CLOUD_SINGLE and its push message only when the message reports
                // the cloud service open; otherwise only a toast is shown.
                if (msg.isCloudOpened()) {
                    WarnRecordActivity.startActivity(DeviceMsgActivity.this, msg.getDeviceId(),
                            VideoDataType.CLOUD_SINGLE, msg.getPushMsg());
                } else {
                    ToastUtil.showToast(DeviceMsgActivity.this, "state of cloud service is not normal");
                }
            }
        });
    }

    @Override
    public void onLoadWarningMessage(@NonNull List<WarningMessage> msgList) {
        cancelLoading();
        if (mRefreshType == RefreshType.SET_DATA) {

            // An empty first page hides the list and shows the empty view, leaving
            // mEarliestMsgTime unchanged.
            if (msgList.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                // The last element is taken as the oldest: for a last message at 1,500,000 ms the
                // next load-more asks from 1,499,999.
                mEarliestMsgTime = msgList.get(msgList.size() - 1).getUtcTime() - 1;
                mAdapter.setDataSet(msgList);
            }
            // Stops the pull-to-refresh spinner; the load-more branch leaves it alone because
            // load-more starts only while no refresh is running.
            mSwipeRefreshLayout.setRefreshing(false);
        } else if (mRefreshType == RefreshType.LOAD_MORE) {

            if (msgList.size() == 0) {
                // No more messages: the footer stays hidden, which also keeps the scroll listener
                // from asking again.
                Toast.makeText(getApplicationContext(), R.string.message_no_more, Toast.LENGTH_SHORT).show();
                mAdapter.setFooterVisible(false);
            } else {
                mEarliestMsgTime = msgList.get(msgList.size() - 1).getUtcTime() - 1;
                // Appends the page after the items already shown and moves the cursor to this
                // page's last message.
                mAdapter.insertItemsFromTail(msgList);
            }
        }

    }

    @Override
    public void onHandleFailed(String des) {
        // Handles any failed request: it removes loading and the refresh spinner but leaves
        // mRefreshType and the footer as they are.
        cancelLoading();
        Toast.makeText(getApplicationContext(), des, Toast.LENGTH_SHORT).show();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickTitleBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the load-more scroll listener added in setListener.
        mRecyclerView.clearOnScrollListeners();
    }
}
