/*
 * Full-width dialog offering the actions for one device: live video, messages, settings, hub and
 * sharing. The constructor inflates the layout and widens the window, and initView wires every
 * button to onClick. initView also decides which buttons show, from ownership and the device's
 * product types. onClick starts the activity matching the pressed button for this device's id,
 * then dismisses the dialog.
 */
package com.velravik.video.tip;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.device.videotype.LiveVideoActivity;
import com.velravik.video.device.view.FishEyeActivity;
import com.velravik.video.hub.HubActivity;
import com.velravik.video.message.DeviceMsgActivity;
import com.velravik.video.setting.SettingActivity;
import com.velravik.video.share.AddShareActivity;
import com.velravik.video.share.model.FriendInfo;
import com.velravik.video.tv.R;

import java.util.ArrayList;

public class InfoDialog extends Dialog implements View.OnClickListener {

    public interface OnDialogClickListener {
        void onDialogClick(InfoDialog dialog, View parent, BUTTON which);
    }

    public enum BUTTON {
        OK, CANCEL
    }

    /**
     * Used to start the activities chosen in onClick.
     */
    Context mContext;
    Device device;

    Button btnVideo, btnMsg, btnSetting, btnHub, btnShare;
    private OnDialogClickListener onDialogClickListener;

    public InfoDialog(Context context, Device dev) {
        super(context, R.style.common_dialog_style);
        this.mContext = context;
        this.device = dev;
        // Inflated with no parent, so the layout params are supplied explicitly to setContentView.
        View parent = getLayoutInflater().inflate(R.layout.dialog_option_layout, null);
        ViewGroup.LayoutParams layoutP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(parent, layoutP);
        initView(parent, dev);
        // A transparent window background lets the layout's own background and shape show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The dialog window would otherwise size itself narrower than the screen; this stretches
        // it to full width.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    private void initView(View parent, Device dev) {
        btnVideo = (Button) parent.findViewById(R.id.btn_dev_video);
        btnMsg = (Button) parent.findViewById(R.id.btn_dev_msg);
        btnSetting = (Button) parent.findViewById(R.id.btn_dev_setting);
        btnHub = (Button) parent.findViewById(R.id.btn_dev_hub);
        btnShare = (Button) parent.findViewById(R.id.btn_dev_share);
        btnShare.setOnClickListener(this);
        btnVideo.setOnClickListener(this);
        btnMsg.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
        btnHub.setOnClickListener(this);
        // Sharing is offered only for devices the user owns.
        if (DeviceHelper.isMyDevice(dev)) {
            btnShare.setVisibility(View.VISIBLE);
        } else {
            btnShare.setVisibility(View.GONE);
        }
        // A device that is both IPC and HUB shows both video and hub buttons.
        if (dev.getProductTypes().contains(ProductType.IPC) && dev.getProductTypes().contains(ProductType.HUB)) {
            btnVideo.setVisibility(View.VISIBLE);
            btnHub.setVisibility(View.VISIBLE);
        } else if (dev.getProductTypes().contains(ProductType.IPC) || dev.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR) || dev.getProductTypes().contains(ProductType.DVR) ||
                (dev.getProductTypes().contains(ProductType.NVR)&& !dev.getProductTypes().contains(ProductType.HUB))) {
            btnVideo.setVisibility(View.VISIBLE);
            btnHub.setVisibility(View.GONE);
        } else if (!dev.getProductTypes().contains(ProductType.IPC) && dev.getProductTypes().contains(ProductType.HUB)) {
            btnVideo.setVisibility(View.GONE);
            btnHub.setVisibility(View.VISIBLE);
        } else {
            btnVideo.setVisibility(View.GONE);
            btnHub.setVisibility(View.GONE);
        }

    }

    /**
     * Stores the listener and returns this, so it can be chained after create().
     */
    public InfoDialog onDialogClick(OnDialogClickListener listener) {
        this.onDialogClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_dev_video) {
            // Fisheye devices open their own viewer and skip the suspend cancel done for live
            // video.
            if (DeviceHelper.isFishDevice(device)) {
                FishEyeActivity.startActivity(mContext, device.getDeviceId());
            } else {
                // A suspended device is woken with CANCEL_SUSPEND before its live view or settings
                // open.
                if(DeviceFeatureHelper.isSuspend(this.device)) {
                    SuspendManager.suspend(this.device, SuspendLevel.CANCEL_SUSPEND);
                }
                LiveVideoActivity.startActivity(mContext, device.getDeviceId());
            }
            dismiss();
        } else if (v.getId() == R.id.btn_dev_msg) {
            DeviceMsgActivity.startActivity(mContext, device.getDeviceId());
            dismiss();
        } else if (v.getId() == R.id.btn_dev_setting) {
            if(DeviceFeatureHelper.isSuspend(this.device)) {
                SuspendManager.suspend(this.device, SuspendLevel.CANCEL_SUSPEND);
            }
            SettingActivity.startActivity(mContext, device.getDeviceId());
            dismiss();
        } else if (v.getId() == R.id.btn_dev_hub) {
            HubActivity.startActivity(mContext, device.getDeviceId());
            dismiss();
        } else if (v.getId() == R.id.btn_dev_share) {
            // Sharing starts with an empty friend list.
            AddShareActivity.startActivity(mContext, device.getDeviceId(), new ArrayList<FriendInfo>());
            dismiss();
        }
    }

    /**
     * Same as the constructor; returns the dialog unshown.
     */
    public static InfoDialog create(Context context, Device dev) {
        return new InfoDialog(context, dev);
    }
}
