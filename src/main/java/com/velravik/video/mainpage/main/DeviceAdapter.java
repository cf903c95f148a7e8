/*
 * Shows one row per device in a list, with its id, owner, product type, alias and online state,
 * plus a battery percentage for devices that support a battery. The device list is handed in at
 * construction and read by reference. Battery statuses arrive later through setBatteryStatuses,
 * and the caller must call notifyDataSetChanged to redraw. Each row view is reused with a
 * ViewHolder kept in its tag, and setData fills the holder's views for the row's position.
 */
package com.velravik.video.mainpage.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.video.device.lowpower.bean.BatteryStatus;
import com.velravik.video.tv.R;

import java.util.List;

public class DeviceAdapter extends BaseAdapter {
    Activity context;
    List<Device> deviceList;
    /**
     * Null until setBatteryStatuses is called; setData checks for null so rows can be drawn before
     * any battery data exists.
     */
    List<BatteryStatus> batteryStatuses;

    /**
     * The list is stored as given, so later changes the caller makes to it show once
     * notifyDataSetChanged is called.
     */
    public DeviceAdapter(Activity context, List<Device> deviceList) {
        this.context = context;
        this.deviceList = deviceList;
    }

    public List<BatteryStatus> getBatteryStatuses() {
        return batteryStatuses;
    }

    public void setBatteryStatuses(List<BatteryStatus> batteryStatuses) {
        this.batteryStatuses = batteryStatuses;
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a freshly inflated row gets a holder; a recycled row already carries one in its
        // tag, which saves repeating the findViewById calls.
        if (convertView == null) {
            // Inflated with a null parent, so any layout parameters on the layout's root element
            // are ignored.
            convertView = LayoutInflater.from(context).inflate(R.layout.device_list_item_layout, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        setData(holder, position);
        return convertView;
    }

    private void setData(ViewHolder holder, int position) {
        Device dev = deviceList.get(position);
        holder.tvId.setText(dev.getDeviceId());
        holder.tvOwner.setText(dev.getOwnerAccount());
        // A device whose types include both IPC and HUB gets the combined label; otherwise the
        // first type's name is shown, e.g. a list of [HUB] shows "HUB".
        if (dev.getProductTypes().contains(ProductType.IPC) && dev.getProductTypes().contains(ProductType.HUB)) {
            holder.tvType.setText("IPC_HUB");
        } else {
            holder.tvType.setText(dev.getProductTypes().get(0).toString());
        }
        if (DeviceFeatureHelper.isSupportBattery(dev)) {
            holder.powerRl.setVisibility(View.VISIBLE);
            // Cleared first, so a reused row shows no other device's level.
            holder.tvPower.setText("");
            if (batteryStatuses != null) {
                // Linear scan without a break, so if several statuses share this device id the
                // last one wins; a quality of 80 shows as "80%".
                for (int i = 0; i < batteryStatuses.size(); i++) {
                    if (batteryStatuses.get(i).getDeviceId().equals(dev.getDeviceId())) {
                        holder.tvPower.setText(batteryStatuses.get(i).getQuality() + "%");
                    }
                }
            }
        } else {
            holder.powerRl.setVisibility(View.GONE);
        }
        holder.tvAlias.setText(dev.getAlias());
        // Only these three states set the text; any other value leaves the view's text as it was.
        switch (dev.getOnlineType()) {
            case OFFLINE:
                holder.tvOnline.setText(R.string.offline);
                break;
            case ONLINE:
                holder.tvOnline.setText(R.string.online);
                break;
            case SUSPEND:
                holder.tvOnline.setText(R.string.sleep);
                break;
        }
    }

    /**
     * Holds the row's child views so each is looked up once per inflated row and not once per
     * bind.
     */
    class ViewHolder {
        TextView tvId, tvAlias, tvOnline, tvOwner, tvType, tvPower;
        LinearLayout powerRl;

        public ViewHolder(View view) {
            tvId = (TextView) view.findViewById(R.id.tv_devid_value);
            tvOnline = (TextView) view.findViewById(R.id.tv_online_value);
            tvOwner = (TextView) view.findViewById(R.id.tv_owner_value);
            tvType = (TextView) view.findViewById(R.id.tv_type_value);
            tvAlias = (TextView) view.findViewById(R.id.tv_devalias_value);
            tvPower = (TextView) view.findViewById(R.id.tv_power_value);
            powerRl = (LinearLayout) view.findViewById(R.id.power_rl);
        }
    }

}
