/*
 * Supplies a hub's sub-device lists as RxJava observables. obtainSubDeviceList emits the cached
 * list and the server list, so a subscriber gets up to two emissions.
 * obtainSubDeviceListFromServer emits only the server list and sorts it before emitting.
 */
package com.velravik.video.hub.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.GetSubDeviceListResult;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class HubDeviceModelImpl implements IHubDeviceModel {

    @Override
    public Observable<List<Device>> obtainSubDeviceList(String hubDevId) {
        // Observable.just runs the cache lookup now, when this method is called, not when the
        // result is subscribed.
        Observable<List<Device>> databaseObservable = Observable.just(
                DeviceCache.getInstance().getSubDeviceList(hubDevId));
        Observable<List<Device>> fromNetworkObservable = Velravik.get().getPlatformDeviceService()
                .getSubDeviceList(1, hubDevId)
                .map(new Func1<GetSubDeviceListResult, List<Device>>() {
                    @Override
                    public List<Device> call(GetSubDeviceListResult getSubDeviceListResult) {
                        return getSubDeviceListResult.getSubDeviceList();
                    }
                });

        // The cached list arrives right away and the server list when its call returns; a server
        // error ends the merged stream with onError after the cached emission.
        return Observable.merge(databaseObservable, fromNetworkObservable);

    }

    @Override
    public Observable<List<Device>> obtainSubDeviceListFromServer(String hubDevId) {
        return Velravik.get().getPlatformDeviceService()
                .getSubDeviceList(1, hubDevId)
                .map(new Func1<GetSubDeviceListResult, List<Device>>() {
                    @Override
                    public List<Device> call(GetSubDeviceListResult getSubDeviceListResult) {
                        List<Device> deviceList = getSubDeviceListResult.getSubDeviceList();
                        // Sorted here so each poll result is already ordered; the merged path
                        // above leaves sorting to its subscriber.
                        DeviceHelper.sortVideoDevice(deviceList, new DeviceHelper.DeviceComparator());
                        return deviceList;
                    }
                });
    }


}
