/*
 * The expanded, draggable recorder bar: a full-size overlay (max_alpha) holding a left and a right
 * panel, with only the panel for the docked side shown. Start and stop clicks configure and drive
 * the shared ScreenRecorder, and photo-capture and video-save callbacks fly a thumbnail animation
 * (GlShow) toward the work button, followed by a looping cloud animation after a video save. Every
 * hide path goes through hideBigBar, which clears animations and auto-hide and then posts
 * hideBigEvent on the Bus. isLeftDocked must run first: it picks currentPanel, and then onDragEnd
 * binds that panel's buttons before updateButtons shows them.
 */
package com.privetix.paidashi.presentation.recorderbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.ThumbnailUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.privetix.framework.helper.ShowAutoHideHelper;
import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ExecuteType;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.framework.utils.BitmapUtil;
import com.privetix.framework.utils.Dimension;
import com.privetix.framework.utils.FileUtil;
import com.privetix.framework.utils.MathUtil;
import com.privetix.framework.utils.SystemUtil;
import com.privetix.framework.utils.UIHelper;
import com.privetix.paidashi.PaiApplication;
import com.privetix.paidashi.application.event.CameraEvent;
import com.privetix.paidashi.consts.AppConst;
import com.privetix.paidashi.domain.AppData;
import com.privetix.paidashi.infrastructure.sound.SoundManager;
import com.privetix.paidashi.library.infrastructure.recorderbar.DraggableFrameLayout;
import com.privetix.paidashi.library.infrastructure.recorderbar.RecorderBarPosition;
import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.domain.LogVO;
import com.privetix.paidashicore.recorder.PhotoCapture;
import com.privetix.paidashicore.recorder.RecorderConfig;
import com.privetix.paidashicore.recorder.ScreenRecorder;
import com.privetix.paidashicore.recorder.application.command.recorder.RecorderStatus;
import com.privetix.smartpixel.R;

public class RecorderBarBig extends DraggableFrameLayout {
    private ViewGroup leftPanel;
    private ViewGroup rightPanel;
    /**
     * Points to leftPanel or rightPanel and is set only by isLeftDocked. It stays null until then,
     * and getPosition, moveTo, snapToEdge and the capture callbacks dereference it without a
     * check.
     */
    private ViewGroup currentPanel;
    private ImageView maxAlphaView;
    private ImageView assistantIcon;
    private ImageView workButton;
    private ImageView startButton;
    private ImageView stopButton;
    private ImageView closeButton;
    private GlShow animationView;
    private AnimationDrawable workAnimation;
    /**
     * Each cooldown flag is set on a click and cleared 2000 ms later by postDelayed. A start is
     * refused while stopCooldown is set, and a stop is refused while startCooldown is set.
     */
    private boolean startCooldown;
    private boolean stopCooldown;
    private PhotoCapture photoCapture = Paidashi.getInstance().getPhotoCapture();
    private ScreenRecorder screenRecorder = Paidashi.getInstance().getScreenRecorder();
    private RecorderConfig recorderConfig = Paidashi.getInstance().getRecorderConfig();
    private boolean interactive = true;
    /**
     * Set by onStatusChange. The next onLayout then makes currentPanel visible again and re-snaps
     * the panel to the screen edge.
     */
    private boolean needsRelayout = false;
    /**
     * Fallback panel size in pixels, used while the panel still measures 0. getPanelWidth and
     * getPanelHeight overwrite these with the last nonzero measurement.
     */
    private int defaultPanelWidth = 426;
    private int defaultPanelHeight = 86;
    private RecorderStatus status = RecorderStatus.IDLE;
    private FrameLayout startStopLayout;
    /**
     * Tracks the video length reported by the recorder callbacks. It is reset to 0 on STOPED and
     * on CANCEL.
     */
    private int recordedSeconds = 0;
    private SoundManager soundManager;
    private ShowAutoHideHelper autoHideHelper;

    /**
     * Only the overlay and the two panels are looked up here. The buttons live inside the chosen
     * panel and are bound later by onDragEnd.
     */
    public RecorderBarBig(Context context) {
        super(context);
        View view = inflate(getContext(), R.layout.recorder_bar_big, this);
        maxAlphaView = (ImageView) view.findViewById(R.id.max_alpha);
        leftPanel = (ViewGroup) view.findViewById(R.id.leftPanel);
        rightPanel = (ViewGroup) view.findViewById(R.id.rightPanel);
        soundManager = new SoundManager();
        autoHideHelper = new ShowAutoHideHelper(false);
        setupAutoHide();
        setupListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // BACK closes the bar instead of passing the key to the parent class.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            hideBigBar();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    private void setupAutoHide() {
        // Auto-hide expiry takes the same path as a manual close, so animations are torn down
        // before hideBigEvent is posted.
        autoHideHelper.setOnHideListener(new ShowAutoHideHelper.IOnHideListener() {
            @Override
            public void onHide(boolean f) {
               hideBigBar();
            }
        });
        autoHideHelper.setOnShowListener(new ShowAutoHideHelper.IOnShowListener() {
            @Override
            public void onShow(boolean f) {
            }
        });
    }

    private void setupListeners() {
        // A press on the overlay closes the bar. onInterceptTouchEvent disables this view when the
        // press lands inside the panel, and Android skips the touch listener of a disabled view.
        // Returning false leaves the event unconsumed.
        maxAlphaView.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View arg0, MotionEvent arg1) {
                switch (arg1.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        hideBigBar();
                        break;
                }
                return false;
            }
        });
        photoCapture.setCallback(new PhotoCapture.CapturePhotoCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final String fileName) {
                // 0 is View.VISIBLE. The panel is shown again once the capture finishes.
                currentPanel.setVisibility(0);
                if (Paidashi.getInstance().isRooted()) {
                    // The shutter sound plays only on rooted devices.
                    soundManager.playShoot();
                }
                // false means no cloud animation follows a photo thumbnail.
                showThumbnail(fileName, false);
            }

            @Override
            public void onError() {
                currentPanel.setVisibility(0);
                ToastHelper.showErrorToast(getContext(), getContext().getString(R.string.capture_failed));
                LogVO vo = new LogVO();
                // The failure is reported to the logger channel under tag "103" in addition to the
                // toast.
                vo.tag = "103";
                vo.message = getContext().getString(R.string.capture_error);
                Bus.post(new StatisticsEvent("onLoggerEvent", vo));
            }
        });
    }

    /**
     * The field is cleared only when the view is attached. The UI step in showThumbnail compares
     * its captured view with this field, so clearing it cancels any pending start.
     */
    private void removeAnimationView() {
        if (animationView != null && animationView.getParent() != null) {
            animationView.clearAnimation();
            removeView(animationView);
            animationView = null;
        }
    }

    /**
     * Passes the delay to ShowAutoHideHelper.show. The helper's hide listener then calls
     * hideBigBar.
     */
    private void setAutoHideDelay(long delay) {
        autoHideHelper.show(delay);
    }

    private void cancelAutoHide() {
        // Calls show with a delay of -1. This is used on every interaction path: drag, dashboard,
        // work button, stop, and hideBigBar itself.
        autoHideHelper.show(-1l);
    }

    private void hideBigBar() {
        // Posted to the UI thread because callers include helper callbacks and touch handlers.
        // Nothing happens while interactive is false.
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interactive) {
                    removeAnimationView();
                    stopCloudAnimation();
                    cancelAutoHide();
                    Bus.post(new RecorderBarEventInternal(RecorderBarEventInternal.hideBigEvent));
                }
            }
        });
    }

    /**
     * Replaces any running thumbnail animation, then decodes and crops the image file on a
     * background thread, and starts the animation back on the UI thread. If showCloud is true, the
     * cloud animation on the work button starts when the thumbnail animation ends.
     */
    private void showThumbnail(final String fileName, final boolean showCloud) {
        removeAnimationView();
        animationView = new GlShow(getContext());
        animationView.setOnAnimationListener(new GlShow.IOnAnimationListener() {
            @Override
            public void onAnimationEnd() {
                removeAnimationView();
                if (showCloud) {
                    startCloudAnimation();
                }
            }

            @Override
            public void onAnimationStart() {
            }
        });
        if (animationView.getParent() == null) {
            addView(animationView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The local copy lets the UI step detect that a newer showThumbnail call, or
        // removeAnimationView, has replaced this view since decoding began.
        final GlShow view = animationView;
        ThreadHelper.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                // Skips decoding if the bar has already been detached from its parent.
                if (getParent() != null) {
                    // The square target size is dpToPx(80) rounded by MathUtil.nearestPowerOfTwo.
                    // The same value is used for both the sampled decode and the centre crop.
                    int size = MathUtil.nearestPowerOfTwo(Dimension.dpToPx(40 * 2, getContext()), true);
                    Bitmap bm1 = BitmapUtil.decodeSampledBitmap(fileName, size, size);
                    // OPTIONS_RECYCLE_INPUT recycles bm1 once the cropped copy exists.
                    // extractThumbnail returns null for a null source, so a failed decode ends
                    // here and no animation starts.
                    Bitmap bm2 = ThumbnailUtils.extractThumbnail(bm1, size, size,
                            ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                    if (bm2 != null) {
                        final Bitmap thumb = bm2;
                        ThreadHelper.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The animation starts only if this view is still the attached one.
                                if (view != animationView) {
                                    return;
                                }
                                int retainTime = 500;
                                int location[] = new int[2];
                                // The animation target is the centre of the work button in window
                                // coordinates. For example, a button at window position (900, 300)
                                // that is 80×80 gives a target of (940, 340).
                                workButton.getLocationInWindow(location);
                                int x = location[0] + workButton.getWidth() / 2;
                                int y = location[1] + workButton.getHeight() / 2;
                                // Starts with a 128×128 size, the work-button centre as the
                                // target, a 500 ms retain time, and whether the bar is docked on
                                // the left.
                                view.start(thumb, 64 * 2, 64 * 2, x, y,
                                        retainTime, position.side.equals(RecorderBarPosition.Side.LEFT));
                            }
                        });
                    }
                }
            }
        });
    }

    private void startCloudAnimation() {
        workButton.setImageResource(R.drawable.cloud_show);
        // cloud_show is cast to AnimationDrawable, so that resource must be an animation-list.
        workAnimation = (AnimationDrawable) workButton.getDrawable();
        workAnimation.start();
    }

    private void stopCloudAnimation() {
        // The null check lets stop be called repeatedly. The button image is restored only when an
        // animation was running.
        if (workAnimation != null) {
            workAnimation.stop();
            workAnimation = null;
            workButton.setImageResource(R.drawable.assistant_max_work);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Nothing happens before the base class reports it is initialised.
        if (getInited()){
            if (needsRelayout) {
                currentPanel.setVisibility(VISIBLE);
            }
            // The snap uses the screen height minus the status bar. isLeftDocked is called only
            // for its side effects: it re-picks the panel, rebinds the buttons and refreshes them.
            // snapToEdge then applies the snapped y to that panel.
            if (needsRelayout || changed) {
                position.snapToScreenEdge(SystemUtil.getScreenWidth(getContext()),
                        SystemUtil.getScreenHeight(getContext()) - SystemUtil.getStatusBarHeight(getContext()), getPanelWidth(), getPanelHeight());
                isLeftDocked();
                snapToEdge(position.y, position.side.equals(RecorderBarPosition.Side.LEFT));
                needsRelayout = false;
            }
        }
    }

    private void updateButtons(final RecorderStatus status) {
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // RECORDING and PAUSED show stop. IDLE, CANCEL and STOPED show start, and STOPED
                // also resets recordedSeconds.
                switch (status) {
                    case IDLE:
                    case CANCEL:
                        startButton.setVisibility(VISIBLE);
                        stopButton.setVisibility(GONE);
                        break;
                    case RECORDING:
                        startButton.setVisibility(GONE);
                        stopButton.setVisibility(VISIBLE);
                        break;
                    case PAUSED:
                        startButton.setVisibility(GONE);
                        stopButton.setVisibility(VISIBLE);
                        break;
                    case STOPED:
                        recordedSeconds = 0;
                        startButton.setVisibility(VISIBLE);
                        stopButton.setVisibility(GONE);
                        break;

                }
                // A relayout is requested because swapping start and stop visibility can change
                // the panel's size.
                currentPanel.requestLayout();
            }
        });

    }

    @Override
    protected void onDragEnd() {
        if (currentPanel != null) {
            workButton = (ImageView) currentPanel.findViewById(R.id.workBtn);
            startButton = (ImageView) currentPanel.findViewById(R.id.startBtn);
            stopButton = (ImageView) currentPanel.findViewById(R.id.stopBtn);
            startStopLayout = (FrameLayout) currentPanel.findViewById(R.id.start_stop_layout);
            closeButton = (ImageView) currentPanel.findViewById(R.id.closeRecorderBar);
            assistantIcon = (ImageView) currentPanel.findViewById(R.id.assistantIcon);
            assistantIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelAutoHide();
                    Bus.post(new RecorderBarEventInternal(RecorderBarEventInternal.showDashboardEvent));
                }
            });

            workButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeAnimationView();
                    cancelAutoHide();
                    stopCloudAnimation();
                    Bus.post(new RecorderBarEventInternal(RecorderBarEventInternal.showAssetEvent));
                }
            });

            startButton.setOnClickListener(new View.OnClickListener() {
                // Holds the result of the last camera query. It lives on this listener instance,
                // so it survives between clicks.
                boolean cameraRecording = false;

                @Override
                public void onClick(View v) {
                    // The query runs with ExecuteType.sameThread, and the flag is read right after
                    // execute returns. A failed response carries an error string, which is shown
                    // as a toast and blocks the start.
                    Bus.execute(new CameraEvent("camera_is_recordering"),
                            new ICommandResponseListener() {
                                @Override
                                public void onResponse(Response response) {
                                    if (response.getStatus().isFailed()) {
                                        String error = (String) response.getData();
                                        ToastHelper.showErrorToast(getContext(), error);
                                        cameraRecording = true;
                                    } else {
                                        cameraRecording = false;
                                    }
                                }
                            }, ExecuteType.sameThread);
                    if (!cameraRecording && !stopCooldown) {
                        // The cooldown-clear is posted before the flag is set. Both run on the UI
                        // thread, so the flag reads true for the next 2000 ms.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startCooldown = false;
                            }
                        }, 2000);
                        startCooldown = true;
                        AppData appData = PaiApplication.getInstance().getAppData();
                        // The shared RecorderConfig is refilled from AppData before every start: a
                        // 5000 ms interval, the recorder level, audio, poster width and height,
                        // and debug mode taken from isPip.
                        recorderConfig.setIntervalMillis(5000);
                        recorderConfig.setRecordMode(appData.getRecorderLevel());
                        recorderConfig.setAudioEnabled(appData.isRecordSound());
                        recorderConfig.setScreenWidth(AppConst.getPosterWidth());
                        recorderConfig.setScreenHeight(AppConst.getPosterHeight());
                        recorderConfig.setDebugMode(appData.isPip());

                        // Levels 1 to 4 each post their own statistics key, and any other level
                        // posts none. A false return from start posts "sd_limit_count" instead.
                        if (screenRecorder.start()) {
                            Bus.post(new StatisticsEvent("onStatisticsEvent", "record_start_click"));
                            int level = appData.getRecorderLevel();
                            if (level == 4) {
                                Bus.post(new StatisticsEvent("onStatisticsEvent", "video_record_level_chaoqing"));
                            } else if (level == 3) {
                                Bus.post(new StatisticsEvent("onStatisticsEvent", "video_record_level_gaoqing"));
                            } else if (level == 2) {
                                Bus.post(new StatisticsEvent("onStatisticsEvent", "video_record_level_biaoqing"));
                            } else if (level == 1) {
                                Bus.post(new StatisticsEvent("onStatisticsEvent", "video_record_level_liuchang"));
                            }
                        } else {
                            Bus.post(new StatisticsEvent("onStatisticsEvent", "sd_limit_count"));
                        }
                        // On rooted devices only, the bar hides itself 2000 ms after a start and
                        // plays the start sound. Otherwise it stays open.
                        if (Paidashi.getInstance().isRooted()) {
                            setAutoHideDelay(2000);
                            soundManager.playRecordStart();
                        }
                    }
                }
            });

            stopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Within 2000 ms of a start the stop click is ignored entirely, including the
                    // sound and the statistics.
                    if (!startCooldown) {
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stopCooldown = false;
                            }
                        }, 2000);
                        stopCooldown = true;
                        cancelAutoHide();
                        screenRecorder.stop();
                        if (Paidashi.getInstance().isRooted()) {
                            soundManager.playRecordStop();
                        }
                        Bus.post(new StatisticsEvent("onStatisticsEvent", "record_stop_click"));
                    }
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used. A press inside the panel disables the overlay's
                // touch listener, so tapping the panel does not close the bar.
                if (UIHelper.isPointInView(currentPanel, (int) event.getRawX(), (int) event.getRawY())) {
                    maxAlphaView.setEnabled(false);
                } else {
                    maxAlphaView.setEnabled(true);
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = super.onTouchEvent(event);
        // dragging comes from DraggableFrameLayout. Any drag cancels a pending auto-hide.
        if (dragging) {
            cancelAutoHide();
        }
        return ret;
    }

    @Override
    protected int[] getPosition() {
        MarginLayoutParams layoutParams = (MarginLayoutParams) currentPanel.getLayoutParams();
        int[] point =  new int[]{layoutParams.leftMargin, layoutParams.topMargin};
        // When docked right, snapToEdge leaves leftMargin at 0 with RIGHT gravity. The real x then
        // comes from getLeft.
        if (position.side.equals(RecorderBarPosition.Side.RIGHT)) {
            if (layoutParams.leftMargin == 0) {
                point[0] = currentPanel.getLeft();
            }
        }
        return point;
    }

    @Override
    protected void moveTo(int x, int y) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) currentPanel.getLayoutParams();
        // x and y are clamped so the panel stays inside the overlay. For example, with a 1080-wide
        // overlay and a 426-wide panel, x is limited to 0..654. Gravity switches to LEFT so that
        // leftMargin counts from the left edge while dragging.
        if (x < 0) x = 0;
        if (x > maxAlphaView.getWidth() - currentPanel.getWidth()) x = maxAlphaView.getWidth() - currentPanel.getWidth();
        if (y < 0) y = 0;
        if (y > maxAlphaView.getHeight() - currentPanel.getHeight()) y = maxAlphaView.getHeight() - currentPanel.getHeight();
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        layoutParams.gravity = Gravity.LEFT;
        updateViewLayout(currentPanel, layoutParams);
    }

    @Override
    protected void snapToEdge(int y, boolean left) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) currentPanel.getLayoutParams();
        // Only y is clamped. The margin is zeroed and gravity alone pins the panel to the left or
        // right edge.
        if (y < 0) y = 0;
        if (y > maxAlphaView.getHeight() - currentPanel.getHeight()) y = maxAlphaView.getHeight() - currentPanel.getHeight();
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = y;
        layoutParams.gravity = left ? Gravity.LEFT : Gravity.RIGHT;
        updateViewLayout(currentPanel, layoutParams);
    }

    @Override
    protected boolean isLeftDocked() {
        // Returns the docked side. As side effects it swaps the visible panel, rebinds the buttons
        // through onDragEnd and refreshes them for the current status.
        boolean isLeft = false;
        if (position.side.equals(RecorderBarPosition.Side.LEFT)) {
            leftPanel.setVisibility(View.VISIBLE);
            rightPanel.setVisibility(View.GONE);
            currentPanel = leftPanel;
            isLeft = true;
        } else {
            leftPanel.setVisibility(View.GONE);
            rightPanel.setVisibility(View.VISIBLE);
            currentPanel = rightPanel;
            isLeft = false;
        }
        onDragEnd();
        updateButtons(status);
        return isLeft;
    }

    @Override
    public void initPosition() {
        // Before the base class is initialised, the bar is only made invisible.
        if (getInited()) {
            // A y of 0 is treated as unset. A default y is stored and initPosition is retried
            // after 400 ms, which then takes the else branch unless getDefaultY also returned 0.
            if (position.y == 0) {
                resetToDefaultY();
            } else {
                // Focus is requested so that key events such as BACK can reach onKeyDown.
                requestFocus();
                isLeftDocked();
                position.snapToScreenEdge(SystemUtil.getScreenWidth(getContext()),
                        SystemUtil.getScreenHeight(getContext()) - SystemUtil.getStatusBarHeight(getContext()), getPanelWidth(), getPanelHeight());
                snapToEdge(position.y, position.side.equals(RecorderBarPosition.Side.LEFT));
                // The bar is made visible only after the panel has been chosen and snapped.
                if (getVisibility() != View.VISIBLE) {
                    setVisibility(View.VISIBLE);
                }
            }
        } else {
            setVisibility(View.INVISIBLE);
        }
    }

    private void resetToDefaultY() {
        position.y = getDefaultY();
        ThreadHelper.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                initPosition();
            }
        }, 400);
    }


    @Override
    protected int getPanelWidth() {
        // A panel that is not yet measured reports width 0, so the cached value is returned. For
        // example, the first call returns 426, and after layout at 500 px it returns 500 and
        // caches it.
        int width = 0;
        if (currentPanel != null) {
            width = currentPanel.getWidth();
        }
        if (width != 0) {
            defaultPanelWidth = width;
            return width;
        } else {
            return defaultPanelWidth;
        }
    }

    @Override
    protected int getPanelHeight() {
        int height = 0;
        if (currentPanel != null) {
            height = currentPanel.getHeight();
        }
        if (height != 0) {
            defaultPanelHeight = height;
            return height;
        } else {
            return defaultPanelHeight;
        }
    }

    /**
     * Recorder callback for this bar. onSaveSuccess flies the video thumbnail to the work button
     * with the cloud animation afterwards. If the file is missing, it logs tag "99" and shows a
     * toast.
     */
    public ScreenRecorder.ScreenRecorderCallBack screenRecorderCallback = new ScreenRecorder.ScreenRecorderCallBack() {
        @Override
        public void onSaveSuccess(final String defaultFileName, final String fullFileName, final int videoLength) {
            if (FileUtil.fileExists(fullFileName)) {
                showThumbnail(fullFileName, true);
            } else {
                LogVO vo = new LogVO();
                vo.tag = "99";
                vo.message = getContext().getString(R.string.no_thumb_create);
                Bus.post(new StatisticsEvent("onLoggerEvent", vo));
                ToastHelper.showErrorToast(getContext(), getContext().getString(R.string.thumb_create_failed));
            }
        }

        @Override
        public void onSaveFail(int errorCode) {
            ToastHelper.showErrorToast(getContext(), getContext().getString(R.string.video_save_failed));
            LogVO vo = new LogVO();
            // Save failures are reported to the logger channel under tag "107" and also shown as a
            // toast.
            vo.tag = "107";
            vo.message = getContext().getString(R.string.record_screen_error);
            Bus.post(new StatisticsEvent("onLoggerEvent", vo));
        }

        @Override
        public void onTimeChange(int videoLength, int recordSize) {
            // Only updates the counter; the buttons are not touched.
            recordedSeconds = videoLength;
        }

        @Override
        public void onStatusChange(int videoLength, RecorderStatus status, int recordSize) {
            // The status is stored even before initialisation, so the later isLeftDocked call
            // applies it. Once initialised, the buttons update and the next layout re-snaps the
            // panel.
            RecorderBarBig.this.status = status;
            recordedSeconds = videoLength;
            if (getInited()) {
                updateButtons(RecorderBarBig.this.status);
                needsRelayout = true;
            }

            // CANCEL also shows the less_than_5secs toast and clears the counter.
            if (status.equals(RecorderStatus.CANCEL)) {
                ToastHelper.showErrorToast(getContext(), getContext().getString(R.string.less_than_5secs));
                recordedSeconds = 0;
            }
        }
    };
}
