/*
 * Supplies the main page's data as RxJava Observables by delegating to the platform SDK:
 * getDevices requests the device list and unwraps each GetDeviceListResult into its List<Device>,
 * and logout forwards to the account service's logout call.
 */
package com.velravik.video.mainpage.main.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MainModelImpl implements MainModel {

    @Override
    public Observable<List<Device>> getDevices() {
        return Velravik.get()
                .getPlatformDeviceService()
                .getDeviceList(1890, 1, Integer.MAX_VALUE)
                .flatMap(new Func1<GetDeviceListResult, Observable<List<Device>>>() {
                    @Override
                    public Observable<List<Device>> call(GetDeviceListResult getDeviceListResult) {
                        // flatMap with Observable.just emits the result's list unchanged, null
                        // included, as one item; errors from the request pass straight through to
                        // the subscriber.
                        List<Device>devices = getDeviceListResult.getDeviceList();
                        return Observable.just(devices);
                    }
                });
    }

    @Override
    public Observable<UserLogoutResult> logout() {
        return AccountService.getService().logout(1);
    }
}
