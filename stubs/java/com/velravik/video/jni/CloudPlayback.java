// Stand-in for the native cloud playback frame types (com.velravik.video.jni.CloudPlayback).
package com.velravik.video.jni;

public class CloudPlayback {

    public static class RecordFrameData {
        public int channel;
        /** 1 = video, 2 = audio. */
        public int format;
        public long timeStamp;
        public boolean isKeyFrame;
        public byte[] data;
    }
}
