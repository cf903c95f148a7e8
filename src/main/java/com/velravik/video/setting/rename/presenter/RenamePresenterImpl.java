/*
 * loadData reads the cached device synchronously. reName first checks the input and then
 * subscribes to the model's rename request, reporting the result on the main thread.
 */
package com.velravik.video.setting.rename.presenter;

import android.text.TextUtils;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.setting.rename.RenameView;
import com.velravik.video.setting.rename.model.RenameModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Shows the cached alias and saves a new one on the platform; an empty name is refused.
 */
public class RenamePresenterImpl implements RenamePresenter {
    private final RenameModel model;
    private final RenameView view;

    public RenamePresenterImpl(RenameModel model, RenameView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadData(String deviceId) {
        Device device = model.getDevice(deviceId);
        if (device != null) {
            // A null alias is shown as empty text. A device that is not cached leaves the view
            // untouched.
            view.onGetAlias(device.getAlias() == null ? "" : device.getAlias());
        }
    }

    @Override
    public void reName(String deviceId, String name) {
        // name must not be null. Whitespace-only input such as "   " trims to empty and fails
        // without a request. For valid input, the untrimmed name is what gets sent.
        if (TextUtils.isEmpty(name.trim())) {
            view.onRenameFail();
            return;
        }
        model.rename(deviceId, name).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        view.onRenameSucc();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every request error uses the same failure callback as empty input, so
                        // the view cannot tell the two cases apart.
                        view.onRenameFail();
                    }
                });
    }
}
