// Stand-in for the cloud storage SDK's running record download (com.velravik.sdk.cloud.player.CloudRecordPlayback).
package com.velravik.sdk.cloud.player;

public class CloudRecordPlayback {
    volatile boolean stopped;

    public void stop() {
        stopped = true;
    }
}
