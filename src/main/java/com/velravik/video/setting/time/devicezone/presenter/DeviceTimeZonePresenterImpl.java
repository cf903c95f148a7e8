/*
 * Fetches the zone list from the model, using the application object as the context, and passes it
 * unchanged to the view. deviceId is accepted but not used.
 */
package com.velravik.video.setting.time.devicezone.presenter;

import app.VelravikApplication;

import com.velravik.video.setting.time.devicezone.DeviceTimeZoneView;
import com.velravik.video.setting.time.devicezone.model.DeviceTimeZoneModel;

import java.util.List;

import rx.functions.Action1;

public class DeviceTimeZonePresenterImpl implements DeviceTimeZonePresenter {
    private final DeviceTimeZoneModel model;
    private final DeviceTimeZoneView view;

    public DeviceTimeZonePresenterImpl(DeviceTimeZoneModel model, DeviceTimeZoneView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadData(String deviceId) {
        // There is no observeOn, so the view is called on whatever thread the model emits on. A
        // model that emits synchronously updates the view before loadData returns.
        model.getTimeZones(VelravikApplication.get()).subscribe(new Action1<List<String>>() {
            @Override
            public void call(List<String> zones) {
                view.onGetTimeZones(zones);
            }
        });
    }
}
