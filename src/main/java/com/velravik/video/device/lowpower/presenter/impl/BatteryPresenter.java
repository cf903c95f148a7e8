/*
 * Produces battery levels for devices and pushes them to an IBatteryView as lists of
 * BatteryStatus. One path asks the platform for many devices at once and estimates each current
 * charge. It subtracts the standby drain since the last report from the reported free capacity.
 * The other path asks a single device over its command connection and uses the free/size ratio
 * directly. Both paths repeat every three minutes on the main looper while isLive is true. onPause
 * clears isLive and cancels any per-device one-second timers that startTime created.
 */
package com.velravik.video.device.lowpower.presenter.impl;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.request.GetBatteryStatusRequest;
import com.velravik.sdk.device.service.response.GetBatteryStatusResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v5.BatteryInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceBatteryStatusResult;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.device.lowpower.bean.BatteryStatus;
import com.velravik.video.device.lowpower.presenter.IBatteryPresenter;
import com.velravik.video.device.lowpower.view.IBatteryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BatteryPresenter implements IBatteryPresenter {

    private IBatteryView iBatteryView;

    /**
     * 3 × 60 × 1000 = 180000 ms, the refresh interval for both the platform and the device paths.
     */
    private static final int REGULAR_TIME = 3 * 60 * 1000;

    /**
     * These three maps are keyed by device id. qualityMap holds the latest percentage for each
     * device, which the per-device timer task pushes to the view.
     */
    private Map<String, TimerTask> timerTaskMap = new HashMap<>();
    private Map<String, Timer> timerMap = new HashMap<>();
    private Map<String, Integer> qualityMap = new HashMap<>();


    /**
     * Delayed platform recalculations are posted here, so they run on the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The view is kept only if it implements IBatteryView; otherwise results are computed but
     * never shown.
     */
    public BatteryPresenter(IBaseView iBaseView) {
        if (iBaseView instanceof IBatteryView) {
            this.iBatteryView = (IBatteryView) iBaseView;
        }
        isLive = true;
    }

    @Override
    public void getBatteryStatusFromPlatform(List<String> device_ids) {
        List<String> device_ids_filter = new ArrayList<>();
        for (String device_id : device_ids) {
            Device device = DeviceCache.getInstance().getDevice(device_id);
            if (!DeviceFeatureHelper.isSupportBattery(device)) {
                continue;
            }
            device_ids_filter.add(device_id);
        }
        if (device_ids_filter.size() == 0) {
            return;
        }

        // call api
        Velravik.get().getDeviceInfoService().getDeviceBatteryStatus(1001, device_ids_filter)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetDeviceBatteryStatusResult>() {
                    @Override
                    public void call(GetDeviceBatteryStatusResult getDeviceBatteryStatusResult) {
                        calculateCapacity(getDeviceBatteryStatusResult);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("battery", "platform failure");
                    }
                });
    }

    /**
     * Gates every delayed repeat: each chain checks the flag when it fires and stops when the flag
     * is false.
     */
    private boolean isLive;

    /**
     * Records the device's latest quality for the timer task. The return value is always 1, and
     * callers store it as the status colour.
     */
    private int handleBatteryQuality(String deviceId,int quality){
        qualityMap.put(deviceId,quality);
        return 1;
    }

    /**
     * Reuses an existing task and timer for the device, so a second call for the same id schedules
     * nothing new. The task runs on the Timer's own thread, not the main thread. Each second it
     * pushes the stored quality to the view.
     */
    private void startTime(final String deviceId){
        TimerTask timerTask = timerTaskMap.get(deviceId);
        if (timerTask == null){
            timerTask = new TimerTask() {
                boolean isSet;
                @Override
                public void run() {
                    if (iBatteryView != null){
                        List<BatteryStatus> batteryStatuses = new ArrayList<BatteryStatus>();
                        BatteryStatus batteryStatus = new BatteryStatus();
                        batteryStatus.setQuality(qualityMap.get(deviceId));
                        batteryStatus.setDeviceId(deviceId);
                        if (isSet){
                        }
                        isSet = !isSet;
                        batteryStatuses.add(batteryStatus);
                        iBatteryView.showBatteryStatus(batteryStatuses);
                    }
                }
            };
            timerTaskMap.put(deviceId,timerTask);
        }
        Timer timer = timerMap.get(deviceId);
        if (timer == null){
            timer = new Timer();
            timer.schedule(timerTask,1000,1000);
            timerMap.put(deviceId,timer);
        }
    }

    /**
     * Cancels but leaves both map entries in place, so a later startTime for the same id finds
     * them and schedules nothing. Only onPause removes entries.
     */
    private void stopTime(String deviceId){
        if (timerTaskMap != null){
            TimerTask timerTask = timerTaskMap.get(deviceId);
            if (timerTask != null){
                timerTask.cancel();
            }
        }

        if (timerMap != null){
            Timer timer = timerMap.get(deviceId);
            if (timer != null){
                timer.cancel();
            }
        }
    }

    private int getColor(int color_id) {
        return VelravikApplication.get().getResources().getColor(color_id);
    }

    /**
     * Hours since the update times standby power gives the drain, which is subtracted from free
     * capacity and compared with the battery size. Example: size 5000, free 4000, standby 100,
     * updated 2 h ago gives 4000 − 200 = 3800, so 3800 × 100 / 5000 = 76. The result is clamped to
     * 0–100.
     */
    private void calculateCapacity(final GetDeviceBatteryStatusResult getDeviceBatteryStatusResult) {
        Log.d("battery", "calculateCapacity");
        List<BatteryInfo> batteryInfos = getDeviceBatteryStatusResult.getBatteryInfos();
        int quality = 0;
        List<BatteryStatus> batteryStatuses = new ArrayList<>();
        for (BatteryInfo batteryInfo : batteryInfos) {
            long updateTime = batteryInfo.getUpdateTime();
            float poorTime = System.currentTimeMillis() - updateTime;
            poorTime = poorTime / (1000 * 60 * 60);
            int standPower = batteryInfo.getStandbyPower();
            float poorPower = standPower * poorTime;
            int batteryFree = batteryInfo.getBatteryFree();
            float freePower = batteryFree - poorPower;
            int batterySize = batteryInfo.getBatterySize();
            // A zero size yields quality 0 instead of dividing by zero.
            if (batterySize != 0) {
                quality = (int) (100 * freePower / batterySize);
                if (quality < 0) {
                    quality = 0;
                } else if (quality > 100) {
                    quality = 100;
                }
            } else {
                quality = 0;
            }

            // 电量
            BatteryStatus batteryStatus = new BatteryStatus();
            batteryStatus.setDeviceId(batteryInfo.getDeviceId());
            batteryStatus.setQuality(quality);
            // 功耗
            batteryStatus.setStandbyPower(batteryInfo.getStandbyPower());
            batteryStatus.setWorkPower(batteryInfo.getWorkPower());
            // battery status
            batteryStatus.setColor(handleBatteryQuality(batteryInfo.getDeviceId(), quality));

            batteryStatuses.add(batteryStatus);
        }

        if (iBatteryView != null) {
            iBatteryView.showBatteryStatus(batteryStatuses);
        }

        // The same result object is recalculated every three minutes. The estimate falls over time
        // without new data, and the repeats stop only if isLive is false when one fires.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isLive) {
                    calculateCapacity(getDeviceBatteryStatusResult);
                }
            }
        }, REGULAR_TIME);
    }

    @Override
    public void getBatteryStatusFromDevice(String device_id) {
        getBatteryStatusFromDeviceRegular(device_id, REGULAR_TIME);
    }

    @Override
    public void getBatteryStatusFromDeviceRegular(final String device_id, final long timeMillis) {
        CmdDeviceInfo cmdDeviceInfo = DeviceCache.getInstance().getDevice(device_id).getCmdDeviceInfo();
        GetBatteryStatusRequest request = new GetBatteryStatusRequest();
        request.setChannelNo(1);
        Velravik.get().getDeviceSdk().command().getBatteryStatus(cmdDeviceInfo, request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetBatteryStatusResponse>() {
                    @Override
                    public void call(GetBatteryStatusResponse getBatteryStatusResponse) {
                        Log.d("battery", "success: " + getBatteryStatusResponse.isHas_battery_size());

                        int battery_size = getBatteryStatusResponse.getBattery_size();
                        int quality = 0;
                        if (battery_size != 0) {
                            // Integer arithmetic truncates: free 2345 of size 5000 gives 234500 /
                            // 5000 = 46. A size of 0 leaves quality at 0.
                            quality = getBatteryStatusResponse.getBattery_free() * 100 / battery_size;
                            if (quality < 0) {
                                quality = 0;
                            } else if (quality > 100) {
                                quality = 100;
                            }
                        }

                        // 电量
                        BatteryStatus batteryStatus = new BatteryStatus();
                        batteryStatus.setDeviceId(device_id);
                        batteryStatus.setQuality(quality);
                        // 功耗
                        batteryStatus.setWorkPower(-1);
                        batteryStatus.setStandbyPower(-1);
                        // battery status
                        batteryStatus.setColor(handleBatteryQuality(device_id, quality));

                        List<BatteryStatus> batteryStatuses = new ArrayList<BatteryStatus>();
                        batteryStatuses.add(batteryStatus);

                        if (iBatteryView != null) {
                            iBatteryView.showBatteryStatus(batteryStatuses);
                        }
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isLive && timeMillis > 0) {
                                    getBatteryStatusFromDeviceRegular(device_id, timeMillis);
                                }
                            }
                        }, timeMillis);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("battery", "failure");
                    }
                });
    }

    @Override
    public void onResume() {
        isLive = true;
    }

    @Override
    public void onPause() {
        isLive = false;
        if (timerMap != null && timerMap.size() > 0){
            for (Iterator<String> timerIterator = timerMap.keySet().iterator();timerIterator.hasNext();){
                Timer timer = timerMap.get(timerIterator.next());
                timer.cancel();
                timerIterator.remove();
            }
        }

        if (timerTaskMap != null && timerTaskMap.size() > 0){
            for (Iterator<String> timerTaskiterator = timerTaskMap.keySet().iterator();timerTaskiterator.hasNext();){
                TimerTask timerTask = timerTaskMap.get(timerTaskiterator.next());
                timerTask.cancel();
                timerTaskiterator.remove();
            }
        }

    }

    @Override
    public void release() {
        iBatteryView = null;
    }
}
