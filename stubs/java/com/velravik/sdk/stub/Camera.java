// Stand-in for one camera (or hub, NVR, NAS, garage door) on the simulated LAN: it keeps what is set
// through the command channel and the IoT functions and reads it back.
package com.velravik.sdk.stub;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.sdk.iotdevice.func.hub.GuardModel;
import com.velravik.sdk.iotdevice.func.hub.MakePairState;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class Camera {
    public static final String DEFAULT_ZONE = "GMT+08:00\u3000China, Beijing, Shanghai, Hong Kong, Macau";
    static final long RECORD_LENGTH = 10 * 60 * 1000L;

    public final String id;
    public final String name;
    public final List<ProductType> productTypes;
    public final DeviceType deviceType;
    public final List<Feature> features;
    public final String hubId;
    final int color;

    // platform side
    public String owner;
    public String alias;
    public final Set<String> sharers = new LinkedHashSet<>();
    public OnlineType onlineType;
    public String ssid;

    // device side
    public boolean connected;
    public FlipType flip;
    public int videoQuality;
    public final AlarmLevel[] alarm = new AlarmLevel[6];
    public long clockOffset;
    public String timeZone;
    public PowerFrequency powerFreq;
    public final TreeMap<Integer, RecordPlan> plans = new TreeMap<>();
    public int batterySize, batteryFree;
    public long sdcSize;
    public final TreeMap<Long, Long> recordings = new TreeMap<>();
    public String firmware = "V1.0.0";
    public GuardModel guard;
    public MakePairState pairState;
    public boolean doorOpen;
    public int pan, tilt;
    public final List<byte[]> received = new ArrayList<>();

    Camera(String id, String name, int color, String hubId, boolean online, DeviceType deviceType,
           List<ProductType> types, Feature... features) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.hubId = hubId;
        this.deviceType = deviceType;
        this.productTypes = types;
        this.features = Arrays.asList(features);
        this.onlineType = online ? OnlineType.ONLINE : OnlineType.OFFLINE;
        this.ssid = online ? "home" : null;
        reset();
    }

    /** Factory defaults; a reset keeps the firmware and the link to the platform. */
    public synchronized void reset() {
        flip = FlipType.HORIZONTAL;
        videoQuality = 60;
        Arrays.fill(alarm, AlarmLevel.Close);
        alarm[0] = AlarmLevel.Medium;
        alarm[1] = AlarmLevel.Low;
        clockOffset = 0;
        timeZone = DEFAULT_ZONE;
        powerFreq = PowerFrequency._50HZ;
        plans.clear();
        boolean battery = features.contains(Feature.SUPPORT_BATTERY);
        batterySize = battery ? 4000 : 0;
        batteryFree = battery ? 3000 : 0;
        guard = GuardModel.OUT_GUARD;
        pairState = MakePairState.STOP;
        doorOpen = false;
        pan = tilt = 0;
        sdcSize = features.contains(Feature.SUPPORT_SD) ? 32L * 1024 : -1;
        recordings.clear();
        if (sdcSize >= 0) {
            // ten minutes every three hours, today and yesterday
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            long today = day.getTimeInMillis();
            for (long start = today - 24 * 3600 * 1000L; start < System.currentTimeMillis() - RECORD_LENGTH; start += 3 * 3600 * 1000L) {
                recordings.put(start, start + RECORD_LENGTH);
            }
        }
    }

    /** Powers the camera on or off (off: offline until powered on again). */
    public synchronized void setOnline(boolean online) {
        onlineType = online ? OnlineType.ONLINE : OnlineType.OFFLINE;
    }

    public boolean isOnline() {
        return onlineType == OnlineType.ONLINE;
    }

    /** The camera detects an event and posts an alarm message when its alarm settings allow. */
    public void detect(PushMsgType type) {
        AlarmLevel level;
        synchronized (this) {
            level = type == PushMsgType.MOTION ? alarm[0] : type == PushMsgType.SOUND ? alarm[1]
                    : type == PushMsgType.INFRARED ? alarm[2] : type == PushMsgType.HUMAM_INDUCTION ? alarm[3]
                    : type == PushMsgType.SMOKE_DETECTOR ? alarm[4] : type == PushMsgType.OTHER ? alarm[5] : AlarmLevel.High;
        }
        if (level != AlarmLevel.Close) {
            Platform.get().postAlarm(this, type);
        }
    }

    /** The recordings [start, end] in ms that begin in [from, to). */
    public synchronized List<long[]> recordings(long from, long to) {
        List<long[]> list = new ArrayList<>();
        for (Long start : recordings.subMap(from, to).keySet()) {
            list.add(new long[]{start, recordings.get(start)});
        }
        return list;
    }

    public synchronized boolean hasRecordingAt(long time) {
        Long start = recordings.floorKey(time);
        return start != null && recordings.get(start) > time;
    }
}
