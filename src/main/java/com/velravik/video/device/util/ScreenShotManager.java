/*
 * Holds one shared map, reached through getInstance, from device id to the last drawable set for
 * it. Callers store through setDrawable and read back either the drawable, or its bitmap when it
 * is a BitmapDrawable and null otherwise.
 */
package com.velravik.video.device.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the last picture shown for each device, so the live screen can open on it.
 */
public class ScreenShotManager {
    private static final ScreenShotManager INSTANCE = new ScreenShotManager();
    /**
     * A later put for the same id replaces the picture, and no entry is ever removed.
     */
    private final Map<String, Drawable> drawables = new HashMap<>();

    public static ScreenShotManager getInstance() {
        return INSTANCE;
    }

    public void setDrawable(String deviceId, Drawable drawable) {
        drawables.put(deviceId, drawable);
    }

    public Drawable getDrawable(String deviceId) {
        return drawables.get(deviceId);
    }

    public Bitmap getBitmap(String deviceId) {
        Drawable drawable = drawables.get(deviceId);
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }
}
