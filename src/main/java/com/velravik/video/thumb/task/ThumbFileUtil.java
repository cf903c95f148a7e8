/*
 * Thumbnails are stored at filesDir/record_thumb/<account>/<msgId>.jpg and written as JPEG at
 * quality 90. Building a path also creates the account directory, so even a lookup leaves that
 * directory in place.
 */
package com.velravik.video.thumb.task;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Thumbnails of cloud recordings, one file per account and message.
 */
public class ThumbFileUtil {

    private static File recordThumbFile(Context context, String account, String msgId) {
        File dir = new File(context.getFilesDir(), "record_thumb/" + account);
        // The directory is created ahead of any write, so FileOutputStream can open the file
        // later.
        dir.mkdirs();
        return new File(dir, msgId + ".jpg");
    }

    /**
     * The saved thumbnail's path, or null when there is none yet.
     */
    public static String getRecordThumbPath(Context context, String msgId, String account) {
        // This method takes msgId before account, the reverse of saveRecordThumb. The helper is
        // called with the arguments in its own order.
        File file = recordThumbFile(context, account, msgId);
        return file.exists() ? file.getAbsolutePath() : null;
    }

    public static boolean saveRecordThumb(Context context, String account, String msgId, Bitmap bitmap) {
        return saveBitmap(bitmap, recordThumbFile(context, account, msgId));
    }

    public static boolean saveBitmap(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Returns false when compress reports that it failed.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // A failure to open, write or close the file returns false instead of throwing.
            return false;
        }
    }
}
