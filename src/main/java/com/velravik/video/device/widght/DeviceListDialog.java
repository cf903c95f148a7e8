/*
 * Shows a dialog that lists the camera devices of product type IPC from the device cache and
 * forwards the chosen device's id to a listener. The constructor builds the list once, so devices
 * added to the cache later do not appear. The dialog and its adapter share one list of ItemBean
 * rows, which updateData changes in place to mark on-screen devices green and the rest black.
 * Callers create the dialog, may call updateData, then call show and later cancel.
 */
package com.velravik.video.device.widght;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.tv.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceListDialog implements AdapterView.OnItemClickListener {
    private AlertDialog alertDialog;
    private Context context;
    private ArrayList<ItemBean> itemBeans;
    private DeviceAdapter deviceAdapter;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public DeviceListDialog(Context context) {
        this.context = context;
        init();
    }

    /**
     * initData must run before initView, because the adapter is created around the itemBeans list.
     */
    private void init() {
        initData();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_devices, null);
        initView(view);
        alertDialog = new AlertDialog.Builder(context).setView(view).create();
    }

    private void initView(View view) {
        ListView deviceList = (ListView) view.findViewById(R.id.devices);
        deviceList.setOnItemClickListener(this);
        // The adapter keeps a reference to the same list, so updateData's changes reach the rows
        // and list positions match itemBeans indexes.
        deviceAdapter = new DeviceAdapter(context, itemBeans);
        deviceList.setAdapter(deviceAdapter);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Reads devices of product type IPC from the shared cache, passing the three boolean flags
        // as given.
        List<Device> deviceList = DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false, true, true);
        // Sorting happens before the rows are built, so the dialog shows devices in the order this
        // comparator gives.
        DeviceHelper.sortVideoDevice(deviceList, new DeviceHelper.DeviceComparator());
        itemBeans = new ArrayList<>();
        for (Device device : deviceList) {
            ItemBean itemBean = new ItemBean();
            itemBean.setDeviceId(device.getDeviceId());
            itemBean.setDeviceAlias(device.getAlias());
            // Every row starts as not on screen until updateData marks it.
            itemBean.setInScreen(false);
            itemBeans.add(itemBean);
        }
    }

    /**
     * 更新结点是否在屏幕上的状态
     * @param deviceIds 当前显示在屏幕上的结点id的集合
     */
    public void updateData(List<String> deviceIds) {
        // Each row is reset by membership, so ids not in the list turn off. For example, with rows
        // A, B and C and deviceIds [B], only B becomes true. A null deviceIds throws a
        // NullPointerException.
        for (ItemBean itemBean : itemBeans) {
            itemBean.setInScreen(deviceIds.contains(itemBean.getDeviceId()));
        }
        // Without this call, visible rows keep their old background colors until they are redrawn.
        deviceAdapter.notifyDataSetChanged();
    }

    public void show() {
        if (alertDialog != null) {
            Window window = alertDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // An alpha of 1 makes the dialog window fully opaque.
            lp.alpha = 1f;
            window.setAttributes(lp);
            // A ColorDrawable with no color is transparent, so the dialog's default window
            // background is not drawn.
            window.setBackgroundDrawable(new ColorDrawable());
            alertDialog.show();
        }
    }

    public void cancel() {
        // Cancels only a dialog that is showing, so calling this twice or before show does
        // nothing.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(String deviceId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (onItemClickListener != null) {
            // The clicked position indexes itemBeans directly, which works because the list has no
            // header rows.
            onItemClickListener.OnItemClick(itemBeans.get(position).getDeviceId());
        }
    }


    class DeviceAdapter extends BaseAdapter {

        private Context context;
        private List<ItemBean> itemBeans;

        public DeviceAdapter(Context context, List<ItemBean> itemBeans) {
            this.context = context;
            this.itemBeans = itemBeans;
        }

        @Override
        public int getCount() {
            return itemBeans == null ? 0: itemBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return itemBeans == null ? null : itemBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled rows reuse their ViewHolder from the tag instead of looking the TextView up
            // again.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_device, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ItemBean itemBean = itemBeans.get(position);
            viewHolder.name.setText(itemBean.getDeviceAlias());
            // Both text and color are set on every bind because a recycled row still shows the
            // previous device's state.
            viewHolder.name.setBackgroundColor(itemBean.isInScreen() ? Color.GREEN : Color.BLACK);
            return convertView;
        }
    }

    class ViewHolder {
        TextView name;
        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.device_name);
        }
    }

    class ItemBean {
        private String deviceId;
        private String deviceAlias;
        /**
         * True when updateData last found this device id among the on-screen ids.
         */
        private boolean isInScreen;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceAlias() {
            return deviceAlias;
        }

        public void setDeviceAlias(String deviceAlias) {
            this.deviceAlias = deviceAlias;
        }

        public boolean isInScreen() {
            return isInScreen;
        }

        public void setInScreen(boolean inScreen) {
            isInScreen = inScreen;
        }
    }
}
