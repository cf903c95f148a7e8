package com.velravik.video.thumb.task;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs frame tasks one after another on a worker thread. A task equal to one still queued or
 * running is dropped; each task reports its end through taskExecuteOver.
 */
public class ObtainFrameTaskManager<T extends Runnable> {

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Set<T> mTasks = new HashSet<>();

    public synchronized void executorTask(T task) {
        if (task instanceof AbstractObtainFrameTask) {
            ((AbstractObtainFrameTask) task).setTaskManager(this);
        }
        if (mTasks.add(task)) {
            mExecutor.execute(task);
        }
    }

    public synchronized void taskExecuteOver(T task) {
        mTasks.remove(task);
    }
}
