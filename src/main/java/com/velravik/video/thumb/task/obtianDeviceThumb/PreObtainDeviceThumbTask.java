/*
 * Captures one frame of a device channel through the device SDK, writes it to the per-account
 * thumbnail file and broadcasts the device id so listeners can reload it. run always reports back
 * to the shared PreObtainDeviceThumbTaskManager in its finally block, so the manager hears of the
 * task even when capture or saving throws. Tasks compare equal by device id and channel alone, so
 * the manager sees two requests for the same channel as one task, whatever their account or force
 * flag.
 */
package com.velravik.video.thumb.task.obtianDeviceThumb;

import android.content.Intent;
import android.graphics.Bitmap;

import com.velravik.sdk.Velravik;
import com.velravik.video.thumb.task.ThumbFileUtil;
import com.velravik.video.util.FileUtil;

import java.io.File;

import app.VelravikApplication;

/**
 * Takes the camera's current picture as the device thumbnail, saves it where the home cards look
 * for it, and announces it with ACTION_UPDATE_DEVICE_THUMB. Without force, an existing thumbnail
 * is kept.
 */
public class PreObtainDeviceThumbTask implements Runnable {

    public static final String ACTION_UPDATE_DEVICE_THUMB = "com.velravik.video.ACTION_UPDATE_DEVICE_THUMB";
    public static final String EXTRA_DEVICE_ID = "device_id";

    private final String mAccount;
    private final String mDeviceId;
    private final int mChannel;
    private final boolean mForce;

    public PreObtainDeviceThumbTask(String account, String deviceId, int channel, boolean force) {
        mAccount = account;
        mDeviceId = deviceId;
        mChannel = channel;
        mForce = force;
    }

    @Override
    public void run() {
        try {
            File file = new File(FileUtil.getDeviceThumbAbsolutePath(mAccount, mDeviceId, mChannel));
            if (mForce || !file.exists()) {
                Bitmap frame = Velravik.get().getDeviceSdk().obtainFrame(mDeviceId, mChannel);
                // The broadcast goes out only when a frame came back and saveBitmap reported
                // success; a null frame or a failed save ends the task silently.
                if (frame != null && ThumbFileUtil.saveBitmap(frame, file)) {
                    Intent intent = new Intent(ACTION_UPDATE_DEVICE_THUMB);
                    intent.putExtra(EXTRA_DEVICE_ID, mDeviceId);
                    VelravikApplication.get().sendBroadcast(intent);
                }
            }
        } finally {
            // This runs on success, failure and exception alike.
            PreObtainDeviceThumbTaskManager.getInstance().taskExecuteOver(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Account and force are left out, so a forced request equals a plain one for the same
        // device and channel.
        return o instanceof PreObtainDeviceThumbTask && ((PreObtainDeviceThumbTask) o).mDeviceId.equals(mDeviceId)
                && ((PreObtainDeviceThumbTask) o).mChannel == mChannel;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal tasks share a hash code.
        return mDeviceId.hashCode() * 31 + mChannel;
    }
}
