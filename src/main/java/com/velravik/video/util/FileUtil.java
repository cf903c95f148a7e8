package com.velravik.video.util;

import java.io.File;

import app.VelravikApplication;

public class FileUtil {

    /**
     * Where the thumbnail of one channel of an account's device is kept; the folder is made here.
     */
    public static String getDeviceThumbAbsolutePath(String account, String deviceId, int channel) {
        File dir = new File(VelravikApplication.get().getFilesDir(), "thumb/" + account);
        dir.mkdirs();
        return new File(dir, deviceId + "_" + channel + ".jpg").getAbsolutePath();
    }
}
