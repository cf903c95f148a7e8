/*
 * Holds one device card's display and playback state, and builds its snapshot path from the
 * current account and device id when the card is constructed. Equality and hash depend only on
 * deviceId.
 */
package com.velravik.video.mainpage.card;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.video.util.FileUtil;

public class CardInfo{
	public boolean isOnline;
	public boolean isPlaying = false;
	public String deviceId;
	/**
	 * Field initializers run before constructor bodies, so account is already set when the
	 * constructor builds snapPath from it.
	 */
	public final String account = UserCache.getCache().getUser().getAccountName();
	public String deviceName;
	public String snapPath;

	public CardInfo(String deviceId, String deviceName) {
		this.deviceId = deviceId;
		this.deviceName = deviceName;
		snapPath = FileUtil.getDeviceThumbAbsolutePath(account, deviceId, 1);
	}

	public CardInfo(String deviceId, String deviceName, boolean isOnline) {
		this(deviceId, deviceName);
		this.isOnline = isOnline;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		CardInfo cardInfo = (CardInfo) o;

		// Two cards for the same device are equal even when their names or flags differ; two cards
		// with null ids are also equal.
		return deviceId != null ? deviceId.equals(cardInfo.deviceId) : cardInfo.deviceId == null;

	}

	@Override
	public int hashCode() {
		return deviceId != null ? deviceId.hashCode() : 0;
	}

	@Override
	public String toString() {
		return "CardInfo{" +
				"deviceId='" + deviceId + '\'' +
				", deviceName='" + deviceName + '\'' +
				'}';
	}
}
