/*
 * Connects the hub security view to the hub device's HubFunc. The constructor installs a HubFunc
 * on the given hub device. obtainGuardModel reads the current guard mode and controlGuardMode sets
 * a new one. Both deliver results on the Android main thread and hand them to the view only if it
 * is set.
 */
package com.velravik.video.setting.hubsecurity;

import android.widget.Toast;

import app.VelravikApplication;

import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.hub.GuardModel;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.hub.result.ControlGuardModelResult;
import com.velravik.sdk.iotdevice.func.hub.result.ObtainGuardModelResult;
import com.velravik.sdk.platform.entity.device.Device;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HubSecurityPresenterImpl implements HubSecurityPresenter {
    private HubSecurityView hubSecurityView;
    private HubFunc mFunc;
    private Device mHubDevice;


    public HubSecurityPresenterImpl(HubSecurityView hubSecurityView, Device hubDevice) {
        this.hubSecurityView = hubSecurityView;
        this.mHubDevice = hubDevice;
        // The HubFunc must be installed on the device before its calls are used; a
        // NotSupportFuncException is only printed, and the presenter is still built.
        mFunc = new HubFunc();
        try {
            mFunc.install(mHubDevice);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void obtainGuardModel() {
        // Results are switched to the main thread because the view callback updates a UI widget.
        mFunc.obtainGuardModel(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ObtainGuardModelResult>() {
            @Override
            public void call(ObtainGuardModelResult obtainGuardModelResult) {
                if (hubSecurityView != null) {
                    hubSecurityView.onObtainGuardModel(obtainGuardModelResult.getGuardModel());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });


    }

    @Override
    public void controlGuardMode(GuardModel guardModel) {
        // On success the view is told the change went through; on failure a short toast built from
        // the throwable's message is shown instead.
        mFunc.controlGuardMode(1, guardModel).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ControlGuardModelResult>() {
            @Override
            public void call(ControlGuardModelResult controlGuardModelResult) {
                if (hubSecurityView != null) {
                    hubSecurityView.onControlGuardMode();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Uses the application context, so the toast does not depend on the view.
                Toast.makeText(VelravikApplication.mContext, "失败 " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
