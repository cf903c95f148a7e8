/*
 * Fetches a thumbnail for a push message by asking the cloud record SDK for frames at the
 * message's time, decoding the first usable frame to a bitmap, saving it and broadcasting an
 * update. run() starts the request on the task's own thread, arms a 30-second timeout on a
 * separate HandlerThread, then blocks on a latch. Frames arrive through onObtainFrameDatasCallback
 * into handlerData, which returns true once it has finished, whether by saving a frame or by
 * giving up. Apart from the two early exits in run(), each ending goes through release().
 * release() tears everything down on another thread and opens the latch so run() can return.
 */
package com.velravik.video.thumb.task.obtainCloudRecordPicture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener;
import com.velravik.sdk.cloud.player.CloudRecordObtainFramesUtil;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.jni.CloudPlayback;
import com.velravik.video.jni.Decoder;
import com.velravik.video.thumb.task.AbstractObtainFrameTask;
import com.velravik.video.thumb.task.ThumbFileUtil;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

/**
 * 通过推送消息获取云录像图片
 *
 */

public class ObtainCloudRecordPictureTask extends AbstractObtainFrameTask<ObtainCloudRecordPictureTask> implements OnCloudRecordObtainFramesListener {

    public static final String TAG = ObtainCloudRecordPictureTask.class.getSimpleName();
    public static final String ACTION_UPDATE_RECORD_THUMB = "com.velravik.video.ACTION_UPDATE_RECORD_THUMB";
    public static final String EXTRA_MSG_ID = "msg_id";
    /**
     * Rejected frames allowed before giving up: the counter must exceed this value, so the 101st
     * rejected frame (format other than 1, or no decoded frame yet) ends the task.
     */
    private static final int MAX_TOLERATE_TRASH_DATA_TIMES = 100;
    private static final int MSG_TOLERATE_TRASH_DATA_TIME = 0x1;
    /**
     * Delay in milliseconds for the timeout message, so playback is stopped and released 30
     * seconds after the request starts if no frame has ended the task first.
     */
    private static final int MAX_TOLERATE_TRASH_DATA_TIME = 30000;//最长容忍时间
    private CloudRecordStorageType mMode;

    private CloudRecordObtainFramesUtil mObtainPicUtil;
    private long mTimeStamp = -1;
    private int mOffset = -1;
    /**
     * Set true when run() starts and false on every exit path; isRunning() reports it to the task
     * manager.
     */
    private boolean mIsRunning = false;

    private Decoder mDecoder;
    private CloudRecordPlayback mRecordPlayback;
    private String mRequestId;

    private int mTrashDataTimes = 0;
    private String mAccount;
    private String mDeviceId;

    private Context mContext;
    private int mChannel;
    /**
     * Started only once a playback object exists; release() quits it on every path.
     */
    private HandlerThread mTimeOutHandlerThread = new HandlerThread("timeOut");
    private Handler mTimeOutHandler = null;
    //通过release中释放资源来唤醒等待的线程
    private CountDownLatch mReleaseLatch = new CountDownLatch(1);
    private PushMsg mMsg;

    /**
     * Stays true after release() nulls mDecoder, so later frames are not given a new decoder and
     * take the null-decoder exit in handlerData instead.
     */
    private boolean mIsInitDecode = false;

    public ObtainCloudRecordPictureTask(Context context, CloudRecordStorageType mode, String account, String uuid, int channel, PushMsg msg) {
        // The push id becomes the tag, which names the saved thumbnail, is matched against each
        // callback's request id and is sent as the broadcast extra.
        setTag(msg.getPushId());
        mMode = mode;
        mMsg = msg;
        mAccount = account;
        mDeviceId = uuid;
        mChannel = channel;
        mTrashDataTimes = 0;
        mObtainPicUtil = new CloudRecordObtainFramesUtil();
        mContext = context;
    }

    @Override
    public void run() {

        //android.os.Process.THREAD_PRIORITY_AUDIO一个标准的为音频线程的优先级, 具体数值定义为-16
        //android.os.Process.THREAD_PRIORITY_BACKGROUND 用来标准后台的优先级 ,具体数值定义为10
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        mIsRunning = true;

        //请求前判断当前文件是否存在
        if (!checkWhetherSaveRecordPic(mAccount, getTag(), false)) {
            // A thumbnail for this message already exists, so the task finishes at once; nothing
            // has been allocated yet, so it reports completion directly instead of calling
            // release().
            getTaskManager().taskExecuteOver(this);
            mIsRunning = false;
            return;
        }
        if (mObtainPicUtil == null) {
            getTaskManager().taskExecuteOver(this);
            mIsRunning = false;
            return;
        }

        // Any mode other than FILE_STORAGE is requested as STREAM_STORAGE, and this task is the
        // listener that receives the frames.
        mRecordPlayback = mObtainPicUtil.obtainRecordPictureByTimeStampFromPushMsg(getTag(), mMode == CloudRecordStorageType.FILE_STORAGE ? CloudRecordStorageType.FILE_STORAGE : CloudRecordStorageType.STREAM_STORAGE, mDeviceId, mChannel, mMsg,
                this);
        if (mRecordPlayback == null) {
            // No playback means no frames will come; release() counts the latch down, so the await
            // below does not block forever.
            release();
            mIsRunning = false;
        } else {
            mTimeOutHandlerThread.start();
            mTimeOutHandler = new Handler(mTimeOutHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        // Fires only if release() has not removed it first, i.e. no frame finished
                        // the task within 30 seconds.
                        case MSG_TOLERATE_TRASH_DATA_TIME:
                            if (null != mRecordPlayback) {
                                mRecordPlayback.stop();
                            }
                            release();
                            break;
                    }
                }
            };
            mTimeOutHandler.sendEmptyMessageDelayed(MSG_TOLERATE_TRASH_DATA_TIME, MAX_TOLERATE_TRASH_DATA_TIME);
        }
        if (mReleaseLatch != null) {
            try {
                // Keeps the task's thread busy until release() counts down, so the task manager
                // sees it occupied for the whole fetch.
                mReleaseLatch.await();
            } catch (InterruptedException e) {
                // On interrupt, run() returns without calling release().
                e.printStackTrace();
            }
        }
    }

    private void initDecodeIfNotExist(int format) {
        if (!mIsInitDecode) {
            // The decoder is built with the format of the first frame received, whether or not
            // that frame then passes the format check in handlerData.
            mDecoder = new Decoder(mContext, format);
            mDecoder.setFormat(2);
            mIsInitDecode = true;
        }
    }

    /**
     * Cleanup runs through AsyncTask off the calling thread, so the callback, the timeout thread
     * or run() may all call this. Several paths can reach it, and the latch is counted down only
     * while it is still closed. The decoder is destroyed under the task's lock, so never while
     * handlerData is using it.
     */
    @Override
    public void release() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (ObtainCloudRecordPictureTask.this) {
                    if (mDecoder != null) {
                        mDecoder.destroy();
                        mDecoder = null;
                    }
                }
                if (null != mRecordPlayback) {
                    mRecordPlayback.stop();
                }
                getTaskManager().taskExecuteOver(ObtainCloudRecordPictureTask.this);
                if (mReleaseLatch != null && mReleaseLatch.getCount() > 0) {
                    mReleaseLatch.countDown();
                }
                if (null != mTimeOutHandler) {
                    // Drops the pending timeout so it does not fire a second release after a
                    // normal finish.
                    mTimeOutHandler.removeMessages(MSG_TOLERATE_TRASH_DATA_TIME);
                }
                if (null != mTimeOutHandlerThread) {
                    mTimeOutHandlerThread.quit();
                }
            }
        });
    }

    @Override
    public void notifyToUpdate(String key) {
        if (mContext != null) {
            Intent intent = new Intent(ACTION_UPDATE_RECORD_THUMB);
            // The key argument is ignored; listeners are told the message id through EXTRA_MSG_ID.
            intent.putExtra(EXTRA_MSG_ID, getTag());
            mContext.sendBroadcast(intent);
        }
    }

    @Override
    public boolean isRunning() {
        return mIsRunning;
    }

    public enum CloudRecordMode {
        STREAM(0), FILE(1);

        int mode;

        CloudRecordMode(int mode) {
            this.mode = mode;
        }

        public int getMode() {
            return mode;
        }
    }

    /**
     * 处理图像数据,解码,转换bitmap,保存
     * true代表已经处理过数据
     * false代表还没有收到想要的数据
     */
    @Override
    public synchronized boolean handlerData(int channel, int format, long timeStamp, boolean key, byte[] data) {

        initDecodeIfNotExist(format);
        // Frames whose format is not 1 are counted and skipped; returning false asks for more
        // frames until the limit is passed.
        if (format != 1) {
            mTrashDataTimes++;
            if (mTrashDataTimes > MAX_TOLERATE_TRASH_DATA_TIMES) {
                release();
                mIsRunning = false;
                return true;
            } else {
                return false;
            }
        }
        // The decoder was already destroyed by an earlier release(), so this frame only ends the
        // task again.
        if (mDecoder == null) {
            release();
            mIsRunning = false;
            return true;
        }

        Bitmap bitmap = null;
        // The decoder reads its input from a direct buffer, so the heap array is copied into one
        // of the same length.
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
        buffer.put(data);
        mDecoder.consumeNalUnitsFromDirectBuffer(buffer, data.length, timeStamp, key);
        // The first ready frame ends the task whether or not the conversion below succeeds, and it
        // resets the rejected-frame count.
        if (mDecoder.isFrameReady()) {
            mTrashDataTimes = 0;//如果解码一切正常,垃圾数据次数清零
            int outBufferSize = mDecoder.getOutputByteSize();
            int frameWidth = mDecoder.getWidth();
            int frameHeight = mDecoder.getHeight();

            // A value of -1 from any of the three getters means the output is not known, so no
            // bitmap is made but the task still ends.
            if (outBufferSize != -1 && frameHeight != -1 && frameWidth != -1) {
                ByteBuffer dataBuff = ByteBuffer.allocateDirect(outBufferSize);

                // The pixels are read back from position 0 below, so they are decoded to there: a
                // direct buffer's arrayOffset is not a position in it (and has no array off Android).
                int offset = dataBuff.position();

                long result = mDecoder.decodeFrameToDirectBuffer(dataBuff, offset);

                if (result != -1) {//解码成功,保存帧
                    dataBuff.position(0);

                    // ARGB_8888 takes 4 bytes per pixel, so copyPixelsFromBuffer needs at least
                    // width*height*4 bytes left in dataBuff; for 1280x720 that is 3,686,400 bytes.
                    bitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
                    bitmap.copyPixelsFromBuffer(dataBuff);

                    Device device = DeviceCache.getInstance().getDevice(mDeviceId);
                    // For Eapil devices only the left half is kept: a 1920x960 frame becomes a
                    // 960x960 thumbnail.
                    if (DeviceHelper.isEapilDevice(device)) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width / 2, height);
                    }

                    if (bitmap != null) {
                        ThumbFileUtil.saveRecordThumb(mContext, mAccount, getTag(), bitmap);
                        notifyToUpdate(getTag());
                    }

                    buffer.clear();
                    dataBuff.clear();

                    if (bitmap != null) {
                        // The bitmap has been written to the thumbnail file, so its pixel memory
                        // is freed here.
                        bitmap.recycle();
                    }
                }
            }
            release();
            mIsRunning = false;
            return true;
        } else {
            // Input was accepted but no frame came out yet; this counts toward the same limit as
            // wrong-format frames.
            mTrashDataTimes++;
            if (mTrashDataTimes > MAX_TOLERATE_TRASH_DATA_TIMES) {
                release();
                mIsRunning = false;
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true when a thumbnail should be fetched: the tag is empty or no path exists for it
     * yet.
     */
    private boolean checkWhetherSaveRecordPic(String account, String msgId, boolean force) {

        String thumbPath = null;
        if (!TextUtils.isEmpty(msgId)) {
            // A non-null path means a thumbnail is already stored for this message, so no fetch is
            // needed.
            thumbPath = ThumbFileUtil.getRecordThumbPath(mContext, msgId, mAccount);
            if (thumbPath != null) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onObtainFailed(String requestId) {
        // A failed request ends the task the same way as a timeout.
        release();
        mIsRunning = false;
    }

    @Override
    public boolean onObtainFrameDatasCallback(String requestId, CloudPlayback.RecordFrameData frameData) {
        boolean res = false;
        mRequestId = requestId;
        // Frames for another request id end this task and report the data as handled.
        if (requestId.equals(getTag())) {
            // Null frame data leaves res false, so the task keeps waiting for more frames.
            if (frameData != null)
                res = handlerData(frameData.channel, frameData.format, frameData.timeStamp, frameData.isKeyFrame, frameData.data);
        } else {
            release();
            mIsRunning = false;
            return true;
        }
        return res;
    }
}
