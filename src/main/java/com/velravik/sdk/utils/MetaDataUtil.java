/*
 * Reads the CORE_CODE string from the app's own manifest meta-data and returns null when it can't
 * be found.
 */
package com.velravik.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaDataUtil {

    public static String getCoreCode(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // metaData is null when the manifest declares no meta-data at all, and getString gives
            // null for a missing key, so both cases return null.
            return metaData == null ? null : metaData.getString("CORE_CODE");
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception from the lookup becomes a null result, the same as a missing
            // key.
            return null;
        }
    }
}
