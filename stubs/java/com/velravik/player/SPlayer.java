// Stand-in for the player library's video view (com.velravik.player.SPlayer). It shows, in one
// window or a grid of windows (ScreenType), the plain picture that the camera stand-in gives
// (com.velravik.sdk.stub.Platform.frame) with the device and time drawn on it, refreshed twice a
// second; fisheye cameras go through FishEyeRender. Live sources are the sdk Devices given by
// setSource; a recording (SD or cloud) is played by setRecord, a cloud one from the cloud storage
// whatever the camera's state. Events go to one OnPlayerListener:
// play() connects on the next main-loop turn and reports STARTED then RUNNING per device id (IDLE
// when the camera gives no picture), stop() reports IDLE; capture() writes a JPEG and sends the
// local broadcast "Action_Screent_Shot" with "Extra_File_Path"; a recording appends the frames as
// Motion JPEG while it runs and reports IDLE with its path when it stops; taps report single and
// double clicks.
package com.velravik.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velravik.player.content.UniqueId;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.RecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.listener.OnPlayerListener;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.stub.Platform;
import com.zrk.fisheye.render.FishEyeRender;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class SPlayer extends FrameLayout {
    public static final String ACTION_SCREEN_SHOT = "Action_Screent_Shot";
    public static final String EXTRA_FILE_PATH = "Extra_File_Path";
    private static final long FRAME_MS = 500;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final FishEyeRender fishEyeRender = new FishEyeRender();
    private final List<Device> source = new ArrayList<>();
    /** Windows in screen: device id -> its view; the value's tag is the last frame. */
    private final Map<String, ImageView> windows = new LinkedHashMap<>();
    private final List<String> running = new CopyOnWriteArrayList<>();
    private final GestureDetector gestures;
    private final LinearLayout grid;

    private OnPlayerListener listener;
    private ScreenType screenType = ScreenType.One;
    private int selected;
    private boolean integrate;
    private boolean fisheye;
    private RecordDevice record;
    private boolean playing;
    private volatile boolean paused;
    private volatile long position;
    private Timer ticker;
    private OutputStream recordOut;
    private String recordPath;

    public SPlayer(Context context) {
        this(context, null);
    }

    public SPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                String id = windowAt(e.getX(), e.getY());
                if (listener != null && id != null) {
                    listener.onSingleClick(id);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onDoubleClick();
                }
                return true;
            }
        });
    }

    public void setOnPlayerListener(OnPlayerListener listener) {
        this.listener = listener;
    }

    /** Sizes the player in pixels: width, and height = width / aspectRatio. */
    public void resize(int width, float aspectRatio) {
        android.view.ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new LayoutParams(width, (int) (width / aspectRatio));
        } else {
            params.width = width;
            params.height = (int) (width / aspectRatio);
        }
        setLayoutParams(params);
    }

    public void setScreenType(ScreenType screenType) {
        this.screenType = screenType;
        layoutWindows();
    }

    public void setSource(List<Device> devices) {
        source.clear();
        source.addAll(devices);
        selected = 0;
        record = null;
        layoutWindows();
    }

    public List<Device> getSource() {
        return source;
    }

    public Object get(int index) {
        return source.get(index);
    }

    public int getCurrentSelectedIndex() {
        return selected;
    }

    /** Shows the device alone in one window (and selects it). */
    public void integrate(UniqueId id) {
        int index = indexOf(id.getId());
        if (index >= 0) {
            selected = index;
            integrate = true;
            layoutWindows();
        }
    }

    /** Back from integrate to the grid of the screen type. */
    public void split() {
        integrate = false;
        layoutWindows();
    }

    public boolean isIntegrate() {
        return integrate || screenType.getWindows() == 1;
    }

    public boolean isInScreen(UniqueId id) {
        return windows.containsKey(id.getId());
    }

    /** Plays a recording instead of the live source; positions are ms from its start. */
    public void setRecord(RecordDevice recordDevice) {
        record = recordDevice;
        position = 0;
        layoutWindows();
    }

    public void play() {
        playing = true;
        paused = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        });
    }

    public void stop() {
        stopRecord();
        playing = false;
        stopTicker();
        for (String id : new ArrayList<>(running)) {
            disconnect(id);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void seekTo(int msec) {
        position = Math.max(0, Math.min(msec, getDuration()));
    }

    public int getCurrentPosition() {
        return (int) position;
    }

    public int getDuration() {
        return record == null ? 0 : (int) (record.getEndTime() - record.getStartTime());
    }

    public void startAudio() {
        if (listener != null) {
            listener.onAudioState(MediaState.STARTED);
        }
    }

    public void stopAudio() {
        if (listener != null) {
            listener.onAudioState(MediaState.STOPPED);
        }
    }

    public void startTalk() {
        if (listener != null) {
            listener.onTalkState(MediaState.STARTED);
        }
    }

    public void stopTalk() {
        if (listener != null) {
            listener.onTalkState(MediaState.STOPPED);
        }
    }

    public FishEyeRender getFishEyeRender() {
        return fishEyeRender;
    }

    public void setCameraType(FishEyeRender.CameraType type) {
        fisheye = true;
        fishEyeRender.setCameraType(type);
    }

    public void setDisplayScene(FishEyeRender.DisplayScene scene) {
        fisheye = true;
        fishEyeRender.setDisplayScene(scene);
    }

    /** The last frame of the selected window, or null when it shows none. */
    public Bitmap getScreenBitmap() {
        ImageView view = windows.get(selectedId());
        return view == null ? null : (Bitmap) view.getTag();
    }

    /** Saves the selected window's frame as a JPEG; returns its path, or null when nothing plays. */
    public String capture() {
        Bitmap frame = getScreenBitmap();
        if (frame == null) {
            return null;
        }
        File file = newFile("snapshot", ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        String path = file.getAbsolutePath();
        if (listener != null) {
            listener.onCaptureState(MediaState.STOPPED, path);
        }
        LocalBroadcastManager.getInstance(getContext())
                .sendBroadcast(new Intent(ACTION_SCREEN_SHOT).putExtra(EXTRA_FILE_PATH, path));
        return path;
    }

    /** Starts writing the selected window's frames to a file; false when nothing plays. */
    public synchronized boolean startRecord() {
        Bitmap frame = getScreenBitmap();
        if (recordOut != null || frame == null) {
            return false;
        }
        File file = newFile("record", ".mjpeg");
        try {
            recordOut = new FileOutputStream(file);
        } catch (IOException e) {
            return false;
        }
        recordPath = file.getAbsolutePath();
        if (listener != null) {
            listener.onRecordState(MediaState.STARTING, recordPath);
        }
        writeRecord(frame);
        return true;
    }

    public synchronized boolean isRecording() {
        return recordOut != null;
    }

    public synchronized void stopRecord() {
        if (recordOut == null) {
            return;
        }
        if (listener != null) {
            listener.onRecordState(MediaState.STOPPING, recordPath);
        }
        try {
            recordOut.close();
        } catch (IOException ignored) {
        }
        recordOut = null;
        if (listener != null) {
            listener.onRecordState(MediaState.IDLE, recordPath);
        }
    }

    public void release() {
        stop();
        listener = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing && !running.isEmpty()) {
            startTicker();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTicker();
        super.onDetachedFromWindow();
    }

    private List<String> idsInScreen() {
        List<String> ids = new ArrayList<>();
        if (record != null) {
            ids.add(record.getDeviceId());
        } else if (!source.isEmpty()) {
            int count = isIntegrate() ? 1 : screenType.getWindows();
            int first = count == 1 ? selected : selected / count * count;
            for (int i = first; i < source.size() && ids.size() < count; i++) {
                ids.add(source.get(i).getDeviceId());
            }
        }
        return ids;
    }

    private String selectedId() {
        if (record != null) {
            return record.getDeviceId();
        }
        return selected < source.size() ? source.get(selected).getDeviceId() : null;
    }

    private int indexOf(String deviceId) {
        for (int i = 0; i < source.size(); i++) {
            if (source.get(i).getDeviceId().equals(deviceId)) {
                return i;
            }
        }
        return -1;
    }

    private void layoutWindows() {
        List<String> ids = idsInScreen();
        for (String id : new ArrayList<>(running)) {
            if (!ids.contains(id)) {
                disconnect(id);
            }
        }
        Map<String, ImageView> old = new LinkedHashMap<>(windows);
        windows.clear();
        grid.removeAllViews();
        int columns = ids.size() > 1 ? 2 : 1;
        LinearLayout row = null;
        for (int i = 0; i < ids.size(); i++) {
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                grid.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            }
            ImageView view = old.containsKey(ids.get(i)) ? old.get(ids.get(i)) : new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            if (view.getParent() != null) {
                ((LinearLayout) view.getParent()).removeView(view);
            }
            row.addView(view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            windows.put(ids.get(i), view);
        }
        if (playing) {
            connect();
        }
    }

    private void connect() {
        if (!playing) {
            return;
        }
        for (String id : new ArrayList<>(windows.keySet())) {
            if (running.contains(id)) {
                continue;
            }
            if (listener != null) {
                listener.onVideoState(id, MediaState.STARTED);
            }
            Bitmap frame = frame(id);
            if (frame == null) {
                if (listener != null) {
                    listener.onVideoState(id, MediaState.IDLE);
                }
                continue;
            }
            show(id, frame);
            running.add(id);
            if (listener != null) {
                listener.onVideoState(id, MediaState.RUNNING);
            }
        }
        if (!running.isEmpty()) {
            startTicker();
        }
    }

    private void disconnect(String id) {
        running.remove(id);
        ImageView view = windows.get(id);
        if (view != null) {
            view.setImageDrawable(null);
            view.setTag(null);
        }
        if (running.isEmpty()) {
            stopTicker();
        }
        if (listener != null) {
            listener.onVideoState(id, MediaState.IDLE);
        }
    }

    private Bitmap frame(String id) {
        long time = record == null ? 0 : record.getStartTime() + position;
        Bitmap picture = record instanceof CloudRecordDevice ? Platform.recording(id) : Platform.frame(id, time);
        if (picture == null) {
            return null;
        }
        Bitmap frame = picture.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(frame);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(frame.getHeight() / 10f);
        String when = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(record == null ? System.currentTimeMillis() : time));
        canvas.drawText(id + "  " + when, frame.getHeight() / 20f, frame.getHeight() / 7f, paint);
        return fisheye ? fishEyeRender.render(frame) : frame;
    }

    private void show(String id, Bitmap frame) {
        ImageView view = windows.get(id);
        if (view != null) {
            view.setImageBitmap(frame);
            view.setTag(frame);
        }
    }

    private synchronized void startTicker() {
        if (ticker != null) {
            return;
        }
        ticker = new Timer("SPlayer", true);
        ticker.schedule(new TimerTask() {
            @Override
            public void run() {
                tick();
            }
        }, FRAME_MS, FRAME_MS);
    }

    private synchronized void stopTicker() {
        if (ticker != null) {
            ticker.cancel();
            ticker = null;
        }
    }

    private void tick() {
        if (paused) {
            return;
        }
        if (record != null) {
            position += FRAME_MS;
            if (position >= getDuration()) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        stop();
                    }
                });
                return;
            }
        }
        final Map<String, Bitmap> frames = new LinkedHashMap<>();
        for (String id : new ArrayList<>(running)) {
            frames.put(id, frame(id));
        }
        Bitmap selectedFrame = frames.get(selectedId());
        if (selectedFrame != null) {
            writeRecord(selectedFrame);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<String, Bitmap> e : frames.entrySet()) {
                    if (!running.contains(e.getKey())) {
                        continue;
                    }
                    if (e.getValue() == null) {
                        disconnect(e.getKey());
                    } else {
                        show(e.getKey(), e.getValue());
                    }
                }
            }
        });
    }

    private synchronized void writeRecord(Bitmap frame) {
        if (recordOut != null) {
            frame.compress(Bitmap.CompressFormat.JPEG, 80, recordOut);
        }
    }

    private String windowAt(float x, float y) {
        for (Map.Entry<String, ImageView> e : windows.entrySet()) {
            View view = e.getValue();
            int[] at = new int[2];
            int[] me = new int[2];
            view.getLocationOnScreen(at);
            getLocationOnScreen(me);
            float left = at[0] - me[0];
            float top = at[1] - me[1];
            if (x >= left && x < left + view.getWidth() && y >= top && y < top + view.getHeight()) {
                return e.getKey();
            }
        }
        return selectedId();
    }

    private File newFile(String folder, String suffix) {
        File base = getContext().getExternalFilesDir(null);
        File dir = new File(base != null ? base : getContext().getFilesDir(), folder);
        dir.mkdirs();
        String name = selectedId() + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(dir, name + suffix);
    }
}
