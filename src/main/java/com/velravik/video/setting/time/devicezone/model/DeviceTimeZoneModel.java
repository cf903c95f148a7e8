/*
 * Contract for fetching a list of time zone labels, delivered asynchronously as an RxJava
 * observable.
 */
package com.velravik.video.setting.time.devicezone.model;

import android.content.Context;

import java.util.List;

import rx.Observable;

public interface DeviceTimeZoneModel {
    Observable<List<String>> getTimeZones(Context context);
}
