package com.velravik.video.thumb.task;

/**
 * A task that takes one picture from a video source and saves it as a thumbnail under its tag.
 * Tasks with the same tag are equal, so a manager runs one of them at a time.
 */
public abstract class AbstractObtainFrameTask<T extends AbstractObtainFrameTask<T>> implements Runnable {

    private String mTag;
    private ObtainFrameTaskManager<T> mTaskManager;

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public ObtainFrameTaskManager<T> getTaskManager() {
        return mTaskManager;
    }

    void setTaskManager(ObtainFrameTaskManager<T> taskManager) {
        mTaskManager = taskManager;
    }

    public abstract void release();

    public abstract void notifyToUpdate(String key);

    public abstract boolean isRunning();

    public abstract boolean handlerData(int channel, int format, long timeStamp, boolean key, byte[] data);

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && mTag != null
                && mTag.equals(((AbstractObtainFrameTask) o).mTag);
    }

    @Override
    public int hashCode() {
        return mTag != null ? mTag.hashCode() : 0;
    }
}
