// Stand-in for the SDK's callback dispatcher: the extended data channel of the devices on the
// simulated LAN (com.velravik.sdk.stub.Camera); data a device sends reaches the callbacks on the main thread.
package com.velravik.sdk.device.callback;

import android.os.Handler;
import android.os.Looper;

import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallbackDispatcher {
    private final ExtendDispatcher extendDispatcher = new ExtendDispatcher();

    public ExtendDispatcher extendDispatcher() {
        return extendDispatcher;
    }

    public static class ExtendDispatcher {
        private final Map<String, List<OnExtendDataCallback>> callbacks = new HashMap<>();

        public synchronized void register(String deviceId, OnExtendDataCallback callback) {
            if (!callbacks.containsKey(deviceId)) {
                callbacks.put(deviceId, new ArrayList<OnExtendDataCallback>());
            }
            if (!callbacks.get(deviceId).contains(callback)) {
                callbacks.get(deviceId).add(callback);
            }
        }

        public synchronized void unregister(String deviceId, OnExtendDataCallback callback) {
            if (callbacks.containsKey(deviceId)) {
                callbacks.get(deviceId).remove(callback);
            }
        }

        /** A device sends data on its extended data channel. */
        public void dispatch(final String deviceId, final byte[] data) {
            final List<OnExtendDataCallback> list;
            synchronized (this) {
                list = callbacks.containsKey(deviceId) ? new ArrayList<>(callbacks.get(deviceId)) : new ArrayList<OnExtendDataCallback>();
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                for (OnExtendDataCallback callback : list) {
                    callback.onRecieve(deviceId, MsgType.EXTEND_DATA, data);
                }
            });
        }
    }
}
