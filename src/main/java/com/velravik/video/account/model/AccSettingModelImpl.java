/*
 * Logs the current user out through the account service, passing the fixed argument 1001.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.Velravik;

import rx.Observable;

public class AccSettingModelImpl implements IAccSettingModel{

    @Override
    public Observable logout() {
        return Velravik.get().getAccountServiceV5().logout(1001);
    }

}
