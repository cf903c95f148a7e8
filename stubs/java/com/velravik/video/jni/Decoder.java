// Stand-in for the native video decoder (com.velravik.video.jni.Decoder). The stand-in streams carry
// each video frame as one compressed image (JPEG/PNG) instead of H.264 NAL units; this decodes it
// with BitmapFactory and hands out ARGB_8888 pixels.
package com.velravik.video.jni;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;

public class Decoder {
    private Bitmap frame;

    public Decoder(Context context, int format) {
    }

    public void setFormat(int format) {
    }

    public void consumeNalUnitsFromDirectBuffer(ByteBuffer buffer, int length, long timeStamp, boolean keyFrame) {
        byte[] data = new byte[length];
        buffer.position(0);
        buffer.get(data, 0, length);
        Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, length);
        if (decoded != null) {
            frame = decoded;
        }
    }

    public boolean isFrameReady() {
        return frame != null;
    }

    public int getOutputByteSize() {
        return frame == null ? -1 : frame.getWidth() * frame.getHeight() * 4;
    }

    public int getWidth() {
        return frame == null ? -1 : frame.getWidth();
    }

    public int getHeight() {
        return frame == null ? -1 : frame.getHeight();
    }

    public long decodeFrameToDirectBuffer(ByteBuffer out, int offset) {
        int size = getOutputByteSize();
        if (frame == null || out.capacity() - offset < size) {
            return -1;
        }
        Bitmap argb = frame.copy(Bitmap.Config.ARGB_8888, false);
        out.position(offset);
        argb.copyPixelsToBuffer(out);
        frame = null;
        return size;
    }

    public void destroy() {
        frame = null;
    }
}
