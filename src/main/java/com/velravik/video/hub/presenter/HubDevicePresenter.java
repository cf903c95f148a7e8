/*
 * Drives hub pairing and the sub-device list between the view, the model and a HubFunc bound to
 * the hub. mIsMakePair is the shared flag that gates start and stop. startAddSubDev sets it,
 * reports success, sends START and starts polling the pairing state; once the hub accepts START, a
 * sub-device list poll begins. stopAddSubDev sends STOP and cancels the state poll at once; only
 * the hub's acceptance clears the flag and cancels the list poll. Both polls resubscribe on error,
 * and every result is delivered on the main thread behind a null check on mView.
 */
package com.velravik.video.hub.presenter;

import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.hub.MakePairState;
import com.velravik.sdk.iotdevice.func.hub.result.ControlMakePairStateResult;
import com.velravik.sdk.iotdevice.func.hub.result.ObtainMaikPairStateResult;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.hub.model.HubDeviceModelImpl;
import com.velravik.video.hub.model.IHubDeviceModel;
import com.velravik.video.hub.view.IHubDeviceView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class HubDevicePresenter implements IHubDevicePresenter {

    /**
     * Set true at the start of pairing and false on a failed start or an accepted stop; it makes a
     * repeated start or an idle stop do nothing.
     */
    private boolean mIsMakePair = false;

    private IHubDeviceView mView;

    private HubFunc mFunc;

    private Device mHubDevice;

    private IHubDeviceModel mModel;

    /**
     * Sub-device list poll; replaced on each restart and cancelled when a stop is accepted.
     */
    private Subscription mAddRefreshListSubscrip;

    /**
     * Pairing-state poll; cancelled by stop or by a failed start.
     */
    private Subscription mCheckMakePairState;

    public HubDevicePresenter(IHubDeviceView view, Device hubDev) {
        this.mView = view;
        this.mHubDevice = hubDev;

        mModel = new HubDeviceModelImpl();

        mFunc = new HubFunc();
        // A NotSupportFuncException is only printed, so the constructor still completes and the
        // presenter is still built.
        try {
            mFunc.install(mHubDevice);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadDevice() {
        // With no hub device nothing is loaded and the view gets no callback.
        if (mHubDevice != null) {
            mModel.obtainSubDeviceList(this.mHubDevice.getDeviceId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<Device>>() {
                        @Override
                        public void call(List<Device> deviceList) {
                            if (mView != null) {
                                // Each emission, cached and then server, is sorted and shown, so
                                // the view can be updated twice.
                                DeviceHelper.sortVideoDevice(deviceList, new DeviceHelper.DeviceComparator());
                                mView.onLoadSubDeviceList(deviceList);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (mView != null) {
                                // If the server call fails after the cached list was shown, that
                                // list is replaced by an empty one.
                                mView.onLoadSubDeviceList(new ArrayList<Device>());
                            }
                        }
                    });
        }
    }

    @Override
    public void startAddSubDev() {
        // A second tap while pairing is active does nothing.
        if (!isMakePair()) {
            if (mHubDevice != null) {
                // The flag is set and SUCCESS is reported before the hub answers. A failed command
                // later clears the flag, stops the state polling and reports FAILED, so the view may
                // see SUCCESS and then FAILED.
                setIsMakePair(true);
                if (mView != null) {
                    mView.onStartAddSubDevice(IHubDeviceView.Result.SUCCESS);
                }

                mFunc.controlMakePairState(1, MakePairState.START)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ControlMakePairStateResult>() {
                            @Override
                            public void call(ControlMakePairStateResult controlMakePairStateResult) {
                                // Sub-device polling starts only once the hub accepts the start
                                // command, and only if pairing was not stopped in the meantime.
                                if (isMakePair()) {
                                    refreshSubDevList(0);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                setIsMakePair(false);
                                cancelRefreshMakePairState();
                                if (mView != null) {
                                    mView.onStartAddSubDevice(IHubDeviceView.Result.FAILED);
                                }
                            }
                        });

                // State polling starts at once, without waiting for the hub's answer to START.
                refreshMakePairState();
            }
        }
    }

    @Override
    public void stopAddSubDev() {
        // Nothing is sent unless pairing is active, so stop calls from onDestroy or cancel on an
        // idle screen are ignored.
        if (isMakePair()) {
            if (mHubDevice != null) {
                mFunc.controlMakePairState(1, MakePairState.STOP)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ControlMakePairStateResult>() {
                            @Override
                            public void call(ControlMakePairStateResult controlMakePairStateResult) {
                                // Cleared only when the hub accepts STOP; on failure the flag
                                // stays true, the list poll keeps running and stop can be tried
                                // again.
                                setIsMakePair(false);
                                if (mAddRefreshListSubscrip != null && !mAddRefreshListSubscrip.isUnsubscribed()) {
                                    mAddRefreshListSubscrip.unsubscribe();
                                }
                                if (mView != null) {
                                    mView.onStopAddSubDevice(IHubDeviceView.Result.SUCCESS);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (mView != null) {
                                    mView.onStopAddSubDevice(IHubDeviceView.Result.FAILED);
                                }
                            }
                        });
                // The state poll is cancelled right away, whatever the hub answers.
                cancelRefreshMakePairState();
            }
        }
    }

    private void refreshSubDevList(long delay) {
        // Any earlier list poll is dropped first, so at most one runs.
        if (mAddRefreshListSubscrip != null && !mAddRefreshListSubscrip.isUnsubscribed()) {
            mAddRefreshListSubscrip.unsubscribe();
        }
        // Queries the server after delay ms and then every 6 s. An error ends the interval, so the
        // error handler subscribes a new one that starts 6 s later, which replaces the stored
        // subscription.
        mAddRefreshListSubscrip = Observable.interval(delay, 6000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<List<Device>>>() {
                    @Override
                    public Observable<List<Device>> call(Long aLong) {
                        // mHubDevice is non-null here, since this poll is only started from
                        // startAddSubDev after its null check. flatMap does not wait for one
                        // request before the next tick, so a reply slower than 6 s overlaps the
                        // next query.
                        return mModel.obtainSubDeviceListFromServer(mHubDevice.getDeviceId());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Device>>() {
                    @Override
                    public void call(List<Device> deviceList) {
                        if (mView != null) {
                            mView.onLoadSubDeviceList(deviceList);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Example: an error at time T subscribes a new interval whose first query
                        // runs at T + 6 s, then every 6 s.
                        refreshSubDevList(6000);
                    }
                });
    }

    private void refreshMakePairState() {
        if (mCheckMakePairState != null && !mCheckMakePairState.isUnsubscribed()) {
            mCheckMakePairState.unsubscribe();
        }
        // First query after 1000 ms, then every 6000 ms, so at 1 s, 7 s, 13 s and so on after
        // subscription.
        mCheckMakePairState = Observable.interval(1000, 6000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<ObtainMaikPairStateResult>>() {
                    @Override
                    public Observable<ObtainMaikPairStateResult> call(Long aLong) {
                        return mFunc.obtainMaikPairState(1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ObtainMaikPairStateResult>() {
                    @Override
                    public void call(ObtainMaikPairStateResult obtainMaikPairStateResult) {
                        if (mView != null) {
                            mView.onMakePairState(obtainMaikPairStateResult.getMakePairState());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error restarts the poll with its first query 1 s later; this repeats
                        // until stop or a failed start cancels it.
                        refreshMakePairState();
                    }
                });
    }

    /**
     * Cancels only the state poll; the list poll is cancelled when a stop is accepted.
     */
    private void cancelRefreshMakePairState() {
        if (mCheckMakePairState != null && !mCheckMakePairState.isUnsubscribed()) {
            mCheckMakePairState.unsubscribe();
        }
    }

    public boolean isMakePair() {
        return mIsMakePair;
    }

    public void setIsMakePair(boolean isMakePair) {
        this.mIsMakePair = isMakePair;
    }
}
