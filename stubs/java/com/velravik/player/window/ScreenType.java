// Stand-in for the player library's window layouts (com.velravik.player.window.ScreenType).
package com.velravik.player.window;

public enum ScreenType {
    One(1), Four(4), Channel(1), MultiChannel(4);

    private final int windows;

    ScreenType(int windows) {
        this.windows = windows;
    }

    public int getWindows() {
        return windows;
    }
}
