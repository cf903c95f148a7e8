/*
 * Turns a device id and a byte array into a send request, looks up the device's command info in
 * the device cache, and subscribes to the model's Observable. Both the success and error handlers
 * run on the Android main thread, so the view can show a toast. It also forwards registering and
 * unregistering an extended-data callback, keyed by device id, to the SDK's dispatcher.
 */
package com.velravik.video.device.nasdevice.presenter;

import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendDanaDataRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.video.device.nasdevice.model.ISendDataModel;
import com.velravik.video.device.nasdevice.model.SendDataModel;
import com.velravik.video.device.nasdevice.view.ISendDatatView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SendDataPreImpl implements ISendDataPresenter{

    private ISendDataModel sendDataModel;
    private ISendDatatView sendDatatView;

    public SendDataPreImpl(ISendDatatView sendDatatView){
        this.sendDatatView = sendDatatView;
        this.sendDataModel = new SendDataModel();
    }

    @Override
    public void sendDanaData(String deviceId, byte[] data) {
        SendDanaDataRequest request = new SendDanaDataRequest();
        request.setData(data);
        // The id is expected to be in the device cache, because the lookup result is dereferenced
        // before anything is sent. observeOn moves only the two handlers to the main thread, where
        // the view may touch widgets.
        sendDataModel.sendDanaData(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(),request).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseCmdResponse>() {
            @Override
            public void call(BaseCmdResponse baseCmdResponse) {
                sendDatatView.onSendData();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failure is only logged; the view is not called, so the screen shows nothing
                // when a send fails.
                Log.e("SendDanaData","throwable : "+throwable.toString());
            }
        });
    }

    public void unregisterCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(deviceId, callback);
    }

    /**
     * Registration is per device id. Each register should be paired with unregisterCallback using
     * the same id and the same callback object.
     */
    public void registerCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(deviceId,callback);
    }
}
