/*
 * Robolectric tests that pin down the SDK's cache rules: what UserCache keeps across a re-init,
 * which acts here like an app restart, and how DeviceCache stores, finds, sorts and filters
 * devices, sub-devices included.
 */
package com.velravik.sdk;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SdkCacheRulesTest {

    @Test
    public void theSavedUserOutlivesARestartUntilLogout() {
        UserCache.getCache().saveUser("t", "bob@x.com", "pw1", "u1", true, 1);
        // After the restart, the current user is empty, but the latest-login record still keeps
        // the password and the login flag.
        UserCache.init(RuntimeEnvironment.getApplication());
        assertNull(UserCache.getCache().getUser().getAccountName());
        User last = UserCache.getCache().getLastestLoginUser();
        assertEquals("pw1", last.getPassword());
        assertTrue(last.isLogin());

        // After logout and restart, the account name is still remembered, but the login flag is
        // off.
        UserCache.getCache().logout();
        UserCache.init(RuntimeEnvironment.getApplication());
        assertEquals("bob@x.com", UserCache.getCache().getLastestLoginUser().getAccountName());
        assertFalse(UserCache.getCache().getLastestLoginUser().isLogin());
    }

    @Test
    public void devicesSortOnlineFirstThenOwnThenByAliasAndHubSubDevicesAreFound() {
        // The saved account "me" is the owner that the devices below are compared against.
        UserCache.getCache().saveUser("t", "me", "pw", "u", true, 1);
        Device zed = device("1", "Zed", "me", OnlineType.ONLINE);
        Device shared = device("2", "Alpha", "other", OnlineType.ONLINE);
        Device offline = device("3", "Able", "me", OnlineType.OFFLINE);
        Device able = device("4", "able", "me", OnlineType.ONLINE);
        Device sub = device("5", "Sub", "me", OnlineType.SUSPEND);
        DeviceCache.getInstance().setDevices(Arrays.asList(offline, shared, zed, able));
        DeviceCache.getInstance().setSubDevices("hub", Collections.singletonList(sub));

        List<Device> all = DeviceCache.getInstance().getAllDevices();
        DeviceHelper.sortVideoDevice(all, new DeviceHelper.DeviceComparator());
        // Online devices come first (able, zed, shared). Among these, the ones owned by "me" come
        // before the shared one, and they are ordered by alias without regard to case, since
        // "able" precedes "Zed". The offline device is last. The hub's sub-device is not in this
        // list.
        assertEquals(Arrays.asList(able, zed, shared, offline), all);
        // A sub-device is still found by id even though it is stored under its hub.
        assertSame(sub, DeviceCache.getInstance().getDevice("5"));
        // With these flags, only the two online devices owned by "me" come back, in the order they
        // were set, not sorted.
        assertEquals(Arrays.asList(zed, able), DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, true, false, true));
        // These flags return all five devices, the hub's sub-device among them.
        assertEquals(5, DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false, true, true).size());
    }

    private static Device device(String id, String alias, String owner, OnlineType online) {
        Device device = new Device();
        device.setDeviceId(id);
        device.setAlias(alias);
        device.setOwnerAccount(owner);
        device.setOnlineType(online);
        // Every helper device is an IPC, so the product type never filters one out.
        device.setProductTypes(new ArrayList<>(Collections.singletonList(ProductType.IPC)));
        return device;
    }
}
