package com.velravik.video.device.listener;

/**
 * Callback pair that asks its implementer to hide or show a menu.
 */
public interface OnHideMenuResultListener {
    public void hideMenu();
    public void showMenu();
}
