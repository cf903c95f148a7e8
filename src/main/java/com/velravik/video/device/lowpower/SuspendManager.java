/*
 * Runs a per-device countdown that puts a suspend-capable device to sleep once it has gone idle.
 * startTime resets the count to 120 and, when no timer is running, schedules one-second ticks.
 * Each tick decrements the count, and when it drops below zero the tick calls suspend with level
 * SUSPEND and then stopTime. suspend sends the suspend request and, for that level, also closes
 * the device's command connection. Calling startTime again while a timer is running only resets
 * the count, which pushes the deadline back.
 */
package com.velravik.video.device.lowpower;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.SetSuspendResult;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SuspendManager {
    /**
     * Ticks are one second apart and suspend fires only when the count drops below 0, so it fires
     * about 121 s after the last startTime.
     */
    private static final int COUNT_DEFAULT = 120;
    private Timer timer;
    private TimerTask timerTask;
    public interface TimeCount{
        void startTime(String deviceId);
    }
    /**
     * Keeps one manager per device id, created on the first request; no method here removes an
     * entry. The map is checked before and again after taking the class lock, so only the first
     * caller for an id creates its instance.
     */
    private static volatile Map<String,SuspendManager> instances = new HashMap<>();
    private String id;
    private SuspendManager(String id){
        this.id = id;
    }
    public static SuspendManager getInstance(String id){
        if (instances.get(id) == null){
            synchronized (SuspendManager.class){
                if (instances.get(id) == null){
                    instances.put(id,new SuspendManager(id));
                }
            }
        }
        return instances.get(id);
    }
    /**
     * The timer thread decrements this value; startTime and setCount overwrite it.
     */
    private int count = COUNT_DEFAULT;

    /**
     * startTime resets the count to COUNT_DEFAULT, so a value set here lasts only until the next
     * startTime call.
     */
    public void setCount(int count){
        this.count = count;
    }
    /**
     * The device is read from the cache once here, and a newly built task keeps using that object.
     * If the device is not suspend-capable, nothing is reset or scheduled and any running timer
     * keeps counting.
     */
    public synchronized void startTime() {
        final Device device = DeviceCache.getInstance().getDevice(id);
        if (DeviceFeatureHelper.isSuspend(device)) {
            setCount(COUNT_DEFAULT);
            if (timerTask == null) {
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        SuspendManager.this.count--;
                        // Counting down from 120, the tick that takes the count to -1 is the one
                        // that suspends.
                        if (count < 0) {
                            SuspendManager.suspend(device, SuspendLevel.SUSPEND);
                            // stopTime cancels and clears both fields under the lock startTime
                            // holds, so the next startTime builds a new task and timer, since a
                            // cancelled TimerTask cannot be scheduled again.
                            stopTime();
                            LogUtil.d("suspend", "id: " + id + ", Command end");
                            LogUtil.d("suspend", "id: " + id + ", suspend");
                        } else {
                            LogUtil.d("suspend", "id: " + id + ", Command time : " + count + "s");
                        }
                    }
                };
            }
            if (timer == null) {
                timer = new Timer();
                // The first tick comes 1 s after scheduling and later ticks follow every 1 s.
                timer.schedule(timerTask, 1000, 1000);
            }
        }
    }

    /**
     * Cancels and clears both fields, so the next startTime builds a new task and a new timer.
     */
    public synchronized void stopTime(){

        if (timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null){
            timer.cancel();
            timer = null;
        }

    }

    /**
     * Asks the SDK to close every connection; both the response and any error are ignored. No
     * scheduler is set, so the subscription starts on the caller's thread.
     */
    public static void closeAll(){
        Velravik.get().getDeviceSdk().command().closeAllConn().subscribe(new Action1<BaseCmdResponse>() {
            @Override
            public void call(BaseCmdResponse baseCmdResponse) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * device must be non-null because its id and command info are read directly. Both requests run
     * on new threads and their results and errors are discarded, so a failed suspend is never
     * reported. The command connection is closed only for level SUSPEND.
     */
    public static void suspend(Device device, SuspendLevel suspendLevel) {

        // 设置进入 休眠/低功耗
        Velravik.get().getSuspendService()
                .setSuspend(1, device.getDeviceId(), suspendLevel)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<SetSuspendResult>() {
                    @Override
                    public void call(SetSuspendResult setSuspendResult) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        // 进入 休眠
        if (SuspendLevel.SUSPEND == suspendLevel) {

            // 关闭cmd连接
            Velravik.get().getDeviceSdk().command().
                    closeConn(device.getCmdDeviceInfo())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Action1<BaseCmdResponse>() {
                        @Override
                        public void call(BaseCmdResponse baseCmdResponse) {
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }
}
