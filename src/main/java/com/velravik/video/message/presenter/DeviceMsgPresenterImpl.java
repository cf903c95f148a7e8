/*
 * Loads a device's alarm push messages for display and turns each one into a WarningMessage with a
 * localized title. checkCloudInfo is the usual entry point: it first sets hasOpenedCloud and then
 * calls loadWarningMessage. For video devices the flag comes from zipping the device's cloud info
 * with a free-service state query; for other devices it is false. buildWarningMessage copies the
 * flag into every message, so the flag must be set before the load's mapping runs. Results and
 * errors reach the view on the main thread through a weak reference.
 */
package com.velravik.video.message.presenter;

import android.content.Context;
import android.content.res.Resources;

import app.VelravikApplication;

import com.velravik.sdk.cloud.v5.CloudService;
import com.velravik.sdk.cloud.v5.GetFreeServiceStateResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.v3.message.DoorbellAction;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.message.v4.GetPushMsgListResult;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.cloud.CloudHelper;
import com.velravik.video.cloud.model.CloudDetailState;
import com.velravik.video.cloud.model.DeviceCloudInfo;
import com.velravik.video.device.constant.AchieveType;
import com.velravik.video.message.model.WarningMessage;
import com.velravik.video.message.model.WarningMessageManager;
import com.velravik.video.message.view.DeviceMsgView;
import com.velravik.video.tv.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class DeviceMsgPresenterImpl implements DeviceMsgPresenter {

  /**
   * Held weakly so the presenter does not keep the view alive. Each callback rereads it and drops
   * the result if the view has been collected.
   */
  private WeakReference<DeviceMsgView> viewInterface;
  private Context context;
  private WarningMessageManager dataManager;
  /**
   * Written by checkCloudInfo and read by buildWarningMessage for every message. It is false until
   * checkCloudInfo runs, so a direct loadWarningMessage call before that marks every message as
   * cloud not opened.
   */
  private boolean hasOpenedCloud;

  public DeviceMsgPresenterImpl(DeviceMsgView viewInterface, Context context) {
    this.viewInterface = new WeakReference<>(viewInterface);
    this.dataManager = WarningMessageManager.getInstance();
    this.context = context;
  }


  @Override
  public void loadWarningMessage(String deviceId, long time, int count) {
    // Delivery moves to the main thread before map, so the filtering, sorting and getWarnMsgDesc
    // resource lookups all run there. time and count are passed to the manager unchanged.
    dataManager.getMessageListFromApi(71, deviceId, time, count).observeOn(AndroidSchedulers.mainThread())
        .map(new Func1<GetPushMsgListResult, List<WarningMessage>>() {
          @Override
          public List<WarningMessage> call(GetPushMsgListResult getPushMsgListResult) {
            List<WarningMessage> messages = new ArrayList<WarningMessage>();
            // A null result or a null message list gives an empty list, which still goes to the
            // view and is not treated as an error.
            if (getPushMsgListResult != null) {
              if (getPushMsgListResult.getMsgs() != null) {
                for (PushMsg pushMsg : getPushMsgListResult.getMsgs()) {
                  // VISITOR messages are left out; every other type, including a null type, gets a
                  // WarningMessage.
                  if (pushMsg.getMsgType() != PushMsgType.VISITOR) {
                    messages.add(buildWarningMessage(pushMsg));
                  }
                }
              }
            }
            // The order is whatever WarningMessage's own comparison defines.
            Collections.sort(messages);
            return messages;
          }
        }).subscribe(new Action1<List<WarningMessage>>() {
          @Override
          public void call(List<WarningMessage> warningMessages) {
            if (viewInterface.get() != null) {
              viewInterface.get().onLoadWarningMessage(warningMessages);
            }
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            if (viewInterface.get() != null) {
              // Only the throwable's message text is passed on, and that text may be null.
              viewInterface.get().onHandleFailed(throwable.getMessage());
            }
          }
        });
  }


  @Override
  public void checkCloudInfo(final String device_id) {
    Device device = DeviceCache.getInstance().getDevice(device_id);
    //视频设备先检查云服务是否开通
    if (DeviceHelper.isVideoDevice(device)) {
      // zip emits once, after both the server-only cloud info and the free-service state have
      // arrived. If either request fails, the error branch runs instead, so one failed request
      // means no cloud.
      Observable.zip(CloudHelper.getCloudInfoByDevice(device, AchieveType.SERVER_ONLY),
          CloudService.getInstance().getFreeServiceState(333), new Func2<DeviceCloudInfo, GetFreeServiceStateResult, WrapDeviceCloudInfo>() {
            @Override
            public WrapDeviceCloudInfo call(DeviceCloudInfo deviceCloudInfo, GetFreeServiceStateResult getFreeServiceStateResult) {
              // The free-service flag is true only when the returned state equals 0. The success
              // handler reads only deviceCloudInfo to decide about the cloud.
              return new WrapDeviceCloudInfo(deviceCloudInfo, getFreeServiceStateResult.getState() == 0);
            }
          }).subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<WrapDeviceCloudInfo>() {
        @Override
        public void call(WrapDeviceCloudInfo wrapDeviceCloudInfo) {
          // Cloud counts as opened for exactly two states, OPENED_NORMAL and NEAR_EXPIRE; any
          // other state gives false.
          hasOpenedCloud = Arrays.asList(CloudDetailState.OPENED_NORMAL, CloudDetailState.NEAR_EXPIRE).contains(wrapDeviceCloudInfo.deviceCloudInfo.getCloudState());
          // The flag is assigned before the load, so messages built by this load carry it. The
          // time passed is now plus 10 * 60 * 1000 = 600,000 ms, ten minutes past the current
          // clock, with a count of 30.
          loadWarningMessage(device_id, System.currentTimeMillis() + 10 * 60 * 1000, 30);
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          hasOpenedCloud = false;//出错就认为没开云服务
          loadWarningMessage(device_id, System.currentTimeMillis() + 10 * 60 * 1000, 30);
        }
      });
    } else {
      // Non-video devices skip both cloud requests and load at once with the flag cleared.
      hasOpenedCloud = false;
      loadWarningMessage(device_id, System.currentTimeMillis() + 10 * 60 * 1000, 30);
    }
  }

  /**
   * Copies the push message's id, creation time and device id, adds the localized title, and
   * records hasOpenedCloud as it stands when the mapping runs.
   */
  private WarningMessage buildWarningMessage(PushMsg pushMsg) {
    WarningMessage warningMsg = new WarningMessage();
    warningMsg.setPushMsg(pushMsg);
    warningMsg.setId(pushMsg.getPushId());
    warningMsg.setUtcTime(pushMsg.getCreateTime());
    warningMsg.setDeviceId(pushMsg.getDeviceId());
    warningMsg.setMsgTitle(getWarnMsgDesc(pushMsg));
    warningMsg.setCloudOpened(hasOpenedCloud);
    return warningMsg;
  }

  /**
   * Static and reads resources through the application, so it needs no presenter instance. A null
   * type, or any type not listed, gives the generic other text; only DOOR_BELL_PUSH looks at
   * anything besides the type.
   */
  public static String getWarnMsgDesc(PushMsg pushMsg) {
    Resources res = VelravikApplication.get().getResources();
    StringBuilder sb = new StringBuilder();
    if (pushMsg.getMsgType() != null) {
      switch (pushMsg.getMsgType()) {
        case MOTION:
          sb.append(res.getString(R.string.warn_message_motion));
          break;
        case SOUND:
          sb.append(res.getString(R.string.warn_message_sound));
          break;
        case INFRARED:
          sb.append(res.getString(R.string.warn_message_infrared));
          break;
        case OTHER:
          sb.append(res.getString(R.string.warn_message_other));
          break;
        case HUMAM_INDUCTION:
          sb.append(res.getString(R.string.warn_message_human_induction));
          break;
        case SMOKE_DETECTOR:
          sb.append(res.getString(R.string.warn_message_smoke));
          break;
        case DOOR_MAGNETIC_OPEN:
          sb.append(res.getString(R.string.warn_message_menci_open));
          break;
        case GLASS_BROKEN:
          sb.append(res.getString(R.string.warn_message_glass_broken));
          break;
        case DOOR_BELL_PUSH:
          // An unlocked doorbell push shows who answered: for a reporter name N the text is N, a
          // space, then the answered string. Any other doorbell action shows the missed-call text.
          if (pushMsg.getDoorBellAction() == DoorbellAction.UNLOCK) {
            sb.append(pushMsg.getReporterAccLikeName()).append(" ").append(res.getString(R.string.warn_message_answered));
          } else {
            sb.append(res.getString(R.string.warn_message_missed_call));
          }
          break;
        case LOW_BATTERY:
          sb.append(res.getString(R.string.warn_message_low_battery));
          break;
        case PASSWD_INCORRECT:
          sb.append(res.getString(R.string.warn_message_wrong_password));
          break;
        case SOS:
          sb.append(res.getString(R.string.warn_message_sos));
          break;
        case WATERLOGGING:
          sb.append(res.getString(R.string.warn_message_water_stains));
          break;
        case DEV_OFFLINE:
          sb.append(res.getString(R.string.warn_message_offline));
          break;
        case DEV_ONLINE:
          sb.append(res.getString(R.string.warn_message_online));
          break;
        case BATTERY_POWERED:
          sb.append(res.getString(R.string.warn_message_battery_powered));
          break;
        case SENSOR_DETECT:
          sb.append(res.getString(R.string.warn_message_sensor));
          break;
        case VLOST:
          sb.append(res.getString(R.string.warn_message_video_lost));
          break;
        case VMASK:
          sb.append(res.getString(R.string.warn_message_video_block));
          break;
        case DISKFULL:
          sb.append(res.getString(R.string.warn_message_disk_full));
          break;
        case DISKERR:
          sb.append(res.getString(R.string.warn_message_disk_error));
          break;
        case DISK_NO_FORMAT:
          sb.append(res.getString(R.string.warn_message_disk_not_formatted));
          break;
        case GARAGE_DOOR_TOGGLE:
          sb.append(res.getString(R.string.warn_message_garage_state_change));
          break;
        case GARAGE_DOOR_CLOSE:
          sb.append(res.getString(R.string.warn_message_garage_close));
          break;
        case GARAGE_DOOR_OPEN:
          sb.append(res.getString(R.string.warn_message_garage_open));
          break;
        case SYSTEM:
          sb.append(res.getString(R.string.warn_message_device_sys_msg));
          break;
        case DOOR_MAGNETIC_CLOSE:
          sb.append(res.getString(R.string.warn_message_menci_close));
          break;
        case SENSOR_BELL_PUSH:
          sb.append(res.getString(R.string.warn_message_sensorbell_press));
          break;
        default:
          sb.append(res.getString(R.string.warn_message_other));
          break;
      }
    } else {
      sb.append(res.getString(R.string.warn_message_other));
    }
    return sb.toString();
  }

  /**
   * Pairs the results of the two zipped requests so a single value travels to the subscriber.
   */
  public static class WrapDeviceCloudInfo {

    public DeviceCloudInfo deviceCloudInfo;
    public boolean freeCloudServiceAvailable;//是否启用免费云存储服务

    public WrapDeviceCloudInfo(DeviceCloudInfo deviceCloudInfo, boolean freeCloudServiceAvailable) {
      this.deviceCloudInfo = deviceCloudInfo;
      this.freeCloudServiceAvailable = freeCloudServiceAvailable;
    }
  }
}
