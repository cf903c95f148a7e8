// Stand-in for the player library's local file source (com.velravik.player.entity.LocalRecord).
package com.velravik.player.entity;

public class LocalRecord {
    private final String path;

    public LocalRecord(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
