/*
 * Declares the presenter contract for a video screen. It covers setting up and resizing playback;
 * starting, pausing, seeking and stopping video; audio, talk and recording; flip, PTZ, fisheye
 * scene, camera type, quality, capture and channel selection; and a timer that hides the on-screen
 * menu. Playback sources can be supplied as cloud, SD, local or multi-channel data.
 */
package com.velravik.video.device.presenter;

import android.graphics.Bitmap;

import com.velravik.player.content.RecordCallback;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.video.base.mvp.IBasePresenter;
import com.zrk.fisheye.render.FishEyeRender;

public interface IVideoPresenter extends IBasePresenter {
    /**
     * Sets up playback at the given width, aspect ratio and screen type.
     */
    void initPlay(final int width, final float ratio, final ScreenType screenType);

    void bindVideoData();

    void unBindVideoData();

    void startVideo();

    void setFlip(FlipType flipType);

    void pause();

    void resume();

    void seekTo(int position);

    int getCurrentPosition();

    int getDuration();

    void replaceWith(String devId);

    void setCloudPlayData(CloudRecordDevice cloudPlayData);

    void setSDRecordData(SdRecordDevice sdRecordData);

    void setLocalRecordData(String localPlayData);

    void setIsSilence(boolean isSilence);

    void clickAudio();

    void startAudio();

    void clickRecord();

    void stopRecord();

    void release();

    void resize(int width, float ratio);

    void stopVideo();

    void startTalk();

    void stopTalk();

    void clickTalk();

    void doPTZ(int control);

    /**
     * getFlip returns void, so any flip state it reads has to reach the caller another way, such
     * as through the view.
     */
    void getFlip();

    void setChannel(int channel);

    void setRecordCallback(RecordCallback recordCallback);

    void stopVideoData();

    void prepare();

    void setData(String devId);

    void changeChannels(int[] mChannels);

    void multiply();

    void updateData(String devId);

    void stopAudio();

    /**
     * These overloads of startVideo and stopVideo take a flag that says whether talk starts or
     * stops along with the video.
     */
    void startVideo(boolean isStartTalk);

    void stopVideo(boolean isStopTalk);

    void capture();

    void startHideMenuTimer();

    void stopHideMenuTimer();

    /**
     * true shows the menu; false restarts the countdown that hides it.
     */
    void resetHideMenuTier(boolean getFocus);

    void setInstallOrientation(FishEyeRender.DisplayScene displayScene);

    void setCameraType(FishEyeRender.CameraType type);

    void setVideoQuality(int quality);

    Bitmap getScreenBitmap();

    void setMultiChanData(MultiChannelDevice multiChanData);
}
