// Stand-in for the SDK's share service: the owner shares a device with another account (an invitation
// in that account's system messages) or cancels it, on the in-memory platform (com.velravik.sdk.stub.Platform).
package com.velravik.sdk.platform.service;

import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResult;
import com.velravik.sdk.stub.Platform;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import static com.velravik.sdk.stub.Platform.call;

public class ShareService {
    private static final ShareService INSTANCE = new ShareService();

    public static ShareService getInstance() {
        return INSTANCE;
    }

    /** action 1 shares, any other action cancels; each entry answers whether it was done. */
    public Observable<UserDeviceShareResult> shareOrCancelDevices(int requestId, final List<UserDeviceShareRequest.Share> shares) {
        return call(() -> {
            Platform p = Platform.get();
            String me = p.me();
            List<UserDeviceShareResult.UserDeviceShareResponseEntity> results = new ArrayList<>();
            for (UserDeviceShareRequest.Share share : shares) {
                UserDeviceShareResult.UserDeviceShareResponseEntity result = new UserDeviceShareResult.UserDeviceShareResponseEntity();
                try {
                    if (share.action == 1) {
                        p.share(me, share.user_name, share.device_id);
                    } else {
                        p.cancelShare(me, share.user_name, share.device_id);
                    }
                    result.isSuccessful = true;
                } catch (Throwable e) {
                    result.isSuccessful = false;
                }
                results.add(result);
            }
            UserDeviceShareResult result = new UserDeviceShareResult();
            result.setShareDevicesResult(results);
            return result;
        });
    }
}
