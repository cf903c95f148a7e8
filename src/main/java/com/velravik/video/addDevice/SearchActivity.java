/*
 * Screen that starts a smart add with an entered Wi-Fi name and password while searching for
 * devices, and lists what the search finds. The start button hands the credentials to the
 * smart-add presenter and starts the search presenter. The search presenter reports back through
 * the view callbacks, which keep one of the start and stop buttons enabled at a time and replace
 * the list contents. Both presenters are stopped by the stop button and whenever the activity
 * stops.
 */
package com.velravik.video.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.video.addDevice.entity.DeviceInfoEntity;
import com.velravik.video.addDevice.entity.WifiInfoEntity;
import com.velravik.video.addDevice.presenter.SearchDevPresenterImpl;
import com.velravik.video.addDevice.presenter.SmartAddPresenterImpl;
import com.velravik.video.addDevice.view.ISearchDevView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.tv.R;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements ISearchDevView {

    private SearchDevPresenterImpl mSearchPresenter;
    private SmartAddPresenterImpl msmartAddPresenter;
    /**
     * The activity's copy of the latest results; the adapter keeps its own separate list.
     */
    private List<DeviceInfoEntity> mDatas = new ArrayList<>();
    SearchAdapter mAdapter;

    @BindView(R.id.ssid)
    EditText mSsidEdit;
    @BindView(R.id.pwd)
    EditText mPwdEdit;
    @BindView(R.id.start_smartAdd)
    Button mStartsmartAddBtn;
    @BindView(R.id.stop_smartAdd)
    Button mStopsmartAddBtn;
    @BindView(R.id.recyc_view)
    RecyclerView mRecycView;
    @BindView(R.id.add_dev)
    Button mAddDevBtn;

    public static void startActivity(Context context) {
        Intent it = new Intent(context, SearchActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initViews();
        msmartAddPresenter = new SmartAddPresenterImpl();
        // The search presenter takes this activity as its view, so its callbacks land here; the
        // smart-add presenter gets no view reference.
        mSearchPresenter = new SearchDevPresenterImpl(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping both here keeps smart add and search from running while the screen is not
        // visible.
        msmartAddPresenter.stopSmartAdd();
        mSearchPresenter.stopSearchDevice();
    }

    private void initViews() {
        LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecycView.setLayoutManager(lm);
        mAdapter = new SearchAdapter(this, mDatas);
        mRecycView.setAdapter(mAdapter);
    }


    @OnClick(R.id.start_smartAdd)
    void startsmartAdd() {
        WifiInfoEntity entity = new WifiInfoEntity();
        entity.setSsid(mSsidEdit.getText().toString());
        entity.setPassword(mPwdEdit.getText().toString());
        msmartAddPresenter.startSmartAdd(entity);
        mSearchPresenter.startSearchDevice();
    }

    @OnClick(R.id.add_dev)
    void addDev() {
        AddDeviceActivity.startActivity(SearchActivity.this);
    }

    @OnClick(R.id.stop_smartAdd)
    void stopsmartAdd() {
        msmartAddPresenter.stopSmartAdd();
        mSearchPresenter.stopSearchDevice();
    }

    @Override
    public void onSearchDeviceInfoResultBack(List<DeviceInfoEntity> list) {
        // Each result set replaces the previous one rather than being appended; an empty list
        // clears the screen.
        mDatas.clear();
        mDatas.addAll(list);
        mAdapter.updateDataSrc(mDatas);
    }

    @Override
    public void onStartSearchingDevice() {
        // Only one of start and stop is enabled at a time, following the state the search
        // presenter reports.
        mStartsmartAddBtn.setEnabled(false);
        mStopsmartAddBtn.setEnabled(true);
    }

    @Override
    public void onStopSearchingDevice() {
        mStartsmartAddBtn.setEnabled(true);
        mStopsmartAddBtn.setEnabled(false);
    }
}
