// Stand-in for the fisheye renderer (com.zrk.fisheye.render.FishEyeRender): no GL dewarping; it shows
// a wall (DOME_VERTICAL) scene as the round fisheye image and a ceiling (DOME_HORIZONTAL) scene as
// the middle band of the image stretched to a panorama.
package com.zrk.fisheye.render;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

public class FishEyeRender {

    public enum CameraType {
        TYPE_100W, TYPE_130W
    }

    public enum DisplayScene {
        DOME_VERTICAL, DOME_HORIZONTAL
    }

    private CameraType cameraType = CameraType.TYPE_130W;
    private DisplayScene displayScene = DisplayScene.DOME_VERTICAL;

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }

    public DisplayScene getDisplayScene() {
        return displayScene;
    }

    public void setDisplayScene(DisplayScene displayScene) {
        this.displayScene = displayScene;
    }

    public Bitmap render(Bitmap frame) {
        int w = frame.getWidth();
        int h = frame.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.BLACK);
        if (displayScene == DisplayScene.DOME_HORIZONTAL) {
            canvas.drawBitmap(frame, new Rect(0, h / 4, w, h * 3 / 4), new Rect(0, 0, w, h), null);
        } else {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(frame, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The 1.3 MP lens fills the inscribed circle, the 1 MP lens the circumscribed one.
            float radius = cameraType == CameraType.TYPE_130W ? Math.min(w, h) / 2f : (float) Math.hypot(w, h) / 2f;
            canvas.drawCircle(w / 2f, h / 2f, radius, paint);
        }
        return out;
    }
}
