/*
 * Base for recorders built on the android.hardware.Camera API. It opens the back or front camera
 * and picks preview and picture sizes. It also probes flash and zoom support, applies zoom and
 * flash changes and takes photos, reporting each result through the notify methods inherited from
 * AbsRecoder. Subclasses supply releaseCamera and the recording hooks. They open a camera with
 * openCamera or openFrontCamera before calling configurePreview, checkFlashSupport or
 * checkZoomSupport, since those read the open camera and configurePreview uses it directly.
 */
package com.privetix.paidashicore.recorder.bean.recorder.abs;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;

import com.privetix.framework.utils.DeviceSize;
import com.privetix.framework.utils.Dimension;
import com.privetix.paidashi.conv.CameraHolder;
import com.privetix.paidashi.conv.CameraPhoto;
import com.privetix.paidashi.conv.ISetPreviewOptions;
import com.privetix.paidashi.conv.MediaUtils;
import com.privetix.paidashi.conv.PhotoBase;
import com.privetix.paidashi.media.AVParameters;
import com.privetix.paidashicore.infrastructure.common.DeviceOrientation;
import com.privetix.paidashicore.recorder.bean.recorder.RecorderError;

import java.util.List;
import java.util.Timer;

public abstract class AbsCameraRecorder extends AbsRecoder {
    /**
     * Set when no preview size could be obtained, meaning previewWidth and previewHeight keep
     * their earlier values.
     */
    protected boolean previewFallback;
    protected Camera camera;
    /**
     * Defaults kept when the camera reports no preview size; configurePreview overwrites them
     * otherwise.
     */
    protected int previewWidth = 640;
    protected int previewHeight = 480;
    protected int pictureWidth = 0;
    protected int pictureHeight = 0;
    protected int previewFormat = ImageFormat.NV21;
    /**
     * Derived by configurePreview as width times height times 4; for example, 640x480 gives
     * 1,228,800 bytes.
     */
    protected int bufferSize = 0;
    //video
    protected int frameRateHint;
    protected int bitrate;
    protected int sampleRate;
    protected int audioSource;
    protected Timer timer;
    protected long pausedTimeMillis = 0;
    protected long startTimeMillis = 0;
    protected long elapsedMillis = 0;
    //photo
    protected boolean photoReady = false;
    /**
     * Supplies the rotation in degrees that doTakePhoto passes along with each capture.
     */
    protected DeviceOrientation orientation;
    protected Context context;
    protected String videoPath;
    protected String audioPath;

    /**
     * Opens the back camera id chosen by CameraHolder and records it there as current. On failure
     * it reports OpenCameraFailError through prepareFailed, which also clears prepared, and
     * returns false.
     */
    protected boolean openCamera() {
        // A camera that is already open goes to releaseCamera and is then released before
        // reopening, so only one instance is held.
        if (null != camera) {
            releaseCamera();
            camera.release();
            camera = null;
        }
        try {
            int cameraId = CameraHolder.getInstance().getBackCameraId();
            camera = Camera.open(cameraId);
            CameraHolder.getInstance().setCurrentCameraId(cameraId);
        } catch (Exception e) {
            prepareFailed(new RecorderError.PrepareError.OpenCameraFailError("open camera fail", e));
            return false;
        }
        // Camera.open may return null instead of throwing, so both outcomes fail the same way.
        if (null == camera) {
            prepareFailed(new RecorderError.PrepareError.OpenCameraFailError("open camera fail"));
            return false;
        }

        return true;
    }

    /**
     * Front-camera counterpart of openCamera, with the same release-first step and the same
     * failure reporting.
     */
    protected boolean openFrontCamera() {
        if (null != camera) {
            releaseCamera();
            camera.release();
            camera = null;
        }

        if (Build.VERSION.SDK_INT >= 9) {
            // Stops at the first front camera. If opening it throws, the loop ends with camera
            // still null, and the check below reports the failure.
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    try {
                        camera = Camera.open(i);
                    } catch (Exception e) {
                        break;
                    }
                    CameraHolder.getInstance().setCurrentCameraId(i);
                    break;
                }
            }

            if (null == camera) {
                prepareFailed(new RecorderError.PrepareError.OpenCameraFailError("open camera fail"));
                return false;
            }
        } else {
            // Without camera enumeration, the default camera is opened and switched to the other
            // input through device-specific parameters. If applying them fails,
            // OpenCameraFailError is reported.
            camera = Camera.open();
            try {
                Camera.Parameters parameters = camera.getParameters();
                parameters.set("camera-id", 2);
                parameters.set("video_input", "secondary");
                camera.setParameters(parameters);
            } catch (Exception e) {
                prepareFailed(new RecorderError.PrepareError.OpenCameraFailError("open camera fail", e));
                return false;
            }
        }

        return true;
    }

    protected abstract void releaseCamera();

    /**
     * Flash counts as supported only if the supported modes include torch; unreadable parameters
     * or a null mode list report false.
     */
    protected void checkFlashSupport() {
        if (null == camera) {
            return;
        }

        Camera.Parameters parameters;
        try {
            parameters = camera.getParameters();
        } catch (Exception ignored) {
            notifyFlashSupported(false);
            return;
        }

        List<String> modes = parameters.getSupportedFlashModes();
        if (modes == null) {
            notifyFlashSupported(false);
        } else if (modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            notifyFlashSupported(true);
        } else {
            notifyFlashSupported(false);
        }
    }

    /**
     * Reports no zoom (0) when parameters are unreadable or zoom is unsupported; otherwise it
     * reports the camera's maximum and then verifies it.
     */
    protected void checkZoomSupport() {
        if (null == camera) {
            return;
        }

        Camera.Parameters parameters;
        try {
            parameters = camera.getParameters();
        } catch (Exception ignored) {
            notifyMaxZoom(0);
            return;
        }

        if (!parameters.isZoomSupported()) {
            notifyMaxZoom(0);
        } else {
            int maxZoom = parameters.getMaxZoom();
            notifyMaxZoom(maxZoom);

            // probe whether the camera actually applies a zoom value
            setZoomValue(maxZoom, false);
            // A read-back of 0 means the camera ignored the value, and listeners that first saw,
            // say, 30 are then told 0. Otherwise the zoom last confirmed through getZoom is
            // restored and notified.
            if (camera.getParameters().getZoom() == 0) {
                notifyMaxZoom(0);
            } else {
                setZoomValue(getZoom(), true);
            }
        }
    }


    /**
     * Chooses preview and picture sizes and applies them with the preview format. When a step
     * fails it falls back to the camera's current preview size, and failing that to the existing
     * fields.
     */
    protected void configurePreview() {
        Camera.Parameters parameters;
        try {
            parameters = camera.getParameters();
        } catch (Exception ignored) {
            // With unreadable parameters nothing is chosen; only bufferSize is derived from the
            // current dimensions.
            previewFallback = true;
            bufferSize = previewWidth * previewHeight * 4;
            return;
        }

        // Quality indexes AVParameters.qualities, and any value above length - 2 uses the last
        // entry. With 4 entries, quality 2 uses entry 2, while quality 3 or 7 uses entry 3.
        int videoMaxSide = (getQuality() > AVParameters.qualities.length - 2) ? AVParameters.qualities[AVParameters.qualities.length - 1].sizeLimit : AVParameters.qualities[getQuality()].sizeLimit;
        // The size limit bounds both sides, so the preview fits a square of that side; pictures
        // are bounded by the longest screen side instead.
        Camera.Size previewSize = chooseSize(videoMaxSide, videoMaxSide, true);
        int screenMaxSide = DeviceSize.getMaxScreenSide(context);
        Camera.Size pictureSize = chooseSize(screenMaxSide, screenMaxSide, false);

        //设置预览大小 如果出错使用默认的
        if (previewSize != null) {
            previewWidth = previewSize.width;
            previewHeight = previewSize.height;
            previewFallback = false;
        } else {
            previewFallback = true;
        }

        // Without a chosen size, the camera's current preview size is adopted. If that is null
        // too, the flag stays set and the old dimensions remain.
        if (previewFallback) {
            Camera.Size defaultPreviewSize = parameters.getPreviewSize();
            if (defaultPreviewSize != null) {
                previewWidth = defaultPreviewSize.width;
                previewHeight = defaultPreviewSize.height;
                previewFallback = false;
            } else {
                previewFallback = true;
            }
        }

        //颜色格式
        PixelFormat pixelFormat = new PixelFormat();
        PixelFormat.getPixelFormatInfo(previewFormat, pixelFormat);
        // Allows 4 bytes per pixel whatever the preview format; for example, 1280x720 gives
        // 3,686,400 bytes.
        bufferSize = previewWidth * previewHeight * 4;

        // Set parameters
        //设置预览大小 和颜色格式
        parameters.setPreviewSize(previewWidth, previewHeight);
        parameters.setPreviewFormat(previewFormat);
        //设置图片大小
        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }

        //设置camera parameters
        try {
            // If the camera rejects the combination, the dimensions are read back from this
            // parameters object and bufferSize is recomputed from them.
            camera.setParameters(parameters);
        } catch (Exception ignored) {
            //如果设置错误 则使用默认的
            Camera.Size defaultPreviewSize = parameters.getPreviewSize();
            if (defaultPreviewSize != null) {
                previewWidth = defaultPreviewSize.width;
                previewHeight = defaultPreviewSize.height;
                previewFallback = false;
            } else {
                previewFallback = true;
            }
            bufferSize = previewWidth * previewHeight * 4;
        }
    }

    /**
     * 从能设置的大小列表里 获取不超过给定范围的最大尺寸
     */
    private Camera.Size chooseSize(int maxWidth, int maxHeight, boolean preview) {
        // The candidate starts at 0x0, and a size replaces it only when both sides fit the limits
        // and neither side shrinks, so list order matters. With limit 1280 and the list 1280x720,
        // 960x960, the second size is skipped because its width is smaller.
        Camera.Size result = null;
        List<Camera.Size> sizes;
        try {
            sizes = preview ? camera.getParameters().getSupportedPreviewSizes() : camera.getParameters().getSupportedPictureSizes();
        } catch (Exception ignored) {
            return result;
        }

        if (sizes == null) {
            //如果列表为空 则使用默认的
            result = preview ? camera.getParameters().getPreviewSize() : camera.getParameters().getPictureSize();
            return result;
        }

        // camera.new Size builds the inner Camera.Size tied to this camera, used here as the 0x0
        // starting candidate.
        result = camera.new Size(0, 0);
        for (Camera.Size size : sizes) {
            if (size.width <= maxWidth && size.height <= maxHeight && size.width >= result.width && size.height >= result.height) {
                result = size;
            }
        }
        // If no size fits the limits, the first listed size is returned even though it exceeds
        // them.
        if (result.width == 0 || result.height == 0) {
            result = sizes.get(0);
        }

        return result;
    }

    /**
     * Fits the preview into the screen with MediaUtils.getFillSize and passes the result to the
     * listener, if one is given.
     */
    protected void computePreviewLayout(ISetPreviewOptions layoutListener) {
        int controlPanelHeight = 70;
        int maxWidth = DeviceSize.getScreenWidth(context);
        int maxHeight = DeviceSize.getScreenHeight(context);
        Dimension.dpToPx(controlPanelHeight, context);
        MediaUtils.Size previewSize = new MediaUtils.Size();
        // The preview height is passed before the width, followed by the screen width and height.
        MediaUtils.getFillSize(previewHeight, previewWidth, maxWidth, maxHeight, previewSize);
        if (null != layoutListener) {
            layoutListener.setPreviewSize(previewSize.width, previewSize.height);
        }
    }

    @Override
    protected void applyZoom(int zoom) {
        setZoomValue(zoom, true);
    }

    /**
     * Writes the zoom and ignores a rejection. When notify is true it reports the value read back
     * from the camera. Listeners and getZoom therefore see what the camera accepted, not what was
     * requested.
     */
    private void setZoomValue(int zoom, boolean notify) {
        if (null != camera) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setZoom(zoom);
                camera.setParameters(parameters);
            } catch (Exception ignored) {
            }

            if (notify) {
                notifyZoomChanged(camera.getParameters().getZoom());
            }
        }
    }

    /**
     * Does nothing without a camera. If no flash modes are supported, it reports off.
     */
    @Override
    protected void applyFlashMode(String flashMode) {
        if (null == camera) {
            return;
        }

        Camera.Parameters parameters;
        try {
            parameters = camera.getParameters();
        } catch (Exception e) {
            notifyFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            return;
        }

        if (null == parameters.getSupportedFlashModes()) {
            notifyFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        } else {
            // The requested mode is reported before setParameters, and reported again as off if
            // the camera rejects it.
            parameters.setFlashMode(flashMode);
            notifyFlashMode(flashMode);
        }
        try {
            camera.setParameters(parameters);
        } catch (Exception e) {
            notifyFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
    }

    /**
     * Only one capture runs at a time: a request while photoReady is false reports CaptureError
     * "busy". On success the listener gets the same path that was requested.
     */
    @Override
    protected void doTakePhoto(final String path) {
        if (!photoReady) {
            reportError(new RecorderError.CaptureError("busy"));
            return;
        }
        // Rotation is read at request time, so the photo follows the device orientation at the
        // moment takePhoto is called.
        int rotation = orientation.getRotationDegrees();
        photoReady = false;
        new CameraPhoto(context.getContentResolver(), 70, rotation, camera).takePicture(path, new PhotoBase.PictureCallback() {
            @Override
            public void onSuccess() {
                photoReady = true;
                notifyPhotoTaken(path);
            }

            @Override
            public void onFailure() {
                photoReady = true;
                reportError(new RecorderError.CaptureError("error"));
            }
        });
    }

    /**
     * Returns false when the recorder is not prepared, the focus mode is unreadable or null, or
     * the focus call throws.
     */
    @Override
    public boolean autoFocus() {
        if (!isPrepared()) {
            return false;
        }

        String focusMode;
        try {
            focusMode = camera.getParameters().getFocusMode();
            if (null == focusMode) {
                return false;
            }
        } catch (Exception ignored) {
            return false;
        }

        // Focus is triggered only in auto or macro mode; any other mode returns true without doing
        // anything.
        if (focusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO) || focusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO)) {
            try {
                camera.cancelAutoFocus();
                // A pending focus is cancelled first, and the callback cancels again once focusing
                // completes, which clears the focus state.
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera1) {
                        AbsCameraRecorder.this.camera.cancelAutoFocus();
                    }
                });
            } catch (Exception ignored) {
                return false;
            }
        }

        return true;
    }

    /**
     * Value 256 returns false. Value 1024 scans the cameras on API 9 and later; on older versions
     * it breaks out to the final true, as every other value does.
     */
    @Override
    public boolean supportsFeature(int feature) {
        switch (feature) {
            case 256:
                return false;
            case 1024:
                // supported only when a front-facing camera exists
                if (Build.VERSION.SDK_INT >= 9) {
                    for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                        Camera.CameraInfo info = new Camera.CameraInfo();
                        Camera.getCameraInfo(i, info);
                        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            return true;
                        }

                    }
                    return false;
                }
                break;
        }
        return true;
    }
}
