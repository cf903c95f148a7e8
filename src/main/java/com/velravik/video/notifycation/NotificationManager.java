/*
 * Turns alarm push messages and system messages into Android status-bar notifications through one
 * lazily created instance. The notify methods forward to the show methods, which build a
 * NotificationCompat notification and use isAppBeKilled to choose what a tap opens. They wrap that
 * in a PendingIntent whose request code equals the notification id, then post it. Ids are fixed
 * per category, so a newer notification of the same category replaces the earlier one instead of
 * stacking. cancelAllNotifications removes every notification this app has posted.
 */
package com.velravik.video.notifycation;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;

import app.VelravikApplication;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.video.account.activity.LoginActivity;
import com.velravik.video.message.model.WarningMessageType;
import com.velravik.video.message.presenter.SystemMessagePresenterImpl;
import com.velravik.video.preference.GlobalPrefs;
import com.velravik.video.tv.R;

/**
 * 推送消息处理器管理类(用于消息通知)
 */
public class NotificationManager {
    private NotificationManager() {
    }

    /**
     * volatile makes sure a thread reading mInstance outside the lock never sees a partly
     * constructed object, which double-checked locking needs.
     */
    private volatile static NotificationManager mInstance;

    /**
     * The first null check skips locking once the instance exists. The second check inside the
     * lock stops two threads that both passed the first check from each creating an instance.
     */
    public static NotificationManager getInstance() {
        if (mInstance == null) {
            synchronized (NotificationManager.class) {
                if (mInstance == null) {
                    mInstance = new NotificationManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 消息号
     */
    // 正常报警推送消息id
    private static final int NORMAL_PUSH_MSG_ID = 1001;
    // 烟雾报警推送消息id
    private static final int SMOKE_PUSH_MSG_ID = 1002;
    // 门磁报警推送消息id
    private static final int DOOR_PUSH_MSG_ID = 1003;
    // 微分享系统消息id
    private static final int SYS_SHARE_MSG_ID = 1004;
    // 支付系统消息id
    private static final int SYS_PAY_MSG_ID = 1005;

    /**
     * 消息通知
     */
    public void notifyAlarmMsg(PushMsg pushMsg) {
        showAlarmMsgNotification(pushMsg);
    }

    public void notifySysMsg(SdkBaseSysMsg sysMsg) {
        showSysMsgNotification(sysMsg);
    }

    public void showAlarmMsgNotification(PushMsg pushMsg) {
        // The stored value is searched as plain text with contains, so the notification is skipped
        // whenever the alarm's device id appears anywhere in it.
        String closeAlarmDeviceID = GlobalPrefs.getPreferences(VelravikApplication.mContext)
                .getCloseAlarmDeviceId();
        //将设备ID传入，判断是否需要提醒
        if (!closeAlarmDeviceID.contains(pushMsg.getAlarmDeviceId())) {

            NotificationCompat.Builder builder = new NotificationCompat.Builder(VelravikApplication.get());
            builder.setAutoCancel(true);
            // The same string resource supplies both the title and the ticker set further down.
            int stringId = WarningMessageType.getWarningMessageType(pushMsg).getRInt();
            builder.setContentTitle(VelravikApplication.get().getString(stringId));
            // Content text falls back in order: the cached device's alias, or its device id when
            // the alias is null; then the stored device's likename from DeviceDao; then
            // pushMsg.getDeviceId().
            Device cachedDevice = DeviceCache.getInstance().getDevice(pushMsg.getAlarmDeviceId());
            if (cachedDevice != null) {
                builder.setContentText(cachedDevice.getAlias() != null ? cachedDevice.getAlias() : cachedDevice.getDeviceId());
            } else {
                Device storedDevice = DeviceDao.getInstance().findDeviceById(pushMsg.getAlarmDeviceId());
                if (storedDevice != null) {
                    builder.setContentText(storedDevice.getLikename());
                } else {
                    builder.setContentText(pushMsg.getDeviceId());
                }
            }
            builder.setTicker(VelravikApplication.get().getString(stringId));
            builder.setSmallIcon(R.drawable.messages_unknown);
            Intent msgIntent = new Intent();
            // With isAppBeKilled true, a tap opens LoginActivity as a launcher entry and carries
            // no device id. Otherwise the implicit action, restricted to this package by
            // setPackage, carries DeviceId for the alarm.
            if (isAppBeKilled()) {
                msgIntent.setAction(Intent.ACTION_MAIN);
                msgIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                msgIntent.setClass(VelravikApplication.get(), LoginActivity.class);
            } else {
                msgIntent.setAction("velravik.video.pushmsg");
                msgIntent.setPackage(VelravikApplication.get().getPackageName());
                msgIntent.putExtra("DeviceId", pushMsg.getAlarmDeviceId());
            }
            // CLEAR_TOP finishes any activities above an existing instance of the target in its
            // task, so the tap brings that instance forward.
            msgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK  | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // For example, SMOKE_DETECTOR gives 1002, either door magnetic type gives 1003, and
            // anything else gives 1001.
            int notifyId = generatePushMsgNotifyId(pushMsg.getMsgType());
            // The notification id is the request code, so each notification keeps its own
            // PendingIntent and opens with its own DeviceId.
            PendingIntent pt = PendingIntent.getActivity(VelravikApplication.get(), notifyId , msgIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
            // request code, so a repeated alarm of one category opens with the newest DeviceId.
            builder.setContentIntent(pt);
            android.app.NotificationManager nm = (android.app.NotificationManager) VelravikApplication.get()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Notification nf = builder.build();
            nf.defaults = Notification.DEFAULT_ALL;//添加声音和震动提醒，必须在build之后赋值
            // Posting with an id already on screen replaces that notification rather than adding a
            // second one.
            nm.notify(notifyId, nf);
        }
    }

    /**
     * The text from SystemMessagePresenterImpl.messageContent serves as both the content text and
     * the ticker. The title is always the generic system-message string.
     */
    public void showSysMsgNotification(SdkBaseSysMsg sysMsg) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(VelravikApplication.get());
        builder.setAutoCancel(true);
        builder.setContentTitle(VelravikApplication.get().getString(R.string.msg_system_type));
        String messageContent = SystemMessagePresenterImpl.messageContent(sysMsg);
        builder.setContentText(messageContent);
        builder.setSmallIcon(R.drawable.messages_unknown);
        builder.setTicker(messageContent);
        Intent msgIntent = new Intent();
        // As for an alarm, when isAppBeKilled holds a tap opens LoginActivity as a launcher entry.
        if (isAppBeKilled()) {
            msgIntent.setAction(Intent.ACTION_MAIN);
            msgIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            msgIntent.setClass(VelravikApplication.get(), LoginActivity.class);
        } else {
            msgIntent.setAction("velravik.video.sysmsg");
            msgIntent.setPackage(VelravikApplication.get().getPackageName());
        }
        msgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A share message uses request code 1004, and every other system message uses 1005.
        int notifyId = sysMsg instanceof SdkShareSysMsg ? SYS_SHARE_MSG_ID : SYS_PAY_MSG_ID;
        PendingIntent pt = PendingIntent.getActivity(VelravikApplication.get(), notifyId , msgIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pt);
        android.app.NotificationManager nm = (android.app.NotificationManager) VelravikApplication.get()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification nf = builder.build();
        nf.defaults = Notification.DEFAULT_ALL;//添加声音和震动提醒，必须在build之后赋值
        // Only share and pay messages are posted. Any other SdkBaseSysMsg subtype is built here
        // but never shown.
        if (sysMsg instanceof SdkShareSysMsg) {
            nm.notify(SYS_SHARE_MSG_ID, nf);
        } else if (sysMsg instanceof SdkPaySysMsg) {
            nm.notify(SYS_PAY_MSG_ID, nf);
        }
    }

    /**
     * 取消当前应用的所有的notification
     */
    public void cancelAllNotifications() {
        android.app.NotificationManager nm = (android.app.NotificationManager) VelravikApplication.get()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    /**
     * True when the current cached user's account name is null or empty, yet the latest login user
     * still reports isLogin.
     */
    private boolean isAppBeKilled() {
        return TextUtils.isEmpty(UserCache.getCache().getUser().getAccountName()) &&
                UserCache.getCache().getLastestLoginUser().isLogin();
    }

    /**
     * 根据报警消息类型生成通知消息id
     *
     * @param pushMsgType 报警消息类型
     * @return 通知消息id
     */
    private int generatePushMsgNotifyId(PushMsgType pushMsgType) {
        // Starts at the normal id, which stays for every type other than smoke and the two door
        // magnetic types.
        int id = NORMAL_PUSH_MSG_ID;
        if (pushMsgType == PushMsgType.SMOKE_DETECTOR) {
            id = SMOKE_PUSH_MSG_ID;
        } else if (pushMsgType == PushMsgType.DOOR_MAGNETIC_OPEN || pushMsgType == PushMsgType.DOOR_MAGNETIC_CLOSE) {
            id = DOOR_PUSH_MSG_ID;
        }
        return id;
    }
}
