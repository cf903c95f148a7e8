/*
 * Shows found devices in a RecyclerView, one row per device with owner account, id, online type
 * and added state. Each row offers an add button only when its device is online and not yet added.
 * The adapter keeps its own copy of the rows, which updateDataSrc replaces wholesale. Tapping the
 * button opens AddDeviceActivity with that device's id prefilled.
 */
package com.velravik.video.addDevice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.video.addDevice.entity.DeviceInfoEntity;
import com.velravik.video.tv.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder>{

    private Context mContext;
    /**
     * A separate list from the caller's, so clearing it in updateDataSrc leaves the argument
     * intact even when the caller passes its own list, as SearchActivity does.
     */
    private List<DeviceInfoEntity> mDatas = new ArrayList<>();

    public SearchAdapter(Context context, List<DeviceInfoEntity> list) {
        this.mContext = context;
        mDatas.addAll(list);
    }

    public void updateDataSrc(List<DeviceInfoEntity> list) {
        mDatas.clear();
        mDatas.addAll(list);
        // Redraws every row; no per-item change is computed.
        notifyDataSetChanged();
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_dev, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        final DeviceInfoEntity deviceInfoEntity = mDatas.get(position);
        holder.mOwnerTv.setText(deviceInfoEntity.getOwnerAccount());
        holder.mIdTv.setText(deviceInfoEntity.getDeviceId());
        // Both values are shown through whatever their toString returns.
        holder.mOnlineType.setText(deviceInfoEntity.getOnlineType().toString());
        holder.mAddStatus.setText(deviceInfoEntity.getAddedState().toString());
        // Example: ONLINE with NOT_ADDED shows the button; OFFLINE, or ONLINE but already added,
        // hides it.
        if (deviceInfoEntity.getOnlineType() == OnlineType.ONLINE && deviceInfoEntity.getAddedState() == AddedState.NOT_ADDED) {
            holder.mDevAddBtn.setVisibility(View.VISIBLE);
            holder.mDevAddBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddDeviceActivity.startActivity(mContext, deviceInfoEntity.getDeviceId());
                }
            });
        } else {
            // INVISIBLE keeps the row's layout space. Clearing the listener drops a recycled
            // holder's reference to the device of the row it showed before.
            holder.mDevAddBtn.setVisibility(View.INVISIBLE);
            holder.mDevAddBtn.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    class SearchViewHolder extends RecyclerView.ViewHolder {

        Button mDevAddBtn;
        TextView mOwnerTv;
        TextView mOwnerTitleTv;
        TextView mIdTv;
        TextView mOnlineType;
        TextView mAddStatus;

        public SearchViewHolder(View itemView) {
            super(itemView);
            mDevAddBtn = (Button) itemView.findViewById(R.id.tv_dev_status);
            mIdTv = (TextView) itemView.findViewById(R.id.tv_id_content);
            mOwnerTv = (TextView) itemView.findViewById(R.id.tv_owner_content);
            mOwnerTitleTv = (TextView) itemView.findViewById(R.id.tv_owner_title);
            mOnlineType = (TextView) itemView.findViewById(R.id.tv_onlinet_content);
            mAddStatus = (TextView) itemView.findViewById(R.id.tv_addstatus_content);
        }
    }
}
