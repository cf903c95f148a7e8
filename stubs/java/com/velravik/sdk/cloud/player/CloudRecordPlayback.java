// Stand-in for the cloud storage SDK's running record download (com.velravik.sdk.cloud.player.CloudRecordPlayback).
package com.velravik.sdk.cloud.player;

public class CloudRecordPlayback {
    public void stop() {
    }
}
