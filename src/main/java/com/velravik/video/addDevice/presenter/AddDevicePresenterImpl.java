/*
 * Drives the add-device screen. checkDevStatus asks the platform for a device's bind state and
 * calls the single view method that matches it. addDevice binds the device under an alias. Results
 * and errors from both calls reach the view on the Android main thread. Platform errors are shown
 * by their description, and other failures by the throwable's message. The two calls share no
 * state beyond the view.
 */
package com.velravik.video.addDevice.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.result.device.BindDeviceResult;
import com.velravik.sdk.platform.result.device.DeviceBindStateResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.addDevice.view.AddDeviceView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AddDevicePresenterImpl implements IAddDevicePresenter {

    /**
     * The same view receives every callback from both requests.
     */
    private final AddDeviceView mView;

    public AddDevicePresenterImpl(AddDeviceView view) {
        mView = view;
    }

    @Override
    public void checkDevStatus(final String deviceId) {
        // The bind state is requested with a fixed first argument of 1; observeOn moves only the
        // callbacks to the main thread, so each view method runs there.
        Velravik.get().getPlatformDeviceService().getDeviceBindState(1, deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceBindStateResult>() {
                    @Override
                    public void call(DeviceBindStateResult result) {
                        // The added state is checked before the online state, so an added device
                        // goes to the owner check even when it is offline. Only a device that is
                        // not added is judged on being online. For example, NOT_ADDED with SUSPEND
                        // goes to onDeviceOffline, because anything other than ONLINE counts as
                        // offline there.
                        if (result.getAddedState() != AddedState.NOT_ADDED) {
                            // The cached account name of the logged-in user is compared with the
                            // owner account.
                            String me = UserCache.getCache().getUser().getAccountName();
                            // equals is called on the cached name, so a null owner account gives
                            // false and the device is reported as added by someone else.
                            if (me.equals(result.getOwnerAccount())) {
                                mView.onDeviceAddedByMyself();
                            } else {
                                mView.onDeviceAddedByOther(deviceId, result.getOwnerAccount());
                            }
                        } else if (result.getOnlineType() != OnlineType.ONLINE) {
                            mView.onDeviceOffline(deviceId);
                        } else {
                            mView.onDeviceCanAdd(deviceId);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A PlatformApiError means the platform itself rejected the request, so
                        // its description is shown as the id being illegal. Any other throwable is
                        // reported as a failed check with its message.
                        if (throwable instanceof PlatformApiError) {
                            mView.onDeviceIdIllegal(((PlatformApiError) throwable).getErrorDescription());
                        } else {
                            mView.onDeviceStatusCheckFailed(throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public void addDevice(String deviceId, String alias) {
        // addDevice does not call checkDevStatus itself, so any order between the two calls is up
        // to the caller.
        Velravik.get().getPlatformDeviceService().bindDevice(1, deviceId, alias)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BindDeviceResult>() {
                    @Override
                    public void call(BindDeviceResult result) {
                        mView.onAddDevSuccess();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The same error split as the status check: the platform's description for
                        // a PlatformApiError, and otherwise getMessage, which can be null.
                        mView.onAddDevFailed(throwable instanceof PlatformApiError
                                ? ((PlatformApiError) throwable).getErrorDescription() : throwable.getMessage());
                    }
                });
    }
}
