// Stand-in for the player library's media states (com.velravik.player.listener.MediaState).
package com.velravik.player.listener;

public enum MediaState {
    IDLE, STARTING, STARTED, RUNNING, STOPPING, STOPPED
}
