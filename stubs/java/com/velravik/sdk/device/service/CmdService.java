// Stand-in for the SDK's command channel to the cameras: each command is answered by the camera on the
// simulated LAN (com.velravik.sdk.stub.Camera), which keeps what is set and reads it back.
package com.velravik.sdk.device.service;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.constant.PtzCmd;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.DeviceResetRequest;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetBatteryStatusRequest;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.GetPowerFreqRequest;
import com.velravik.sdk.device.service.request.GetRecordListRequest;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.request.GetTimeRequest;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.sdk.device.service.request.SendDanaDataRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.SetPowerFreqRequest;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.device.service.request.SetTimeRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetBatteryStatusResponse;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.velravik.sdk.device.service.response.GetRecordListResponse;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.stub.Camera;
import com.velravik.sdk.stub.Platform;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CmdService {

    private interface Command<T> {
        T run(Camera camera) throws Throwable;
    }

    /** Runs the command on the camera when subscribed; an unknown, offline or sleeping camera answers onError. */
    private static <T> Observable<T> send(final CmdDeviceInfo info, final Command<T> command) {
        return Platform.call(() -> {
            Camera camera = info == null ? null : Platform.get().camera(info.getDeviceId());
            if (camera == null || !camera.isOnline()) {
                throw new IllegalStateException("The device is not reachable");
            }
            synchronized (camera) {
                camera.connected = true;
                return command.run(camera);
            }
        });
    }

    public Observable<BaseCmdResponse> closeConn(final CmdDeviceInfo info) {
        return Platform.call(() -> {
            Camera camera = Platform.get().camera(info.getDeviceId());
            if (camera != null) {
                camera.connected = false;
            }
            return new BaseCmdResponse();
        });
    }

    public Observable<BaseCmdResponse> closeAllConn() {
        return Platform.call(() -> {
            for (Camera camera : Platform.get().cameras()) {
                camera.connected = false;
            }
            return new BaseCmdResponse();
        });
    }

    public Observable<GetBaseInfoResponse> getBaseInfo(CmdDeviceInfo info, GetBaseInfoRequest request) {
        return send(info, camera -> {
            GetBaseInfoResponse response = new GetBaseInfoResponse();
            response.setSdc_size(camera.sdcSize);
            return response;
        });
    }

    public Observable<GetBatteryStatusResponse> getBatteryStatus(CmdDeviceInfo info, GetBatteryStatusRequest request) {
        return send(info, camera -> {
            GetBatteryStatusResponse response = new GetBatteryStatusResponse();
            response.setHas_battery_size(camera.features.contains(Feature.SUPPORT_BATTERY));
            response.setBattery_size(camera.batterySize);
            response.setBattery_free(camera.batteryFree);
            return response;
        });
    }

    /** The NAS receives the data; it also reports what it got back on the extended data channel. */
    public Observable<BaseCmdResponse> sendDanaData(final CmdDeviceInfo info, final SendDanaDataRequest request) {
        return send(info, camera -> {
            byte[] data = request.getData() == null ? new byte[0] : request.getData().clone();
            camera.received.add(data);
            Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().dispatch(camera.id, data);
            return new BaseCmdResponse();
        });
    }

    public Observable<GetFlipResponse> getFlip(CmdDeviceInfo info, GetFlipRequest request) {
        return send(info, camera -> {
            GetFlipResponse response = new GetFlipResponse();
            response.setFlip_type(camera.flip);
            return response;
        });
    }

    public Observable<BaseCmdResponse> setFlip(CmdDeviceInfo info, final SetFlipRequest request) {
        return send(info, camera -> {
            camera.flip = request.getFlip_type();
            return new BaseCmdResponse();
        });
    }

    public Observable<SetVideoResponse> setVideo(CmdDeviceInfo info, final SetVideoRequest request) {
        return send(info, camera -> {
            camera.videoQuality = Math.max(0, Math.min(100, request.getVideo_quality()));
            return new SetVideoResponse();
        });
    }

    public Observable<BaseCmdResponse> ptzCtrl(CmdDeviceInfo info, final PtzCtrlRequest request) {
        return send(info, camera -> {
            PtzCmd cmd = request.getPtz_cmd();
            camera.pan += cmd == PtzCmd.LEFT ? -1 : cmd == PtzCmd.RIGHT ? 1 : 0;
            camera.tilt += cmd == PtzCmd.DOWN ? -1 : cmd == PtzCmd.UP ? 1 : 0;
            return new BaseCmdResponse();
        });
    }

    public Observable<BaseCmdResponse> deviceReboot(CmdDeviceInfo info, DeviceRebootRequest request) {
        return send(info, camera -> {
            camera.connected = false;
            return new BaseCmdResponse();
        });
    }

    public Observable<BaseCmdResponse> sdFormat(CmdDeviceInfo info, SdFormatRequest request) {
        return send(info, camera -> {
            if (camera.sdcSize < 0) {
                throw new IllegalStateException("No SD card");
            }
            camera.recordings.clear();
            return new BaseCmdResponse();
        });
    }

    public Observable<BaseCmdResponse> deviceReset(CmdDeviceInfo info, DeviceResetRequest request) {
        return send(info, camera -> {
            camera.reset();
            camera.connected = false;
            return new BaseCmdResponse();
        });
    }

    public Observable<GetPowerFreqResponse> getPowerFreq(CmdDeviceInfo info, GetPowerFreqRequest request) {
        return send(info, camera -> {
            GetPowerFreqResponse response = new GetPowerFreqResponse();
            response.setPower_freq(camera.powerFreq);
            return response;
        });
    }

    public Observable<BaseCmdResponse> setPowerFreq(CmdDeviceInfo info, final SetPowerFreqRequest request) {
        return send(info, camera -> {
            camera.powerFreq = request.getPower_freq();
            return new BaseCmdResponse();
        });
    }

    public Observable<GetRecordPlanResponse> getRecordPlan(CmdDeviceInfo info, GetRecordPlanRequest request) {
        return send(info, camera -> {
            List<RecordPlan> plans = new ArrayList<>();
            for (RecordPlan plan : camera.plans.values()) {
                plans.add(plan.copy());
            }
            GetRecordPlanResponse response = new GetRecordPlanResponse();
            response.setRec_plans_count(plans.size());
            response.setRec_plans(plans);
            return response;
        });
    }

    /** Adds the plan or replaces the one with its number. */
    public Observable<BaseCmdResponse> setRecordPlan(CmdDeviceInfo info, final SetRecordPlanRequest request) {
        return send(info, camera -> {
            RecordPlan plan = request.getRecordPlan().copy();
            camera.plans.put(plan.getRecord_no(), plan);
            return new BaseCmdResponse();
        });
    }

    public Observable<GetAlarmResponse> getAlarm(CmdDeviceInfo info, GetAlarmRequest request) {
        return send(info, camera -> {
            GetAlarmResponse response = new GetAlarmResponse();
            response.setMotion_detection(camera.alarm[0]);
            response.setOpensound_detection(camera.alarm[1]);
            response.setOpeni2o_detection(camera.alarm[2]);
            response.setShadow_detection(camera.alarm[3]);
            response.setSmoke_detection(camera.alarm[4]);
            response.setOther_detection(camera.alarm[5]);
            return response;
        });
    }

    public Observable<BaseCmdResponse> setAlarm(CmdDeviceInfo info, final SetAlarmRequest request) {
        return send(info, camera -> {
            camera.alarm[0] = request.getMotion_detection() == null ? camera.alarm[0] : request.getMotion_detection();
            camera.alarm[1] = request.getOpensound_detection() == null ? camera.alarm[1] : request.getOpensound_detection();
            camera.alarm[2] = request.getOpeni2o_detection() == null ? camera.alarm[2] : request.getOpeni2o_detection();
            camera.alarm[3] = request.getShadow_detection() == null ? camera.alarm[3] : request.getShadow_detection();
            camera.alarm[4] = request.getSmoke_detection() == null ? camera.alarm[4] : request.getSmoke_detection();
            camera.alarm[5] = request.getOther_detection() == null ? camera.alarm[5] : request.getOther_detection();
            return new BaseCmdResponse();
        });
    }

    /** now_time in seconds since the epoch on the camera's own clock. */
    public Observable<GetTimeResponse> getTime(CmdDeviceInfo info, GetTimeRequest request) {
        return send(info, camera -> {
            GetTimeResponse response = new GetTimeResponse();
            response.setNow_time((System.currentTimeMillis() + camera.clockOffset) / 1000);
            response.setTime_zone(camera.timeZone);
            return response;
        });
    }

    public Observable<BaseCmdResponse> setTime(CmdDeviceInfo info, final SetTimeRequest request) {
        return send(info, camera -> {
            camera.clockOffset = request.getNow_time() * 1000 - System.currentTimeMillis();
            camera.timeZone = request.getTime_zone();
            return new BaseCmdResponse();
        });
    }

    /** The SD recordings that start in [start_time, end_time) (ms). */
    public Observable<GetRecordListResponse> getRecordList(CmdDeviceInfo info, final GetRecordListRequest request) {
        return send(info, camera -> {
            if (camera.sdcSize < 0) {
                throw new IllegalStateException("No SD card");
            }
            List<RecordInfo> records = new ArrayList<>();
            for (long[] recording : camera.recordings(request.getStart_time(), request.getEnd_time())) {
                RecordInfo record = new RecordInfo();
                record.setStart_time(recording[0]);
                record.setEnd_time(recording[1]);
                records.add(record);
            }
            GetRecordListResponse response = new GetRecordListResponse();
            response.setRec_infos(records);
            return response;
        });
    }
}
