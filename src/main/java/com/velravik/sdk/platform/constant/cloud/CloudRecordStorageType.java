/*
 * Two cloud record storage kinds: file storage or stream storage.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum CloudRecordStorageType {
    FILE_STORAGE, STREAM_STORAGE
}
