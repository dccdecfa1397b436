package com.privetix.paidashicore.recorder.lollipop.screenrecord;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.privetix.paidashi.media.MediaLibray;

/**
 * Singleton wrapper whose recording and screenshot methods are native. The only instance is built
 * by Holder on the first getInstance() call.
 */
public class MediaRecorderNew {
    private static final String TAG = MediaRecorderNew.class.getName();
    public boolean isCapturing;
    public boolean isRecording;
    private static final int NATIVE_EVENT_CAPTURED = 1;
    private long mNativeContext = 0;
    ;
    /**
     * Static, so each setScreenShotListener() call replaces the previous delegate. Events posted
     * before any listener is set are dropped.
     */
    private static NativeEventHandlerDelegate mEventHandlerDelegate = null;

    static {
        // Runs once when the class is initialized, so the library is loaded before the
        // constructor's nativeSetup() call.
        System.load(MediaLibray.getConvContext().getBasePath() + "/libmediarecord.so");
    }

    /**
     * Private: Holder is the only place that constructs this class.
     */
    private MediaRecorderNew() {
        nativeSetup();
    }

    /**
     * -----------------------截屏----------------------
     */
    public interface ScreenShotListener {
        void onScreenShot();
    }


    public void setScreenShotListener(ScreenShotListener listener) {
        mEventHandlerDelegate = new NativeEventHandlerDelegate(listener);
    }


    /**
     * Events are forwarded to the delegate's Handler, so the listener runs on that looper rather
     * than on the posting thread. With no delegate or no handler, the event is lost.
     */
    private static void postEventFromNative(int what,
                                            int arg1, int arg2, Object obj) {
        if (mEventHandlerDelegate != null) {
            Handler handler = mEventHandlerDelegate.getHandler();
            if (handler != null) {
                Message m = handler.obtainMessage(what, arg1, arg2, obj);
                handler.sendMessage(m);
            }
        }
    }

    /**
     * The Handler is bound once, at construction, to a looper chosen from the thread that called
     * setScreenShotListener().
     */
    private class NativeEventHandlerDelegate {
        private final Handler handler;

        NativeEventHandlerDelegate(final ScreenShotListener listener) {
            // find the looper for our new event handler
            Looper looper;
            // A thread without a looper cannot own a Handler, so callbacks fall back to the main
            // thread.
            if ((looper = Looper.myLooper()) == null) {
                looper = Looper.getMainLooper();
            }

            handler = new Handler(looper) {
                @Override
                public void handleMessage(Message msg) {
                    Log.d(TAG, "handleMessage");
                    switch (msg.what) {
                        // Only what == 1 reaches the listener. Any other code is logged and
                        // ignored.
                        case NATIVE_EVENT_CAPTURED:
                            if (listener != null) {
                                listener.onScreenShot();
                            }
                            break;
                        default:
                            Log.e(TAG, "Unknown native event type: " + msg.what);
                            break;
                    }
                }
            };
        }

        Handler getHandler() {
            return handler;
        }

    }

    /**
     * Holder's static field keeps the only instance reachable, so this runs only once that
     * reference is gone.
     */
    @Override
    protected void finalize() {
        nativeFinalize();
    }

    private final native void nativeSetup();

    private final native void nativeFinalize();

    public native void captureScreenShot(String path) throws IllegalArgumentException;

    /**
     * Sets whether the screen is recorded.
     *
     * @param enable whether to record the screen
     */
    public native void enableScreenRecord(boolean enable) throws IllegalStateException;

    /**
     * Sets whether audio is recorded.
     *
     * @param enable whether to record audio
     */
    public native void enableAudioRecord(boolean enable) throws IllegalStateException;

    /**
     * Sets the path of the file to be written.
     *
     * @param outputPath the path of the output file
     */
    public native void setOutputFile(String outputPath)
            throws IllegalStateException, IllegalArgumentException;


    public native void setPackageName(String packageName)
            throws IllegalStateException, IllegalArgumentException;
    /**
     * Sets the width and height of the video to be captured.
     *
     * @param width the width of the video to be captured
     * @param height the height of the video to be captured
     */
    public native void setVideoSize(int width, int height)
            throws IllegalStateException, IllegalArgumentException;

    /**
     * Sets the frame rate of the video to be captured.
     *
     * @param rate the number of frames per second of video to capture
     */
    public native void setVideoFrameRate(int rate) throws IllegalStateException, IllegalArgumentException;

    public native void setVideoEncodingBitRate(int rate) throws IllegalStateException, IllegalArgumentException;

    public native void setAudioChannels(int channel) throws IllegalStateException, IllegalArgumentException;

    public native void setAudioSamplingRate(int sampleRate) throws IllegalStateException, IllegalArgumentException;

    public native void setAudioEncodingBitRate(int bitRate) throws IllegalStateException, IllegalArgumentException;

    /**
     * Prepares the recorder to begin capturing and encoding data.
     */
    public native void prepare() throws IllegalStateException;

    /**
     * Gets the surface to record from.
     */
    public native Surface getSurface() throws IllegalStateException;

    public native void start() throws IllegalStateException;

    /**
     * Stops recording.
     */
    public native void stop() throws IllegalStateException;

    public native void pause() throws IllegalStateException;

    public native void resume() throws IllegalStateException;

    public native void setWaterRotation(int rotation) throws IllegalStateException;

    public native void setWaterMark(String name) throws IllegalStateException, IllegalArgumentException;

    /**
     * Resets the recorder.
     */
    public native void reset() throws IllegalStateException;


    /**
     * The JVM initializes Holder on first access, which makes creation lazy and thread-safe
     * without locking.
     */
    public static MediaRecorderNew getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static final MediaRecorderNew instance = new MediaRecorderNew();
    }
}
