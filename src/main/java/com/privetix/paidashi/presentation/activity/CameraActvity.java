/*
 * Lifecycle drives the recorder: onResume attaches recorderListener and prepares the current
 * camera, and onPause releases it. Button handlers call into the recorder, often through a
 * background thread in captureOrToggleRecord. The recorder answers through recorderListener, which
 * swaps the UI between idle, bar and recording layouts and feeds orientation samples to
 * orientationRecoder. videoSource and audioSource hold the current camera and audio choice; they
 * survive recreation through the saved bundle and are reapplied on every switchCamera.
 */
package com.privetix.paidashi.presentation.activity;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privetix.framework.helper.FingerHelper;
import com.privetix.framework.helper.ShowAutoHideHelper;
import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.tools.directory.AppDirectory;
import com.privetix.framework.ui.VerticalSeekBar;
import com.privetix.framework.utils.CBitmapFactory;
import com.privetix.framework.utils.Dimension;
import com.privetix.framework.utils.FileUtil;
import com.privetix.framework.utils.MathUtil;
import com.privetix.framework.utils.TimeUtil;
import com.privetix.paidashi.application.event.RecorderBarEvent;
import com.privetix.paidashi.controller.module.activity.CameraActivityModule;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashi.presentation.recorderbar.GlShow;
import com.privetix.paidashi.presentation.recorderbar.floatingbar.barservice.SystemOverlayMenuService;
import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.domain.MediaInfo;
import com.privetix.paidashicore.infrastructure.common.DeviceOrientation;
import com.privetix.paidashicore.infrastructure.common.MediaUtil;
import com.privetix.paidashicore.infrastructure.common.OrientationRecoder;
import com.privetix.paidashicore.recorder.bean.recorder.IRecorder;
import com.privetix.paidashicore.recorder.bean.recorder.IRecorderListener;
import com.privetix.paidashicore.recorder.bean.recorder.RecorderError;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.smartpixel.R;

import java.io.File;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Camera screen: live preview, photo capture and video recording through the injected recorder.
 * Results are registered with StoryAssetCenter. View changes made from recorder, helper or worker
 * callbacks go through runOnUiThread or ThreadHelper.runOnUiThread.
 */
public class CameraActvity extends InjectingActivity {

    @BindView(R.id.btn_start)
    ImageButton btn_start;

    @BindView(R.id.btn_photo)
    Button btn_photo;

    @BindView(R.id.btn_camera)
    Button btn_camera;

    @BindView(R.id.btn_cloud)
    ImageButton btn_cloud;

    @BindView(R.id.btn_recordState)
    Button btn_recordState;

    @BindView(R.id.btn_front)
    ImageButton btn_front;

    @BindView(R.id.btn_micphone)
    ImageButton btn_micphone;

    @BindView(R.id.btn_flash)
    ImageButton btn_flash;

    @BindView(R.id.btn_back)
    ImageButton btn_back;

    @BindView(R.id.preview_container)
    FrameLayout previewContainer;

    @BindView(R.id.zoombar)
    LinearLayout zoombar;

    @BindView(R.id.titlebar)
    LinearLayout titlebar;
    @BindView(R.id.bottombar)
    RelativeLayout bottombar;

    @BindView(R.id.txt_time)
    TextView txt_time;

    @BindView(R.id.verticalSeekBar)
    VerticalSeekBar verticalSeekBar;

    @Inject
    @Named("custom_camera")
    IRecorder recorder;

    @Inject
    OrientationRecoder orientationRecoder;

    /**
     * Last value passed to setIdleState; onClickPhoto reads it.
     */
    private boolean idle = true;

    // 512 = back camera, 1024 = front camera
    private int videoSource = 512;

    private GlShow glShow;

    /**
     * Static, so it is shared by all instances. afterInjectView recomputes it from
     * supportsFeature, and a front-camera open failure sets it to INVISIBLE.
     */
    private static int frontButtonVisibility = View.VISIBLE;

    /**
     * Removes the save-animation overlay if it is attached and drops the reference, so a later
     * playSaveAnimation starts from an empty slot.
     */
    private void clearOverlay() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (glShow != null && glShow.getParent() != null) {
                    glShow.clearAnimation();
                    ((ViewGroup) getContentView()).removeView(glShow);
                    glShow = null;
                }
            }
        });

    }

    /**
     * Shows a thumbnail of the saved image animating at the btn_cloud button. Called from recorder
     * callbacks, so all the view work is posted to the UI thread.
     */
    private void playSaveAnimation(final String imagePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Already on the UI thread here, so runOnUiThread runs clearOverlay at once and
                // any old overlay is gone before the new one is assigned.
                clearOverlay();

                glShow = new GlShow(activity);
                glShow.setOnAnimationListener(new GlShow.IOnAnimationListener() {
                    public void onAnimationStart() {
                    }

                    public void onAnimationEnd() {
                        clearOverlay();
                    }
                });
                if (glShow.getParent() == null) {
                    ViewGroup vg = (ViewGroup) getContentView();
                    vg.removeView(glShow);
                    // The -1, -1 sizes are MATCH_PARENT, so the overlay covers the whole content
                    // view.
                    vg.addView(glShow, -1, -1);
                }

                int thUiSize = MathUtil.alignSize(Dimension.dpToPxRounded(70, CameraActvity.this.activity), true);
                Bitmap bm = CBitmapFactory.decodeFile(imagePath);
                // OPTIONS_RECYCLE_INPUT recycles the full decoded bitmap once the square thumbnail
                // is cut from it.
                bm = ThumbnailUtils.extractThumbnail(bm, thUiSize, thUiSize, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

                if (bm != null) {
                    int[] loc = new int[2];
                    btn_cloud.getLocationInWindow(loc);
                    // The animation target is the centre of btn_cloud in window coordinates: the
                    // left edge from getLocationInWindow plus half the width, and the same for y.
                    int x = loc[0] + btn_cloud.getWidth() / 2;
                    int y = loc[1] + btn_cloud.getHeight() / 2;
                    glShow.start(bm, thUiSize, thUiSize, x, y, 500, false);
                }

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restores the camera and audio choice before anything uses them; the keys match
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            videoSource = savedInstanceState.getInt("videoSource");
            audioSource = savedInstanceState.getInt("audioSource");
        }
        // Created before super.onCreate and setContentView because afterInjectView and the
        // recorder callbacks call it.
        autoHideHelper = new ShowAutoHideHelper(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        deviceOrientation = new DeviceOrientation(this);
        int size = Dimension.dpToPxRounded(100, activity);
        // The recorder is only used after super.onCreate. Here it gets a square size of 100 dp
        // converted to pixels.
        recorder.setVideoSize(size, size);
    }

    @Override
    protected void onResume() {
        super.onResume();
        recorder.setListener(recorderListener);
        // force is true, so the recorder is released and prepared again even when the camera is
        // unchanged, because onPause released it.
        switchCamera(videoSource, true);
        barViewType = SystemOverlayMenuService.getViewType();
        // Remembers which floating bar was showing and hides it while this screen is open. onPause
        // posts the remembered type back.
        if (barViewType != SystemOverlayMenuService.ViewType.NONE) {
            Bus.post(new RecorderBarEvent(SystemOverlayMenuService.ViewType.NONE));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed while recording, so the user must stop the recording first.
        if (keyCode == KeyEvent.KEYCODE_BACK && recorder.isStarted()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // btn_cloud is hidden when a recording starts; making it visible here restores it if the
        // activity pauses mid-recording.
        btn_cloud.setVisibility(View.VISIBLE);
        recorder.release();
        previewContainer.removeAllViews();
        // The listener is detached after release, so callbacks fired by release still reach
        // recorderListener (for example onReleased pauses orientation tracking).
        recorder.setListener(null);
        if (barViewType != SystemOverlayMenuService.ViewType.NONE) {
            Bus.post(new RecorderBarEvent(barViewType));
        }
        clearOverlay();
    }

    protected boolean shouldApplyDefaultStyle() {
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("videoSource", videoSource);
        outState.putInt("audioSource", audioSource);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected List<Object> getModules() {
        List<Object> result = super.getModules();
        result.add(new CameraActivityModule());
        return result;
    }

    @Override
    public void afterInjectView(View view) {
        super.afterInjectView(view);
        // The front-camera button is shown only when the recorder reports support for feature
        // 1024.
        if (recorder.supportsFeature(1024)) {
            frontButtonVisibility = View.VISIBLE;
        } else {
            frontButtonVisibility = View.INVISIBLE;
        }
        zoombar.setVisibility(View.GONE);
        btn_front.setVisibility(frontButtonVisibility);
        showIdleUi();
        verticalSeekBar.setOnSeekBarChangeListener(new VerticalSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(VerticalSeekBar verticalSeekBar) {

            }

            @Override
            public void onStartTrackingTouch(VerticalSeekBar verticalSeekBar) {

            }

            @Override
            public void onProgressChanged(VerticalSeekBar verticalSeekBar, int i, boolean b) {
                // Only user drags reach setZoom. Programmatic setProgress calls from onZoomChanged
                // and onMaxZoomChanged have b false, so they do not feed back into the recorder.
                if (b) {
                    recorder.setZoom(i);
                    resetAutoHide();
                }
            }
        });

        autoHideHelper.setOnHideListener(new ShowAutoHideHelper.IOnHideListener() {
            @Override
            public void onHide(boolean visible) {
                CameraActvity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        zoombar.setVisibility(View.GONE);
                    }
                });
            }
        });
        // The zoom bar is made visible only when the callback's flag is false.
        autoHideHelper.setOnShowListener(new ShowAutoHideHelper.IOnShowListener() {
            @Override
            public void onShow(boolean visible) {
                if (!visible) {
                    CameraActvity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            zoombar.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });

        FingerHelper.FingerListener fingerListener = new FingerHelper.FingerListener() {
            float scale;

            @Override
            public void onDown(int count, int time) {
                resetAutoHide();
            }

            @Override
            public void onUp(int count, int time) {
                resetAutoHide();
            }

            @Override
            public float onScaleStart(int count, int time) {
                // Stores the starting zoom plus one as the base for this pinch and returns 1 as
                // the starting scale factor.
                scale = recorder.getZoom() + 1;
                return 1f;
            }

            @Override
            public void onScale(float value, int count, int time) {
                // Pinch zoom applies only while not recording and when the camera reports a zoom
                // range.
                if (!recorder.isStarted() && recorder.getMaxZoom() > 0) {

                    // Each 0.1 of scale change moves the zoom by 4 steps. Example: zoom 3 gives
                    // scale 4, and a pinch value of 1.5 gives 4 + 20 - 1 = 23. A value of 0.5
                    // gives -17, which is clamped to 0.
                    int result = (int) (scale + (value - 1) * 40) - 1;
                    if (result < 0) {
                        result = 0;
                    }
                    recorder.setZoom(result);
                    resetAutoHide();
                }
            }

            public void onSingleTap(int count, int time) {
                recorder.autoFocus();
            }

            @Override
            public void onScaleEnd(float i, int count, int time) {
                recorder.autoFocus();
            }
        };
        FingerHelper fingerHelper = new FingerHelper();
        fingerHelper.bindTouchListener(previewContainer, 1000, 0, fingerListener, null);

        resetAutoHide();
    }

    /**
     * Receives recorder events, possibly off the UI thread. View updates are posted with
     * runOnUiThread, while orientation tracking and asset registration run on the calling thread.
     */
    private IRecorderListener recorderListener = new IRecorderListener() {
        @Override
        public void onZoomChanged(int zoom) {
            verticalSeekBar.setProgress(zoom);
        }

        @Override
        public void onVideoSourceChanged(int state) {

        }

        @Override
        public void onElapsed(final long timestamp) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    txt_time.setText(TimeUtil.formatTime((int) timestamp));
                }

            });
            // Each elapsed tick samples the device orientation. For the back camera the output
            // format is updated when the orientation differs from the recorder's current one, and
            // the sample is stored at the tick time. Front-camera recordings keep the fixed
            // orientation set in onStarted.
            int orientation = deviceOrientation.getOrientation();
            if (videoSource != 1024) {
                if (!(orientationRecoder.currentOrientation == deviceOrientation.getOrientation())) {
                    recorder.setOutputFormat(orientation);
                }
                orientationRecoder.recordRotation((int) timestamp, orientation);
            }
        }

        @Override
        public void onStopped(final String videoPath, final String imagePath, long duration, int pw, int ph) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showIdleUi();
                }

            });
            // Orientation tracking stops before the clip is judged.
            orientationRecoder.pauseRecording();
            // Clips shorter than 5000 are discarded: a 4200 clip shows the minimum-length toast
            // and deletes both the video and its thumbnail. The toast's "5" must match this limit.
            if (duration < 5000L) {
                ToastHelper.showToast(CameraActvity.this.activity, String.format(getString(R.string.video_lest_than_min), "5"));
                FileUtil.deleteFile(new File(videoPath));
                FileUtil.deleteFile(new File(imagePath));
            } else {
                // The stored rotation history is serialised with the clip. The duration comes from
                // probing the file with MediaUtil, not from the callback's argument.
                String rotateStr = orientationRecoder.toString();
                MediaInfo info = MediaUtil.getMediaInfo(videoPath);
                StoryAssetCenter.getInstance().addVideo(videoPath, imagePath, info.duration, pw, ph, rotateStr, 1);
                playSaveAnimation(imagePath);
            }

        }

        @Override
        public void onStarted() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    txt_time.setText("00:00");
                    showRecordingUi();
                }

            });
            int orientation = deviceOrientation.getOrientation();
            // Front-camera recordings start with a fixed orientation value instead of the device
            // reading.
            if (videoSource == 1024) {
                orientation = 80;
            }
            orientationRecoder.startRecording(orientation);
        }

        @Override
        public void onPaused() {
            orientationRecoder.pauseRecording();
        }

        @Override
        public void onResumed() {

        }


        @Override
        public void onSurfaceChanged(final SurfaceView surfaceView) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each new preview surface replaces the previous one in the container. The
                    // recorder is then focused once on it.
                    previewContainer.removeAllViews();
                    previewContainer.addView(surfaceView, LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    recorder.autoFocus();
                }

            });

        }

        @Override
        public void onPrepared() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A prepared camera leaves the screen in the bars layout through
                    // setIdleState(true).
                    setIdleState(true);
                }

            });
        }

        @Override
        public void onReleased() {
            orientationRecoder.pauseRecording();
        }

        @Override
        public void onMaxZoomChanged(final int maxZoom) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A maximum of 0 means no zoom: the seek bar range is left alone and the zoom
                    // controls are hidden. Otherwise the range and current position are synced to
                    // the recorder.
                    boolean canZoom = maxZoom > 0;
                    if (canZoom) {
                        verticalSeekBar.setMax(maxZoom);
                        verticalSeekBar.setProgress(recorder.getZoom());
                    } else {
                        autoHideHelper.hide();
                    }
                }
            });
        }

        @Override
        public void onFlashModeChanged(final String flashMode) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any mode other than "off" (for example "torch") shows the lit flash icon.
                    if (flashMode.equals("off")) {
                        btn_flash.setImageResource(R.drawable.camera_button_flash_off);
                    } else {
                        btn_flash.setImageResource(R.drawable.camera_button_flash);
                    }
                }
            });
        }

        @Override
        public void onFlashSupported(final boolean canFlash) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (canFlash) {
                        btn_flash.setVisibility(View.VISIBLE);
                    } else {
                        btn_flash.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }

        @Override
        public void onError(final RecorderError error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If the front camera fails to open, the screen falls back to the back camera
                    // and hides the front button for good on this screen. Any prepare error still
                    // shows the preview-error toast. Capture errors show nothing, and all other
                    // errors show their message.
                    if (error instanceof RecorderError.PrepareError) {
                        if (error instanceof RecorderError.PrepareError.OpenCameraFailError) {
                            if (recorder.getVideoSource() == 1024) {
                                switchCamera(512, false);
                                btn_front.setVisibility(View.INVISIBLE);
                                frontButtonVisibility = View.INVISIBLE;
                            }
                        }
                        ToastHelper.showErrorToastRes(activity, R.string.error_camera_preview);
                    } else if (error instanceof RecorderError.CaptureError) {

                    } else {
                        ToastHelper.showToast(activity, error.getMessage());
                    }
                }
            });
        }

        @Override
        public void onPhotoTaken(String imagePath) {
            // Registers the photo, then plays the save animation from the same file.
            StoryAssetCenter.getInstance().addPhoto(imagePath, 1);
            playSaveAnimation(imagePath);
        }

        @Override
        public void onAudioSourceChanged(int state) {
            // The recorder reports the effective audio source here. The field is only updated
            // through this callback, so switchCamera and onSaveInstanceState reuse what the
            // recorder confirmed.
            audioSource = state;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateMicIcon();
                }

            });
        }

    };
    private SystemOverlayMenuService.ViewType barViewType;

    protected DeviceOrientation deviceOrientation;

    @OnClick(R.id.btn_back)
    void onClickBack() {
        finish();
    }

    /**
     * Runs on a background thread. With true it takes a photo; with false it stops the current
     * recording or starts a new one. Start and stop are posted back to the UI thread, but
     * takePhoto is called from the background thread.
     */
    void captureOrToggleRecord(final boolean captureNotToggleRecord) {
        ThreadHelper.runAsync(new Runnable() {
            @Override
            public void run() {
                if (captureNotToggleRecord) {
                    // The photo file is named after the current time in milliseconds, as
                    // <millis>.jpg in the photo directory.
                    String idString = String.valueOf(System.currentTimeMillis());
                    String videoPath = AppDirectory.getPhotoPath() + File.separator
                            + idString + ".jpg";
                    recorder.takePhoto(videoPath);
                } else if (recorder.isStarted()) {// 正在录像
                    ThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recorder.stop();
                            btn_cloud.setVisibility(View.VISIBLE);
                        }
                    });
                } else if (Paidashi.getInstance().isRecording()) {
                    ToastHelper.showErrorToastRes(activity, R.string.error_camera_start_repeat);
                } else {// 开始录像
                    ThreadHelper.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btn_cloud.setVisibility(View.INVISIBLE);
                            // The video and its thumbnail share one millisecond stem, <millis>.mp4
                            // in the video directory and <millis>.jpg in the thumbnail directory.
                            String Stramp = String.valueOf(System
                                    .currentTimeMillis());
                            String Picptah = Stramp + ".jpg";
                            String Stramp1 = Stramp + ".mp4";
                            String filepath = AppDirectory.getVideoDirectory().getPath() + "/" + Stramp1;
                            String imagePtah = AppDirectory.getThumbnailDirectory().getPath() + "/" + Picptah;
                            recorder.start(filepath, imagePtah);
                            // For the back camera the output format is set right after start from
                            // the current device orientation; onElapsed keeps it updated
                            // afterwards.
                            if (videoSource != 1024) {
                                int orientation = deviceOrientation.getOrientation();
                                recorder.setOutputFormat(orientation);
                            }
                        }
                    });

                }

            }
        });

    }

    /**
     * Debounce flag for the record button.
     */
    private boolean cameraBusy;

    @OnClick(R.id.btn_camera)
    void onClickCamera() {
        // Taps within 2000 ms of an accepted tap are ignored. The delayed task clears the flag, so
        // a second tap 1.5 s later does nothing and one at 2.5 s is handled.
        if (!cameraBusy) {
            ThreadHelper.runAsyncDelayed(new Runnable() {
                @Override
                public void run() {
                    cameraBusy = false;
                }
            }, 2000L);
            cameraBusy = true;
            setIdleState(false);
            captureOrToggleRecord(false);
        }
    }

    @OnClick(R.id.btn_photo)
    void onClickPhoto() {
        // Before a photo, the bars layout is refreshed when not recording and the last state was
        // idle.
        if (!recorder.isStarted()) {// 非录制状态
            if (idle) {
                setIdleState(true);
            }
        }
        captureOrToggleRecord(true);
    }

    @OnClick(R.id.btn_recordState)
    void onClickState() {
        // The button image shows the action that is not current: pause while running, play while
        // paused.
        if (recorder.isPaused()) {
            recorder.resume();
            btn_recordState.setBackgroundResource(R.drawable.camera_button_pause);
        } else {
            recorder.pause();
            btn_recordState.setBackgroundResource(R.drawable.camera_button_play);
        }
    }

    @OnClick(R.id.btn_front)
    void onClickFront() {
        // Toggles between back (512) and front (1024); any other value leaves the camera
        // unchanged.
        if (videoSource == 512) {
            switchCamera(1024, false);
        } else if (videoSource == 1024) {
            switchCamera(512, false);
        }
    }

    @OnClick(R.id.btn_flash)
    void onClickFlash() {
        // Both "on" and "torch" count as lit and switch to "off". Any other mode switches to
        // "torch", so this button never selects "on".
        if (recorder.getFlashMode().equals("on") || recorder.getFlashMode().equals("torch")) {
            recorder.setFlashMode("off");
        } else {
            recorder.setFlashMode("torch");
        }
    }

    @OnClick(R.id.btn_micphone)
    void onClickMicph() {
        // Toggles between no audio and microphone. The audioSource field and the icon change only
        // when onAudioSourceChanged reports back.
        if (recorder.getAudioSource() == 0) {
            recorder.setAudioSource(65536);
        } else {
            recorder.setAudioSource(0);
        }
    }

    @OnClick(R.id.btn_zoom_more)
    void onClickZoomMore() {
        // Steps the zoom by one with no bound check here. The seek bar follows through
        // onZoomChanged.
        recorder.setZoom(recorder.getZoom() + 1);
        resetAutoHide();

    }

    @OnClick(R.id.btn_zoom_less)
    void onClickZoomLess() {
        recorder.setZoom(recorder.getZoom() - 1);
        resetAutoHide();
    }

    private void resetAutoHide() {
        // Shows the zoom controls for 1500 ms, only while not recording and when zoom is
        // supported. Each touch or zoom step restarts the timer.
        if (!recorder.isStarted() && recorder.getMaxZoom() > 0) {
            autoHideHelper.show(1500L);
        }
    }

    /**
     * The parameter shadows the field. Unless force is set, picking the current camera does
     * nothing. The order matters: release and clear the old preview, configure source, audio and
     * quality, then prepare. The new preview arrives later in onSurfaceChanged and onPrepared.
     */
    private void switchCamera(int videoSource, boolean force) {
        if (force || videoSource != this.videoSource) {
            this.videoSource = videoSource;
            recorder.release();
            previewContainer.removeAllViews();
            recorder.setVideoSource(videoSource);
            recorder.setAudioSource(audioSource);
            // Quality comes from the stored app setting each time the camera is prepared.
            int resolution = AppData.getInstance().getRecorderLevel();
            recorder.setQuality(resolution);
            recorder.prepare();
        }
    }

    private ShowAutoHideHelper autoHideHelper;

    // 65536 = microphone, 0 = no audio
    private int audioSource = 65536;

    /**
     * The recording layout hides the title bar, shows the timer and pause button, turns the main
     * button into stop, and hides the zoom controls.
     */
    private void showRecordingUi() {
        txt_time.setVisibility(View.VISIBLE);
        titlebar.setVisibility(View.GONE);
        btn_camera.setBackgroundResource(R.drawable.camera_button_stop);
        btn_recordState.setVisibility(View.VISIBLE);
        autoHideHelper.hide();
    }

    /**
     * The layout after a recording: timer and pause button hidden, start icon restored, mic icon
     * refreshed from audioSource.
     */
    private void showIdleUi() {
        txt_time.setVisibility(View.GONE);
        titlebar.setVisibility(View.VISIBLE);
        btn_micphone.setVisibility(View.VISIBLE);
        bottombar.setVisibility(View.VISIBLE);
        btn_camera.setBackgroundResource(R.drawable.camera_button_start);
        btn_recordState.setBackgroundResource(R.drawable.camera_button_pause);
        btn_recordState.setVisibility(View.GONE);
        updateMicIcon();
    }

    /**
     * Like showIdleUi but leaves the main button image and the mic icon untouched.
     */
    private void showBarsUi() {
        txt_time.setVisibility(View.GONE);
        titlebar.setVisibility(View.VISIBLE);
        bottombar.setVisibility(View.VISIBLE);
        btn_recordState.setBackgroundResource(R.drawable.camera_button_pause);
        btn_recordState.setVisibility(View.GONE);
        btn_micphone.setVisibility(View.VISIBLE);
    }

    /**
     * true selects the bars layout. false selects the idle layout, and if a recording is still
     * running it brings back the pause or play button to match the paused state.
     */
    private void setIdleState(boolean idle) {
        this.idle = idle;
        if (this.idle) {
            showBarsUi();
        } else {
            showIdleUi();
            if (recorder.isStarted()) {
                if (recorder.isPaused()) {
                    btn_recordState.setBackgroundResource(R.drawable.camera_button_play);
                } else {
                    btn_recordState.setBackgroundResource(R.drawable.camera_button_pause);
                }
                btn_recordState.setVisibility(View.VISIBLE);
            }

        }
    }

    private void updateMicIcon() {
        // Values other than 65536 and 0 leave the icon unchanged.
        if (audioSource == 65536) {
            btn_micphone.setImageResource(R.drawable.camera_button_micphone);
        } else if (audioSource == 0) {
            btn_micphone.setImageResource(R.drawable.camera_button_micphone_off);
        }
    }


}
