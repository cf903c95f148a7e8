/*
 * Runs a repeating LAN search. An interval ticks at once and then every five seconds, each tick
 * runs searchOnce, and concatMap waits for a round to finish before it starts the next. The only
 * state is the subscription held in mSearch. startSearchDevice cancels any earlier search first,
 * and stopSearchDevice cancels and notifies the view only when a search is live.
 */
package com.velravik.video.addDevice.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.result.device.DeviceBindStateResult;
import com.velravik.video.addDevice.entity.DeviceInfoEntity;
import com.velravik.video.addDevice.view.ISearchDevView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Searches the LAN for cameras every few seconds until stopped, and looks up each one's owner,
 * online and added state on the platform. The view gets the whole list of each round.
 */
public class SearchDevPresenterImpl {

    /**
     * Seconds between ticks; the first tick fires at once because the initial delay is 0.
     */
    private static final long SEARCH_PERIOD_SECONDS = 5;

    private final ISearchDevView mView;
    private Subscription mSearch;

    public SearchDevPresenterImpl(ISearchDevView view) {
        mView = view;
    }

    public void startSearchDevice() {
        // Stopping first means two searches never run side by side. If one was live, the view gets
        // onStopSearchingDevice before onStartSearchingDevice.
        stopSearchDevice();
        mView.onStartSearchingDevice();
        mSearch = Observable.interval(0, SEARCH_PERIOD_SECONDS, TimeUnit.SECONDS)
                .concatMap(new Func1<Long, Observable<List<DeviceInfoEntity>>>() {
                    @Override
                    public Observable<List<DeviceInfoEntity>> call(Long tick) {
                        return searchOnce();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DeviceInfoEntity>>() {
                    @Override
                    public void call(List<DeviceInfoEntity> list) {
                        mView.onSearchDeviceInfoResultBack(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error in any round, including a single failed bind-state lookup, ends
                        // the whole interval, so the view is told that searching has stopped.
                        mView.onStopSearchingDevice();
                    }
                });
    }

    /**
     * One round: toList emits only once searchLan completes, so the view gets a single list per
     * round, and that list is empty when no device is found.
     */
    private Observable<List<DeviceInfoEntity>> searchOnce() {
        return Velravik.get().getDeviceSdk().searchLan()
                .concatMap(new Func1<String, Observable<DeviceInfoEntity>>() {
                    @Override
                    public Observable<DeviceInfoEntity> call(final String deviceId) {
                        // Each found id becomes a bind-state lookup through concatMap, so lookups
                        // run one after another and the list keeps the order in which the ids were
                        // found.
                        return Velravik.get().getPlatformDeviceService().getDeviceBindState(1, deviceId)
                                .map(new Func1<DeviceBindStateResult, DeviceInfoEntity>() {
                                    @Override
                                    public DeviceInfoEntity call(DeviceBindStateResult r) {
                                        // The bind-state result carries no device id, so the id
                                        // captured from the search is paired with it here.
                                        return new DeviceInfoEntity(deviceId, r.getOwnerAccount(),
                                                r.getOnlineType(), r.getAddedState());
                                    }
                                });
                    }
                })
                .toList();
    }

    public void stopSearchDevice() {
        // The isUnsubscribed check keeps onStopSearchingDevice from firing twice for one search,
        // or when no search was started.
        if (mSearch != null && !mSearch.isUnsubscribed()) {
            mSearch.unsubscribe();
            mView.onStopSearchingDevice();
        }
    }
}
