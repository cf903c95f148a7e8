/*
 * Model contract for logging out, returning an untyped RxJava Observable.
 */
package com.velravik.video.account.model;

import rx.Observable;

public interface IAccSettingModel {
    Observable logout();
}
