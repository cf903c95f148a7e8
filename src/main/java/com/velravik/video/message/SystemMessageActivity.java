/*
 * Lists system messages with pull-to-refresh and scroll paging, and lets the user answer
 * device-sharing messages from the list. The adapter hands an agree or refuse choice to
 * SystemMessagePresenterImpl.handleSharedDevice, and a successful answer reloads the whole list.
 * Replies arrive through onLoadSystemMessage, which uses mRefreshType to choose between replacing
 * and appending, while mEarliestMsgTime carries the paging cursor between pages. No loading
 * indicator is used; only the pull-to-refresh spinner is stopped.
 */
package com.velravik.video.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.message.model.RefreshType;
import com.velravik.video.message.model.SystemMessage;
import com.velravik.video.message.presenter.SystemMessagePresenterImpl;
import com.velravik.video.message.view.SystemMessageViewInterface;
import com.velravik.video.tv.R;

import java.util.List;

public class SystemMessageActivity extends BaseActivity implements SystemMessageViewInterface{

    @BindView(R.id.recyclerview_system_message)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout_system_message)
    PullRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.img_titlebar_left)
    ImageView ivBack;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.empty_view)
    TextView mEmptyView;

    private LinearLayoutManager mLayoutManager;
    private SystemMessageRecyclerViewAdapter mAdapter;
    private SystemMessagePresenterImpl mPresenter;
    /**
     * Set just before each request to SET_DATA or LOAD_MORE; onLoadSystemMessage reads it to
     * decide between replacing and appending.
     */
    private RefreshType mRefreshType;
    /**
     * One below the UTC time of the last message shown; 0 until the first non-empty list arrives.
     */
    private long mEarliestMsgTime;

    public static void startActivity(Context context){
        Intent intent=new Intent(context,SystemMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);
        init();
        setListener();
    }

    private void init() {
        tvTitle.setText(getResources().getString(R.string.system_message));
        mPresenter = new SystemMessagePresenterImpl(getApplicationContext(),this);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter=new SystemMessageRecyclerViewAdapter(this);
        // The adapter passes the device id, message id and the user's choice straight to the
        // presenter, without touching mRefreshType.
        mAdapter.setOnHandleSharedDeviceListener(new SystemMessageRecyclerViewAdapter.OnHandleSharedDeviceListener() {
            @Override
            public void onHandleSharedDevice(String deviceId, String msgId, boolean isAgreed) {
                mPresenter.handleSharedDevice(deviceId,msgId,isAgreed);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRefreshType=RefreshType.SET_DATA;
        // Starts ten hours (36,000,000 ms) after the current time, unlike the device screen's ten
        // minutes; every resume replaces the list.
        mPresenter.loadSystemMessage(System.currentTimeMillis() + 10 * 60 * 60 * 1000l,30);
    }

    private void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshType=RefreshType.SET_DATA;
                mPresenter.loadSystemMessage(System.currentTimeMillis() + 10 * 60 * 60 * 1000l,30);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads more only when scrolling stops at the last item with the footer visible and
                // no pull-to-refresh is waiting for its result. The footer is hidden first so idle
                // events do not fire again before results arrive.
                if(newState==RecyclerView.SCROLL_STATE_IDLE // 当前滚动停止
                        && mLayoutManager.findLastVisibleItemPosition()+1 == mLayoutManager.getItemCount()// 当前滚动到最底部
                        && mAdapter.isFooterVisible() // 当前尾布局可见
                        && !mSwipeRefreshLayout.isRefreshing()){

                    mAdapter.setFooterVisible(false);
                    mRefreshType=RefreshType.LOAD_MORE;
                    mPresenter.loadSystemMessage(mEarliestMsgTime,30);
                }
            }
        });
    }

    @Override
    public void onLoadSystemMessage(@NonNull List<SystemMessage> systemMessageList) {
        // A full reload either shows the empty view for an empty list or shows the list and resets
        // the cursor; the spinner is stopped in both cases.
        if(mRefreshType==RefreshType.SET_DATA){

            if(systemMessageList.size()==0){
                mRecyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }else{
                mRecyclerView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                // The last element is taken as the oldest: a last message at 2,000,000 ms sets the
                // cursor to 1,999,999 for the next page.
                mEarliestMsgTime=systemMessageList.get(systemMessageList.size()-1).getUtcTime()-1;
                mAdapter.setDataSet(systemMessageList);
            }
            mSwipeRefreshLayout.setRefreshing(false);
        }else if(mRefreshType==RefreshType.LOAD_MORE){

            if(systemMessageList.size()==0){
                // An empty page ends paging: the footer stays hidden, so the scroll listener stops
                // asking.
                Toast.makeText(getApplicationContext(), R.string.message_no_more,Toast.LENGTH_SHORT).show();
                mAdapter.setFooterVisible(false);
            }else{
                mEarliestMsgTime=systemMessageList.get(systemMessageList.size()-1).getUtcTime()-1;
                mAdapter.insertItemsFromTail(systemMessageList);
            }
        }
    }

    @Override
    public void onHandleSuccess() {
        // After a sharing answer succeeds, the whole list is reloaded as a fresh first page, the
        // same as pull-to-refresh.
        mRefreshType=RefreshType.SET_DATA;
        mPresenter.loadSystemMessage(System.currentTimeMillis() + 10 * 60 * 60 * 1000l,30);
    }

    @Override
    public void onHandleFailed(String des) {
        // Shows the description and stops the spinner; mRefreshType and the footer are left as
        // they are.
        Toast.makeText(getApplicationContext(),des,Toast.LENGTH_SHORT).show();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the paging scroll listener added in setListener.
        mRecyclerView.clearOnScrollListeners();
    }

    @OnClick(R.id.img_titlebar_left)
    public void onClick(View view) {
        // This handler is bound only to img_titlebar_left, the same view as ivBack, so the check
        // passes for its clicks and the screen closes.
        if(view.getId()==ivBack.getId())
            finish();
    }
}
