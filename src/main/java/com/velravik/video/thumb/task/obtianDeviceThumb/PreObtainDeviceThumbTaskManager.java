/*
 * The single shared frame-task manager for device thumbnails; each task reports its completion to
 * this instance.
 */
package com.velravik.video.thumb.task.obtianDeviceThumb;

import com.velravik.video.thumb.task.ObtainFrameTaskManager;

public class PreObtainDeviceThumbTaskManager extends ObtainFrameTaskManager<PreObtainDeviceThumbTask> {

    private static final PreObtainDeviceThumbTaskManager INSTANCE = new PreObtainDeviceThumbTaskManager();

    public static PreObtainDeviceThumbTaskManager getInstance() {
        return INSTANCE;
    }
}
