/*
 * Loads a device channel's alarm settings and writes back motion or sound detection changes,
 * reporting loading, errors and new levels to the view. loadData fetches the settings and keeps
 * them in alarmInfo. Both setters go through setAlarm, which takes alarmInfo, changes one level
 * and sends the full set of levels, so the other detections keep their current values. If
 * alarmInfo is still null, setAlarm first fetches the settings through the model. Apart from
 * loadData, alarmInfo only changes after the device accepts a write.
 */
package com.velravik.video.setting.security.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.request.SetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.setting.security.SettingSecurityView;
import com.velravik.video.setting.security.model.SettingSecurityModel;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SettingSecurityPresenterImpl implements SettingSecurityPresenter {

    /**
     * The last alarm settings known to be on the device, null until loadData or a first write
     * succeeds. Every write starts from it, so the levels that are not being changed are sent
     * again unchanged.
     */
    GetAlarmResponse alarmInfo;
    SettingSecurityModel model;
    SettingSecurityView view;

    public SettingSecurityPresenterImpl(SettingSecurityModel model, SettingSecurityView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadData(String deviceID, int chanNo) {
        // An id that is not in the cache returns quietly, before any loading indicator is shown.
        Device device = model.getCacheDevice(deviceID);
        if (device == null) {
            return;
        }
        view.showLoading();
        GetAlarmRequest getAlarmRequest = new GetAlarmRequest();
        getAlarmRequest.setCh_no(chanNo);
        // Builds the same request as the model's getAlarm and observes on the main thread, so the
        // callbacks may update the view.
        Velravik.get().getDeviceSdk().command().getAlarm(device.getCmdDeviceInfo(), getAlarmRequest).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetAlarmResponse>() {
                    @Override
                    public void onCompleted() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideLoading();
                            view.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(GetAlarmResponse getAlarmResponse) {
                        if (view != null) {
                            // Caches the response as the base for later writes. It is stored only
                            // while a view is attached.
                            alarmInfo = getAlarmResponse;
                            view.hideLoading();
                            AlarmLevel alarmLevel = getAlarmResponse.getMotion_detection();
                            view.onGetMotionDetection(alarmLevel);
                            view.onGetSoundDetection(getAlarmResponse.getOpensound_detection());
                        }
                    }
                });
    }

    @Override
    public void setMotionDetectionLevel(String mDeviceId, AlarmLevel alarmLevel, int chanNo) {
        // Type 0 selects motion detection inside setAlarm.
        setAlarm(mDeviceId, alarmLevel, 0, chanNo);
    }

    @Override
    public void setSoundDetectionLevel(String mDeviceId, AlarmLevel alarmLevel, int chanNo) {
        // Type 1 selects sound detection inside setAlarm.
        setAlarm(mDeviceId, alarmLevel, 1, chanNo);
    }

    /**
     * @param alarmType  0:移动侦测，1：声音侦测
     */
    private void setAlarm(String mDeviceId, AlarmLevel alarmLevel, int alarmType, int chanNo) {
        Device device = model.getCacheDevice(mDeviceId);
        // A null level or an uncached device does nothing, so no loading indicator is left
        // showing.
        if (device == null || alarmLevel == null) {
            return;
        }
        view.showLoading();
        // No cached settings yet, so fetch them first. The write then carries the device's current
        // values for every other detection.
        if (alarmInfo == null) {
            model.getAlarm(mDeviceId, chanNo).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<GetAlarmResponse>() {
                        // Loading is hidden by the inner write's callbacks, not here, so the
                        // indicator stays up until the write finishes.
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                view.hideLoading();
                                view.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(GetAlarmResponse getAlarmResponse) {
                            // The fresh response is changed in place. It is not cached yet, so
                            // nothing else sees it unless the write succeeds.
                            if (alarmType == 0) {
                                getAlarmResponse.setMotion_detection(alarmLevel);
                            } else if (alarmType == 1) {
                                getAlarmResponse.setOpensound_detection(alarmLevel);
                            }
                            // The private setAlarm already observes on the main thread, so this
                            // inner subscriber may touch the view.
                            setAlarm(device, getAlarmResponse, chanNo).subscribe(new Subscriber<BaseCmdResponse>() {
                                @Override
                                public void onCompleted() {
                                    if (view != null) {
                                        view.hideLoading();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (view != null) {
                                        view.hideLoading();
                                        view.showError(e.getMessage());
                                    }
                                }

                                @Override
                                public void onNext(BaseCmdResponse baseCmdResponse) {
                                    if (view != null) {
                                        view.hideLoading();
                                        // no cached info yet: keep the freshly fetched one
                                        if (alarmInfo == null) {
                                            alarmInfo = getAlarmResponse;
                                        }
                                        // If loadData cached a response in the meantime, this
                                        // writes the new level into that one. Otherwise the level
                                        // is already set, and this step only notifies the view.
                                        if (alarmType == 0) {
                                            alarmInfo.setMotion_detection(alarmLevel);
                                            view.onGetMotionDetection(alarmLevel);
                                        } else if (alarmType == 1) {
                                            alarmInfo.setOpensound_detection(alarmLevel);
                                            view.onGetSoundDetection(alarmLevel);
                                        }
                                    }
                                }
                            });
                        }
                    });
        } else {
            // Works on a copy so that alarmInfo keeps the old levels if the write fails. For
            // example, with motion cached as level A, asking for level B sends B with every other
            // level unchanged, and alarmInfo still holds A until onNext confirms the write.
            GetAlarmResponse tempAlarmInfo = copyAlarmInfo(alarmInfo);
            if (alarmType == 0) {
                tempAlarmInfo.setMotion_detection(alarmLevel);
            } else if (alarmType == 1) {
                tempAlarmInfo.setOpensound_detection(alarmLevel);
            }
            view.showLoading();
            setAlarm(device, tempAlarmInfo, chanNo).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {
                            if (view != null) {
                                view.hideLoading();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                view.hideLoading();
                                view.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {
                            if (view != null) {
                                view.hideLoading();
                                // Only now is the cached settings object updated, so it matches
                                // what the device accepted.
                                if (alarmType == 0) {
                                    alarmInfo.setMotion_detection(alarmLevel);
                                    view.onGetMotionDetection(alarmLevel);
                                } else if (alarmType == 1) {
                                    alarmInfo.setOpensound_detection(alarmLevel);
                                    view.onGetSoundDetection(alarmLevel);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Copies the six detection levels, which are the same six fields the write request sends. A
     * level added to one list has to be added to the other.
     */
    private GetAlarmResponse copyAlarmInfo(GetAlarmResponse alarmInfo) {
        GetAlarmResponse response = new GetAlarmResponse();
        response.setOpensound_detection(alarmInfo.getOpensound_detection());
        response.setMotion_detection(alarmInfo.getMotion_detection());
        response.setOpeni2o_detection(alarmInfo.getOpeni2o_detection());
        response.setShadow_detection(alarmInfo.getShadow_detection());
        response.setSmoke_detection(alarmInfo.getSmoke_detection());
        response.setOther_detection(alarmInfo.getOther_detection());
        return response;
    }

    /**
     * Builds a complete write request from a settings object and the channel, sending every
     * detection level. The returned Observable already delivers on the main thread.
     */
    private Observable<BaseCmdResponse> setAlarm(Device device, GetAlarmResponse alarmInfo, int channo) {
        SetAlarmRequest request = new SetAlarmRequest();
        request.setMotion_detection(alarmInfo.getMotion_detection());
        request.setCh_no(channo);
        request.setOpeni2o_detection(alarmInfo.getOpeni2o_detection());
        request.setOpensound_detection(alarmInfo.getOpensound_detection());
        request.setShadow_detection(alarmInfo.getShadow_detection());
        request.setSmoke_detection(alarmInfo.getSmoke_detection());
        request.setOther_detection(alarmInfo.getOther_detection());
        return Velravik.get().getDeviceSdk().command().setAlarm(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
