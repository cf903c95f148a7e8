/*
 * Results from the hub security presenter: the guard mode that was read, and confirmation that a
 * mode was set.
 */
package com.velravik.video.setting.hubsecurity;

import com.velravik.sdk.iotdevice.func.hub.GuardModel;

public interface HubSecurityView {
    void onObtainGuardModel(GuardModel guardModel);

    void onControlGuardMode();
}
