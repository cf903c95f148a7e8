/*
 * Callbacks a view implements to be told to hide or show its menu.
 */
package com.velravik.video.device.view;

public interface IHideMenuView {
	public abstract void onHideMenu();
	public abstract void onShowMenu();
}
