/*
 * Model contract for the main page: the device list and logout, each as an RxJava Observable.
 */
package com.velravik.video.mainpage.main.model;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.video.base.mvp.IBaseModel;

import java.util.List;

import rx.Observable;

public interface MainModel extends IBaseModel {
    Observable<List<Device>> getDevices();

    Observable<UserLogoutResult> logout();
}
