// Stand-in for the cloud platform's servers and the simulated LAN behind the SDK's services:
// one in-memory world (accounts, bound devices, messages, the cameras) per Velravik instance.
package com.velravik.sdk.stub;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.velravik.push.PushHub;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.throwable.PlatformApiError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import rx.Observable;

public class Platform {
    public static final String PRODUCER = "Velravik";
    private static Velravik owner;
    private static Platform instance;

    public static class Account {
        public String name, password, nickname, portrait;
        PushStatus push = PushStatus.OPEN;
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();
    private String session;
    private final Map<String, Camera> cameras = new LinkedHashMap<>();
    private final List<PushMsg> alarms = new ArrayList<>();
    private final List<SdkBaseSysMsg> sysMsgs = new ArrayList<>();
    private final Map<String, String> sysMsgAccount = new HashMap<>();
    private final List<String> readMsgs = new ArrayList<>();
    private int seq;

    private Platform() {
        List<ProductType> ipc = Collections.singletonList(ProductType.IPC);
        add(new Camera("IPC10001", "Living room", Color.rgb(70, 130, 180), null, true, DeviceType.IPC, ipc,
                Feature.SUPPORT_SD, Feature.SUPPORT_CLOUD_STORAGE, Feature.SUPPORT_MIC, Feature.SUPPORT_SPEAKER,
                Feature.SUPPORT_TWO_WAY_TALK, Feature.SUPPORT_DETECTION_MOTION, Feature.SUPPORT_DETECTION_VOICE,
                Feature.SUPPORT_UPGRADE));
        add(new Camera("FISH10002", "Hall fisheye", Color.rgb(60, 150, 90), null, true, DeviceType.IPC, ipc,
                Feature.FISH_EYE, Feature.SUPPORT_SD, Feature.SUPPORT_CLOUD_STORAGE, Feature.SUPPORT_DETECTION_MOTION,
                Feature.SUPPORT_UPGRADE));
        add(new Camera("NVR10003", "Recorder", Color.rgb(120, 90, 160), null, true, DeviceType.NVR,
                Collections.singletonList(ProductType.NVR), Feature.SUPPORT_SD, Feature.SUPPORT_DETECTION_MOTION));
        add(new Camera("HUB10004", "Hub", Color.rgb(200, 140, 40), null, true, DeviceType.IPC,
                Collections.singletonList(ProductType.HUB), Feature.SUPPORT_UPGRADE));
        add(new Camera("HUB10004-01", "Hub camera 1", Color.rgb(180, 80, 60), "HUB10004", true, DeviceType.IPC, ipc,
                Feature.SUPPORT_SD, Feature.SUPPORT_DETECTION_MOTION));
        add(new Camera("NAS10005", "NAS", Color.rgb(90, 90, 90), null, true, DeviceType.IPC,
                Collections.singletonList(ProductType.NAS_DEVICE), Feature.TRANSMISSION_ADV));
        add(new Camera("GAR10006", "Garage door", Color.rgb(150, 110, 70), null, true, DeviceType.IPC,
                Collections.singletonList(ProductType.VISUAL_GARAGE_DOOR), Feature.SUPPORT_DETECTION_MOTION));
        add(new Camera("BAT10007", "Garden battery", Color.rgb(40, 160, 160), null, true, DeviceType.IPC, ipc,
                Feature.TRANSMISSION_ADV, Feature.SUPPORT_BATTERY, Feature.SUPPORT_SUSPEND, Feature.SUPPORT_PIR, Feature.SUPPORT_SD,
                Feature.SUPPORT_DETECTION_MOTION));
        add(new Camera("IPC10008", "Porch", Color.rgb(130, 130, 60), null, false, DeviceType.IPC, ipc,
                Feature.SUPPORT_SD, Feature.SUPPORT_DETECTION_MOTION));
    }

    private void add(Camera camera) {
        cameras.put(camera.id, camera);
    }

    public static synchronized Platform get() {
        if (instance == null || owner != Velravik.get()) {
            owner = Velravik.get();
            instance = new Platform();
        }
        return instance;
    }

    public interface Work<T> {
        T run() throws Throwable;
    }

    /** Runs a platform call when it is subscribed; a thrown PlatformApiError reaches onError. */
    public static <T> Observable<T> call(final Work<T> work) {
        return Observable.defer(() -> {
            try {
                return Observable.just(work.run());
            } catch (Throwable t) {
                return Observable.error(t);
            }
        });
    }

    public static PlatformApiError error(int code, String description) {
        return new PlatformApiError(code, description);
    }

    /** The camera's current picture, or the SD recording's at timeMillis (> 0); null when none. */
    public static Bitmap frame(String deviceId, long timeMillis) {
        Camera camera = get().cameras.get(deviceId);
        if (camera == null || !camera.isOnline() || (timeMillis > 0 && !camera.hasRecordingAt(timeMillis))) {
            return null;
        }
        return timeMillis > 0 ? recording(deviceId) : picture(camera.color);
    }

    /** The picture of the camera's recordings (SD card or cloud), whatever its state; null when unknown. */
    public static Bitmap recording(String deviceId) {
        Camera camera = get().camera(deviceId);
        return camera == null ? null : picture(Color.rgb(Color.red(camera.color) / 2, Color.green(camera.color) / 2,
                Color.blue(camera.color) / 2));
    }

    private static Bitmap picture(int color) {
        Bitmap bitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    public synchronized Camera camera(String deviceId) {
        return cameras.get(deviceId);
    }

    public synchronized List<Camera> cameras() {
        return new ArrayList<>(cameras.values());
    }

    public Camera knownCamera(String deviceId) throws PlatformApiError {
        Camera camera = camera(deviceId);
        if (camera == null) {
            throw error(2001, "Illegal device id: " + deviceId);
        }
        return camera;
    }

    // ---- accounts

    public synchronized String me() throws PlatformApiError {
        if (session == null) {
            throw error(1001, "Not logged in");
        }
        return session;
    }

    public synchronized Account account(String name) throws PlatformApiError {
        Account account = accounts.get(name);
        if (account == null) {
            throw error(1002, "The account " + name + " does not exist");
        }
        return account;
    }

    public synchronized void sendCode(String account, VerifyType type) throws PlatformApiError {
        if (account == null || account.isEmpty()) {
            throw error(1003, "The account is empty");
        }
        if (type == VerifyType.USER_REGIST_VERIFY && accounts.containsKey(account)) {
            throw error(1004, "The account " + account + " is already registered");
        }
        if (type == VerifyType.USER_FIND_PWD_VERIFY) {
            account(account);
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(type + account, code);
        Log.i("VerifyCode", account + " " + type + " " + code);
    }

    public synchronized void checkCode(String account, String code, VerifyType type) throws PlatformApiError {
        if (code == null || !code.equals(codes.get(type + account))) {
            throw error(1005, "The verify code is wrong");
        }
    }

    public synchronized void setPassword(String account, String password, String code, VerifyType type) throws PlatformApiError {
        checkCode(account, code, type);
        if (password == null || password.isEmpty()) {
            throw error(1006, "The password is empty");
        }
        Account a;
        if (type == VerifyType.USER_REGIST_VERIFY) {
            if (accounts.containsKey(account)) {
                throw error(1004, "The account " + account + " is already registered");
            }
            a = new Account();
            a.name = account;
            a.nickname = account;
            accounts.put(account, a);
        } else {
            a = account(account);
        }
        a.password = password;
        codes.remove(type + account);
    }

    public synchronized void login(String account, String password) throws PlatformApiError {
        if (!account(account).password.equals(password)) {
            throw error(1007, "Wrong password");
        }
        session = account;
    }

    public synchronized void logout() {
        session = null;
    }

    public synchronized boolean isPushOpen(String account) {
        Account a = accounts.get(account);
        return a != null && a.push == PushStatus.OPEN;
    }

    public static List<CountryCode> countryCodes() {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        String mine = Locale.getDefault().getCountry();
        if (!util.getSupportedRegions().contains(mine)) {
            mine = "US";
        }
        List<CountryCode> list = new ArrayList<>();
        for (String region : util.getSupportedRegions()) {
            CountryCode code = new CountryCode();
            code.setRegionCode(region);
            code.setPhoneCode(String.valueOf(util.getCountryCodeForRegion(region)));
            code.setRegionName(new Locale("", region).getDisplayCountry());
            code.setFlagUrl("");
            code.setDefault(region.equals(mine));
            list.add(code);
        }
        Collections.sort(list, new Comparator<CountryCode>() {
            @Override
            public int compare(CountryCode a, CountryCode b) {
                return a.getRegionName().compareTo(b.getRegionName());
            }
        });
        return list;
    }

    // ---- devices

    public synchronized List<Device> devices(String account, String hubId) {
        List<Device> list = new ArrayList<>();
        for (Camera camera : cameras.values()) {
            if ((account.equals(camera.owner) || camera.sharers.contains(account))
                    && (hubId == null || hubId.equals(camera.hubId))) {
                list.add(device(camera));
            }
        }
        return list;
    }

    public Device device(Camera camera) {
        Device device = new Device();
        device.setDeviceId(camera.id);
        device.setAlias(camera.alias);
        device.setLikename(camera.alias);
        device.setOwnerAccount(camera.owner);
        device.setHubDeviceId(camera.hubId);
        device.setProductTypes(new ArrayList<>(camera.productTypes));
        device.setOnlineType(camera.onlineType);
        device.setDeviceType(camera.deviceType);
        device.setFeatures(new ArrayList<>(camera.features));
        return device;
    }

    public synchronized void bind(String account, String deviceId, String alias) throws PlatformApiError {
        Camera camera = knownCamera(deviceId);
        if (camera.owner != null) {
            throw error(2002, "The device is already added by " + camera.owner);
        }
        if (!camera.isOnline()) {
            throw error(2003, "The device is offline");
        }
        camera.owner = account;
        camera.alias = alias == null || alias.isEmpty() ? camera.name : alias;
        for (Camera sub : cameras.values()) {
            if (deviceId.equals(sub.hubId)) {
                sub.owner = account;
                sub.alias = sub.name;
            }
        }
    }

    public synchronized Camera owned(String account, String deviceId) throws PlatformApiError {
        Camera camera = knownCamera(deviceId);
        if (!account.equals(camera.owner)) {
            throw error(2004, "The device is not yours");
        }
        return camera;
    }

    public synchronized void unbind(String account, String deviceId) throws PlatformApiError {
        Camera camera = knownCamera(deviceId);
        if (!camera.sharers.remove(account)) {
            owned(account, deviceId);
            for (Camera c : cameras.values()) {
                if (c == camera || deviceId.equals(c.hubId)) {
                    c.owner = null;
                    c.alias = null;
                    c.sharers.clear();
                }
            }
        }
    }

    /** A hub in pairing mode finds a new sub-device, which joins the hub owner's devices. */
    public synchronized Camera pairSubDevice(Camera hub) {
        int n = 1;
        while (cameras.containsKey(hub.id + String.format(Locale.US, "-%02d", n))) {
            n++;
        }
        Camera sub = new Camera(hub.id + String.format(Locale.US, "-%02d", n), "Hub camera " + n,
                Color.rgb(180, 80 + 20 * n % 160, 60), hub.id, true, DeviceType.IPC,
                Collections.singletonList(ProductType.IPC), Feature.SUPPORT_SD, Feature.SUPPORT_DETECTION_MOTION);
        sub.owner = hub.owner;
        sub.alias = sub.name;
        sub.sharers.addAll(hub.sharers);
        add(sub);
        return sub;
    }

    // ---- messages

    public void postAlarm(Camera camera, PushMsgType type) {
        PushMsg msg = new PushMsg();
        List<String> receivers = new ArrayList<>();
        synchronized (this) {
            if (camera.owner == null) {
                return;
            }
            msg.setPushId("P" + (++seq));
            msg.setMsgType(type);
            msg.setCreateTime(System.currentTimeMillis());
            msg.setDeviceId(camera.id);
            msg.setAlarmDeviceId(camera.id);
            alarms.add(msg);
            receivers.add(camera.owner);
            receivers.addAll(camera.sharers);
        }
        for (String account : receivers) {
            PushHub.onAlarmMessage(account, msg);
        }
    }

    /** The device's alarm messages created at or before time, newest first, at most count. */
    public synchronized List<PushMsg> alarms(String deviceId, long time, int count) {
        List<PushMsg> list = new ArrayList<>();
        for (int i = alarms.size() - 1; i >= 0 && list.size() < count; i--) {
            PushMsg msg = alarms.get(i);
            if (msg.getDeviceId().equals(deviceId) && msg.getCreateTime() <= time) {
                list.add(msg);
            }
        }
        return list;
    }

    public void postSysMsg(String account, SdkBaseSysMsg msg) {
        synchronized (this) {
            msg.msgId = "S" + (++seq);
            msg.createTime = System.currentTimeMillis();
            sysMsgs.add(msg);
            sysMsgAccount.put(msg.msgId, account);
        }
        PushHub.onSysMessage(account, msg);
    }

    public synchronized List<SdkBaseSysMsg> sysMsgs(String account, long time, int count) {
        List<SdkBaseSysMsg> list = new ArrayList<>();
        for (int i = sysMsgs.size() - 1; i >= 0 && list.size() < count; i--) {
            SdkBaseSysMsg msg = sysMsgs.get(i);
            if (account.equals(sysMsgAccount.get(msg.msgId)) && msg.createTime <= time) {
                list.add(msg);
            }
        }
        return list;
    }

    public synchronized void markRead(String account, String msgId) {
        if (account.equals(sysMsgAccount.get(msgId)) && !readMsgs.contains(msgId)) {
            readMsgs.add(msgId);
        }
    }

    public synchronized boolean isRead(String msgId) {
        return readMsgs.contains(msgId);
    }

    public SdkShareSysMsg shareMsg(Camera camera, String sender, String receiver, ShareActionType type) {
        SdkShareSysMsg msg = new SdkShareSysMsg();
        msg.msgType = SdkSysMsgType.DEVICE_SHARE;
        msg.deviceId = camera.id;
        msg.deviceName = camera.alias;
        msg.senderName = sender;
        msg.receiverName = receiver;
        msg.shareType = type;
        return msg;
    }

    /** The owner invites another account to the device. */
    public void share(String owner, String receiver, String deviceId) throws PlatformApiError {
        Camera camera;
        synchronized (this) {
            account(receiver);
            camera = owned(owner, deviceId);
            if (owner.equals(receiver) || camera.sharers.contains(receiver)) {
                throw error(3001, "The device is already shared with " + receiver);
            }
        }
        SdkShareSysMsg msg = shareMsg(camera, owner, receiver, ShareActionType.OWN_SHARE_DEVICE);
        msg.status = SdkShareSysMsg.Status.UNHANDLED;
        postSysMsg(receiver, msg);
    }

    public void cancelShare(String owner, String receiver, String deviceId) throws PlatformApiError {
        Camera camera;
        synchronized (this) {
            camera = owned(owner, deviceId);
            if (!camera.sharers.remove(receiver)) {
                throw error(3002, "The device is not shared with " + receiver);
            }
        }
        postSysMsg(receiver, shareMsg(camera, owner, receiver, ShareActionType.OWNER_CANNEL_SHARE));
    }

    /** The receiver answers an invitation: agree adds the device to the receiver's devices. */
    public void answerShare(String account, String deviceId, String msgId, boolean agree) throws PlatformApiError {
        SdkShareSysMsg invitation = null;
        Camera camera;
        synchronized (this) {
            for (SdkBaseSysMsg msg : sysMsgs) {
                if (msg.msgId.equals(msgId) && msg instanceof SdkShareSysMsg && account.equals(sysMsgAccount.get(msgId))) {
                    invitation = (SdkShareSysMsg) msg;
                }
            }
            if (invitation == null || invitation.status != SdkShareSysMsg.Status.UNHANDLED
                    || !invitation.deviceId.equals(deviceId)) {
                throw error(3003, "The invitation is not valid");
            }
            camera = knownCamera(deviceId);
            if (!invitation.senderName.equals(camera.owner)) {
                invitation.status = SdkShareSysMsg.Status.TIMEOUT;
                throw error(3003, "The invitation is not valid");
            }
            invitation.status = agree ? SdkShareSysMsg.Status.AGREED : SdkShareSysMsg.Status.REFUSED;
            if (agree) {
                for (Camera c : cameras.values()) {
                    if (c == camera || deviceId.equals(c.hubId)) {
                        c.sharers.add(account);
                    }
                }
            }
        }
        postSysMsg(camera.owner, shareMsg(camera, account, camera.owner,
                agree ? ShareActionType.RECIEVER_ACCEPT : ShareActionType.RECIEVER_REFUSE));
    }

    public synchronized void setPush(String account, PushStatus status) throws PlatformApiError {
        account(account).push = status;
    }

    public synchronized PushStatus push(String account) throws PlatformApiError {
        return account(account).push;
    }

    /** The newest firmware the platform knows for the device. */
    public synchronized String latestFirmware(String deviceId) {
        Camera camera = cameras.get(deviceId);
        return camera == null || !camera.features.contains(Feature.SUPPORT_UPGRADE) ? null : "V1.1.0";
    }
}
