package com.velravik.video.setting.time.devicezone.model;

import android.content.Context;

import com.velravik.video.tv.R;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

/**
 * The zones a camera accepts, in the exact form it reports them.
 */
public class DeviceTimeZoneModelImpl implements DeviceTimeZoneModel {
    @Override
    public Observable<List<String>> getTimeZones(Context context) {
        return Observable.just(Arrays.asList(context.getResources().getStringArray(R.array.device_time_zones)));
    }
}
