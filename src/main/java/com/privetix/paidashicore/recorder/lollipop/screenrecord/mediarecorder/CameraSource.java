/*
 * Opens the first Camera2 device that faces the requested direction and streams its preview into a
 * SurfaceTexture built on a GL texture supplied by the caller. The constructor picks the camera id
 * and starts a background handler thread on which every camera callback runs. openCamera chooses a
 * preview size, asks the CameraManager to open the device and then blocks until the chained
 * callbacks have created the SurfaceTexture, configured a capture session and started a repeating
 * request. getSurfaceTexture and getPreviewSize hand the result to the renderer, and close tears
 * everything down.
 */
package com.privetix.paidashicore.recorder.lollipop.screenrecord.mediarecorder;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import java.util.Arrays;
import java.util.List;

/**
 * use camera as source
 */

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CameraSource {
    private Context context;
    private int facing = CameraCharacteristics.LENS_FACING_FRONT;

    /**
     * Opened only from onConfigured after the repeating request starts; openCamera waits on it.
     */
    private ConditionVariable openedCondition;
    private CameraManager cameraManager;
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private CaptureRequest.Builder captureRequestBuilder;
    private String cameraId = null;
    private SurfaceTexture surfaceTexture;
    private Size previewSize;
    private int textureId;

    private Handler backgroundHandler;
    private HandlerThread backgroundThread;

    public CameraSource(Context context, int facing) throws CameraAccessException {
        this.openedCondition = new ConditionVariable();

        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        } else if (facing != CameraCharacteristics.LENS_FACING_FRONT && facing != CameraCharacteristics.LENS_FACING_BACK) {
            throw new IllegalArgumentException("camera face is invalid");
        }
        this.context = context;
        this.facing = facing;
        initCamera();
    }

    /**
     * Runs on the background thread. onOpened continues the chain into createCaptureSession;
     * disconnect and error close the device without opening openedCondition, so a pending
     * openCamera times out and returns false.
     */
    private CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice cameraDevice) {
            Log.v(TAG, "camera device is opened");
            CameraSource.this.cameraDevice = cameraDevice;
            createCaptureSession();
        }

        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            Log.v(TAG, "camera device is disconnected");
            cameraDevice.close();
            CameraSource.this.cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice cameraDevice, int error) {
            Log.v(TAG, "camera device occurred error. code = " + error);
            cameraDevice.close();
            CameraSource.this.cameraDevice = null;
        }
    };

    /**
     * Returns true only if the preview is streaming within 2000 ms. It must not be called from the
     * background thread: block would hold the very thread that has to run the open and session
     * callbacks, so it would always time out.
     */
    public boolean openCamera(int textureId, int width, int height) {
        boolean res = false;
        this.textureId = textureId;
        previewSize = chooseSize(width, height);
        // No matching camera was found at construction; chooseSize has already logged and returned
        // null.
        if (cameraId == null) {
            return res;
        }
        // Restarts the callback thread if close stopped it.
        if (backgroundThread == null) {
            startBackgroundThread();
        }

        try {
            cameraManager.openCamera(cameraId, stateCallback, backgroundHandler);
            if (!openedCondition.block(2000)) {
                Log.e(TAG, "waiting for camera opened time out!");
            } else {
                res = true;
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * The session is closed before its device, and the SurfaceTexture it drew into is released
     * before the background thread is stopped.
     */
    public void close() {
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        stopBackgroundThread();
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    private static final String TAG = "CameraSource";

    private void createCaptureSession() {
        Log.v(TAG, "enter createCameraRecordSession");

        try {
            // The SurfaceTexture is created here, on the background thread after the device opens,
            // so getSurfaceTexture returns null until openCamera has succeeded.
            surfaceTexture = new SurfaceTexture(textureId);

            assert (surfaceTexture != null);
            surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());

            final Surface surface = new Surface(surfaceTexture);

            // 创建prview request
            captureRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            captureRequestBuilder.addTarget(surface);

            // The session has this single output, the same surface the request targets.
            List<Surface> outputList = Arrays.asList(surface);

            // 创建capture会话
            cameraDevice.createCaptureSession(outputList, new CameraCaptureSession.StateCallback() {

                @Override
                public void onConfigured(CameraCaptureSession cameraCaptureSession) {
                    Log.v(TAG, "created Camera Capture Session");
                    captureSession = cameraCaptureSession;
                    try {
                        captureRequestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
                        // 开始预览
                        captureSession.setRepeatingRequest(captureRequestBuilder.build(), null, backgroundHandler);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                        return;
                    }
                    // Reached only when setRepeatingRequest succeeded; any failure before this
                    // leaves openCamera to time out.
                    openedCondition.open();
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
                    // Only logs, so openCamera waits out its full timeout and returns false.
                    Log.v(TAG, "failed to create Camera Capture Session");
                }

            }, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void initCamera() throws CameraAccessException {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        cameraId = findCameraId(cameraManager.getCameraIdList());
        startBackgroundThread();
    }

    @Override
    protected void finalize() {
        // The stopBackgroundThread call after close finds the thread already gone and returns at
        // its null check.
        close();
        cameraManager = null;
        stopBackgroundThread();
    }

    private void startBackgroundThread() {
        backgroundThread = new HandlerThread("Camera Background");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        if (backgroundThread == null) {
            return;
        }
        // quitSafely lets messages already due run before the looper ends, and join waits for the
        // thread to exit, so no camera callback runs after this returns; if interrupted, the
        // fields stay set and a later call retries.
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
            backgroundThread = null;
            backgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    private String findCameraId(String[] cameraIds) {
        for (String cameraId : cameraIds) {
            Log.v(TAG, "camera id: " + cameraId);
            try {
                CameraCharacteristics cacr = cameraManager.getCameraCharacteristics(cameraId);
                int id = cacr.get(CameraCharacteristics.LENS_FACING);
                if (id == facing) {
                    Log.v(TAG, "found the right camera");
                    return cameraId;
                }
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null if no camera was chosen or its characteristics can't be read; otherwise picks
     * among the sizes the camera can output to a SurfaceTexture.
     */
    private Size chooseSize(int width, int height) {
        Size size = null;

        if (cameraId == null) {
            Log.e(TAG, "have not selected proper camera");
        } else {
            CameraCharacteristics cameraCharacteristics;
            try {
                cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
            } catch (CameraAccessException e) {
                e.printStackTrace();
                return size;
            }
            StreamConfigurationMap configurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Size[] sizes = configurationMap.getOutputSizes(SurfaceTexture.class);
            size =  selectOptimalSize(width, height, sizes);
        }

        return size;
    }

    // picks a size no smaller than the request that is smaller than the previous pick in both dimensions
    private Size selectOptimalSize(int w, int h, Size[] sizes) {
        // Falls back to sizes[0] when no size fits the request, and an empty array throws. For
        // example, a 640x480 request with 1920x1080, 1280x720, 640x480, 320x240 narrows down to
        // 640x480.
        int width = Integer.MAX_VALUE;
        int height = Integer.MAX_VALUE;
        for (Size size : sizes) {
            int tmpWidth = size.getWidth();
            int tmpHeight = size.getHeight();

            // A candidate replaces the pick only if it covers the request in both dimensions and
            // is strictly smaller in both, so the result depends on list order: for a 640x480
            // request, 960x720 followed by 1280x540 stays 960x720, but 960x720 followed by 800x600
            // narrows to 800x600.
            if (tmpWidth < w || tmpHeight < h || tmpWidth >= width || tmpHeight >= height) {
                tmpWidth = width;
                tmpHeight = height;
            }

            width = tmpWidth;
            height = tmpHeight;
        }
        if (width == Integer.MAX_VALUE) {
            width = sizes[0].getWidth();
            height = sizes[0].getHeight();
        }

        Log.v(TAG, "size(" + w + "," + h + ") -> (" + width + "," + height + ")");
        return new Size(width, height);
    }
}
