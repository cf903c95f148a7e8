/*
 * Shows one row per device with its name and the state of its cloud-recording service, plus a
 * button that opens an order page to buy, subscribe to, renew or inspect that service. updateData
 * replaces the whole list and redraws it. Each bind looks up the device's alias in DeviceCache,
 * and showCloudState then picks the status text, button label, color, visibility and click target.
 * Which table of states applies depends on the auto-pay flag read from UserCache at bind time, so
 * a change to that flag shows only when rows are bound again.
 */
package com.velravik.video.cloud;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.cloud.pay.braintree.SubscribeType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.cloud.model.CloudDetailState;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.util.ClassCodeUtil;
import com.velravik.video.device.util.ServiceTypeUtil;
import com.velravik.video.tv.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CloudStateAdapter extends RecyclerView.Adapter<CloudStateAdapter.CloudViewHolder> {

    /**
     * The rows' backing list, changed only by updateData, so getItemCount and onBindViewHolder
     * read the same contents that the last notifyDataSetChanged announced.
     */
    private List<DeviceCloudInfo> mDatas = new ArrayList<>();
    /**
     * Kept as an Activity because the click handlers pass it to OrderDetailWebViewActivity to
     * start the order page; it also inflates rows and reads strings.
     */
    private Activity mContext;

    public CloudStateAdapter(Activity context) {
        mContext = context;
    }

    /**
     * Copies the given items into the adapter's own list rather than keeping the caller's list, so
     * later changes to the caller's list don't reach the rows until updateData is called again; a
     * null list throws at addAll after the old rows were already cleared.
     */
    public void updateData(List<DeviceCloudInfo> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public CloudViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cloud_state,
                parent, false);
        return new CloudViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CloudViewHolder holder, int position) {

        final DeviceCloudInfo deviceCloudInfo = mDatas.get(position);
        // When the device is not in DeviceCache the row falls back to showing the raw device id as
        // its name.
        Device dev = DeviceCache.getInstance().getDevice(deviceCloudInfo.getDeviceId());
        if (dev != null) {
            holder.mDevAliasTv.setText(dev.getAlias());
        } else {
            holder.mDevAliasTv.setText(deviceCloudInfo.getDeviceId());
        }
        showCloudState(deviceCloudInfo, holder);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Holds the three views of item_cloud_state, found once per row so that binding doesn't search
     * the view tree again.
     */
    class CloudViewHolder extends RecyclerView.ViewHolder {

        private TextView mDevAliasTv;
        private TextView mCloudStateTv;
        private Button mCloudBtn;

        public CloudViewHolder(View itemView) {
            super(itemView);
            mDevAliasTv = ((TextView) itemView.findViewById(R.id
                    .tv_dev_alias));
            mCloudStateTv = ((TextView) itemView.findViewById(R.id
                    .tv_cloud_state));
            mCloudBtn = (Button) itemView.findViewById(R.id.cloud_btn);
        }
    }

    /**
     * Text, button and click target come from info.getCloudState() and, for auto-pay users, from
     * the subscription type parsed from the cloud info's cycle state. For example, an auto-pay
     * user whose service is OPENED_NORMAL with an ACTIVE subscription gets the service_normal text
     * and an examine button that opens the update-service page.
     */
    private void showCloudState(final DeviceCloudInfo info, CloudViewHolder holder) {

        TextView stateTv = holder.mCloudStateTv;
        Button cloudBtn = holder.mCloudBtn;
        boolean autoPay = UserCache.getCache().isAutoPay();
        // Auto-pay users see the subscription state, others the plain service state
        if (autoPay) {
            CloudDetailState cloudState = info.getCloudState();
            SubscribeType subscribeType =
                    SubscribeType.type(info.getCloudInfo().getCycleState());
            // A missing state is treated like NOT_SUPPORT. The button is set to GONE, so a click
            // listener left on this recycled button by an earlier row can't be reached.
            if (cloudState == null || cloudState == CloudDetailState.NOT_SUPPORT) {
                stateTv.setText(R.string.not_support);
                cloudBtn.setVisibility(View.GONE);
            } else if (cloudState == CloudDetailState.NOT_OPEN) {
                // CANCELED, EXPIRED and NO_SUBSCRIBE mean there is no live subscription, so the
                // row invites one; any other type on a service that isn't open is shown as
                // abnormal with an examine button.
                if (subscribeType == SubscribeType.CANCELED
                        || subscribeType == SubscribeType.EXPIRED
                        || subscribeType == SubscribeType.NO_SUBSCRIBE) {
                    stateTv.setText(R.string.dev_not_yet_open_cloud);
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setText(R.string.subscribe);
                    // #ff6600 is used on the subscribe and renew buttons, #0acc7a on the examine
                    // and purchase buttons.
                    cloudBtn.setTextColor(Color.parseColor("#ff6600"));
                } else {
                    stateTv.setText(R.string.service_abnormal);
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setText(R.string.examine);
                    cloudBtn.setTextColor(Color.parseColor("#0acc7a"));
                }
                // While the service is not open, either label leads to the add-service page, built
                // from the device's id, service type, alias and converted class code; the listener
                // captures info, so a click uses the row's data as it was when bound.
                cloudBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderDetailWebViewActivity.startActivityForAddService(mContext,
                                info.getDevice().getDeviceId()
                                , ServiceTypeUtil.getServiceType(info.getDevice()),
                                info.getDevice().getAlias(),
                                ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType())
                                , false, 0);
                    }
                });
            } else if (cloudState == CloudDetailState.OPENED_NORMAL
                    || cloudState == CloudDetailState.NEAR_EXPIRE) {
                // While the service still runs, a subscription that won't renew shows the expiry
                // date instead, so the user sees the date the service ends.
                if (subscribeType == SubscribeType.CANCELED
                        || subscribeType == SubscribeType.EXPIRED
                        || subscribeType == SubscribeType.NO_SUBSCRIBE) {
                    // The expiry time is read as epoch milliseconds and formatted as
                    // year.month.day in the default locale and time zone, followed by the expire
                    // string.
                    stateTv.setText(new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                            .format(new Date(info.getCloudInfo().getExpireTime())) + " " +
                            mContext.getString(R.string.expire));
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setText(R.string.subscribe);
                    cloudBtn.setTextColor(Color.parseColor("#ff6600"));
                } else if (subscribeType == SubscribeType.ACTIVE
                        || subscribeType == SubscribeType.PENDING) {
                    stateTv.setText(R.string.service_normal);
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setText(R.string.examine);
                    cloudBtn.setTextColor(Color.parseColor("#0acc7a"));
                } else if (subscribeType == SubscribeType.PAST_DUE) {
                    stateTv.setText(R.string.service_abnormal);
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setText(R.string.examine);
                    cloudBtn.setTextColor(Color.parseColor("#0acc7a"));
                }
                // Once the service has been opened, every label leads to the update-service page,
                // which receives the whole cloud info rather than the device id and service type.
                cloudBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderDetailWebViewActivity.startActivityForUpdateService(mContext
                                , info.getCloudInfo(), info.getDevice().getAlias(),
                                ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType())
                                , false, 0);
                    }
                });
            } else if (cloudState == CloudDetailState.HAS_EXPIRED) {
                // An expired service with no live subscription is offered a new subscription; with
                // any other type it is shown as abnormal.
                if (subscribeType == SubscribeType.CANCELED
                        || subscribeType == SubscribeType.EXPIRED
                        || subscribeType == SubscribeType.NO_SUBSCRIBE) {
                    stateTv.setText(R.string.has_expired);
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setText(R.string.subscribe);
                    cloudBtn.setTextColor(Color.parseColor("#ff6600"));
                } else {
                    stateTv.setText(R.string.service_abnormal);
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setText(R.string.examine);
                    cloudBtn.setTextColor(Color.parseColor("#0acc7a"));
                }
                cloudBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderDetailWebViewActivity.startActivityForUpdateService(mContext
                                , info.getCloudInfo(), info.getDevice().getAlias(),
                                ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType())
                                , false, 0);
                    }
                });
            }
        } else {
            // Without auto-pay the label depends only on the state: purchase when the service was
            // never opened, and renew once it was opened, whether still running, near expiry or
            // expired.
            switch (info.getCloudState()) {
                case NOT_OPEN:
                    cloudBtn.setText(R.string.purchase);
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setTextColor(Color.parseColor("#0acc7a"));
                    stateTv.setText(R.string.dev_not_yet_open_cloud);
                    cloudBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startActivityForAddService(mContext,
                                    info.getDevice().getDeviceId()
                                    , ServiceTypeUtil.getServiceType(info.getDevice()),
                                    info.getDevice().getAlias(),
                                    ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType())
                                    , false, 0);
                        }
                    });
                    break;
                case OPENED_NORMAL:
                    cloudBtn.setText(R.string.renew);
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setTextColor(Color.parseColor("#ff6600"));
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
                    String expireTimeStr = sdf.format(new Date(info.getCloudInfo().getExpireTime()));
                    stateTv.setText(expireTimeStr + " " + mContext.getString(R.string.expire));
                    cloudBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startActivityForUpdateService(mContext,
                                    info.getCloudInfo(), info.getDevice().getAlias(),
                                    ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType())
                                    , false, 0);
                        }
                    });
                    break;
                // The day count divides the remaining milliseconds by 86,400,000 using long
                // division, which truncates: 3 days and 20 hours left gives 3, and less than one
                // day gives 0.
                case NEAR_EXPIRE:
                    cloudBtn.setText(R.string.renew);
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setTextColor(Color.parseColor("#ff6600"));
                    // Remaining whole days until expiry
                    stateTv.setText(mContext.getString(R.string.near_expire, (info
                            .getCloudInfo().getExpireTime() -
                            System.currentTimeMillis()) / (24 * 60 * 60 * 1000)));
                    cloudBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startActivityForUpdateService(mContext,
                                    info.getCloudInfo(), info.getDevice().getAlias(),
                                    ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType())
                                    , false, 0);
                        }
                    });
                    break;
                case HAS_EXPIRED:
                    cloudBtn.setText(R.string.renew);
                    cloudBtn.setVisibility(View.VISIBLE);
                    cloudBtn.setTextColor(Color.parseColor("#ff6600"));
                    stateTv.setText(R.string.has_expired);
                    cloudBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OrderDetailWebViewActivity.startActivityForUpdateService(mContext,
                                    info.getCloudInfo(), info.getDevice().getAlias(),
                                    ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType())
                                    , false, 0);
                        }
                    });
                    break;
                // Unsupported devices get no button; its label is still set, though the button
                // stays hidden.
                case NOT_SUPPORT:
                    cloudBtn.setText(R.string.not_support);
                    cloudBtn.setVisibility(View.GONE);
                    stateTv.setText(R.string.not_support);
                    break;
            }
        }
    }
}
