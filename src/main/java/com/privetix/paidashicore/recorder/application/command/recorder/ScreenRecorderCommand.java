/*
 * Records the screen along one of two paths. When root recording is required, or the YunOS CPU
 * property exists, it uses a socket-based MediaRecorderEx; otherwise it uses a
 * RecordingSessionJava started once capture permission is granted. execute dispatches the start,
 * pause, resume and stop keys, and both paths move the shared status through setStatus, which
 * posts a bus event on each change. Two timer tasks add to recordedMillis while recording and post
 * the elapsed time every second, and onEvent feeds those posts back into the orientation record.
 * stopAndSave either discards a clip shorter than the configured interval or renames it, makes a
 * thumbnail and registers it with the asset center and MediaStore.
 */
package com.privetix.paidashicore.recorder.application.command.recorder;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.provider.MediaStore;
import android.util.Log;

import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.tools.directory.AppDirectory;
import com.privetix.framework.utils.BuildProperties;
import com.privetix.framework.utils.DeviceSize;
import com.privetix.framework.utils.FileUtil;
import com.privetix.paidashi.conv.ConvContext;
import com.privetix.paidashi.media.AVParameters;
import com.privetix.paidashi.media.FBInfo;
import com.privetix.paidashi.media.MediaRecorderEx;
import com.privetix.paidashi.media.MediaRecorderSocket;
import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.R;
import com.privetix.paidashicore.application.event.PaidashiEvent;
import com.privetix.paidashicore.infrastructure.common.OrientationRecoder;
import com.privetix.paidashicore.infrastructure.common.RootManager;
import com.privetix.paidashicore.infrastructure.common.RotationManager;
import com.privetix.paidashicore.infrastructure.helper.VideoHelper;
import com.privetix.paidashicore.publish.PublishConfig;
import com.privetix.paidashicore.recorder.RecorderConfig;
import com.privetix.paidashicore.recorder.application.event.AuthEvent;
import com.privetix.paidashicore.recorder.application.event.RecorderCallBackEvent;
import com.privetix.paidashicore.recorder.application.event.RecorderEvent;
import com.privetix.paidashicore.recorder.lollipop.AuthRecordActivity;
import com.privetix.paidashicore.recorder.lollipop.CaptureHelper;
import com.privetix.paidashicore.recorder.lollipop.RecordingSessionBase;
import com.privetix.paidashicore.recorder.lollipop.RecordingSessionJava;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class ScreenRecorderCommand extends BaseRecorderCommand {
    private RecorderConfig recorderConfig;
    private File recordingFile;

    private MediaRecorderEx mediaRecorder;

    private RecordingSessionBase recordingSession;
    /**
     * Elapsed recording time with pauses excluded. Only CaculateTimeTask adds to it, and it is
     * zeroed before each fresh start from IDLE, STOPED or CANCEL.
     */
    private long recordedMillis = 0;

    /**
     * Orientation captured at start; it is passed to the thumbnail builder.
     */
    private int orientation;
    /**
     * Degrees given to the socket recorder as its video rotation, read once per prepare.
     */
    private int inverseRotation;
    private RecorderStatus status = RecorderStatus.IDLE;
    /**
     * Wall-clock time of the last accumulation. Every restart of the timers must reset it to now,
     * or the first tick would also count the time spent paused.
     */
    private long lastTickMillis = 0;
    private RecorderHeadTimeTask headTimeTask;
    private CaculateTimeTask calculateTimeTask;
    private final int headPeriodMillis = 1000;
    /**
     * Sampling every 40 ms while posting every 1000 ms means each posted value lags real time by
     * at most about one 40 ms step.
     */
    private final int calculatePeriodMillis = 40;
    /**
     * A single Timer thread runs both tasks; it is cancelled only by the exit event.
     */
    private Timer timer;

    /**
     * Shorter and longer screen sides, which AVParameters.createForSize turns into encoder sizes
     * on both paths.
     */
    private int minSide = 0;
    private int maxSide = 0;

    private BroadcastReceiver screenReceiver;

    /**
     * Unrounded output size, recorded with the asset and used for the thumbnail, while the session
     * itself receives sizes rounded down to multiples of 32.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;

    @Inject
    RotationManager rotationManager;
    @Inject
    OrientationRecoder orientationRecoder;
    @Inject
    RootManager rootManager;

    /**
     * Forwards rotations only to the socket recorder's watermark, so it does nothing on the
     * session path, where mediaRecorder stays null.
     */
    private OrientationRecoder.RotateCallBack rotateCallBack = new OrientationRecoder.RotateCallBack() {
        @Override
        public void onRotate(int rotation) {
            if (mediaRecorder != null) {
                mediaRecorder.updateWatermarkOrientation(rotation);
            }
        }
    };

    /**
     * Loads the config, the screen sides and the timer, then registers on the bus so the onEvent
     * methods receive events, and registers the screen-state receiver.
     */
    public ScreenRecorderCommand() {
        recorderConfig = Paidashi.getInstance().getRecorderConfig();
        minSide = DeviceSize.getMinScreenSide(context);
        maxSide = DeviceSize.getMaxScreenSide(context);
        timer = new Timer();

        orientationRecoder.setRotateCallBack(rotateCallBack);
        Bus.register(this);
        registerScreenReceiver();
    }

    /**
     * Pauses on screen off and resumes on ACTION_USER_PRESENT, which Android sends after unlock,
     * rather than on screen on, so recording stays paused while the lock screen shows.
     */
    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS); //关闭系统窗口


        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("ScreenRecorderCommand", "onReceive");
                String action = intent.getAction();

                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    //开屏
                    Log.d("ScreenRecorderCommand", "screen on");

                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    //锁屏
                    pauseRecording();
                    Log.d("ScreenRecorderCommand", "screen off");
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    //解锁
                    resumeRecording();
                    Log.d("ScreenRecorderCommand", "screen unlock");
                } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                    Log.i("ScreenRecorderCommand", " receive Intent.ACTION_CLOSE_SYSTEM_DIALOGS");
                }
            }
        };
        Log.d("ScreenRecorderCommand", "registerReceiver");
        // The receiver stays registered until the exit event unregisters it.
        context.registerReceiver(screenReceiver, filter);
    }

    /**
     * Posts the current recordedMillis as an int only while RECORDING; the int cast holds values
     * up to about 24.8 days.
     */
    private class RecorderHeadTimeTask extends TimerTask {
        @Override
        public void run() {
            if (status.equals(RecorderStatus.RECORDING)) {
                Bus.post(new RecorderCallBackEvent("RecorderCallBackEvent_timeChange", (int) recordedMillis, 0));
            }
        }
    }

    /**
     * Adds the gap since the previous tick, for example lastTickMillis 1000 and now 1040 add 40,
     * then moves lastTickMillis forward.
     */
    private class CaculateTimeTask extends TimerTask {
        @Override
        public void run() {
            if (status.equals(RecorderStatus.RECORDING)) {
                long now = System.currentTimeMillis();
                recordedMillis += (now - lastTickMillis);
                lastTickMillis = now;
            }
        }
    }

    @Override
    protected void execute() {
        // request must be a RecorderEvent, and keys other than the four handled here are ignored.
        RecorderEvent event = (RecorderEvent) request;
        if ("ScreenRecorderEvent_start".equals(event.getKey())) {
            startRecording();
        } else if ("ScreenRecorderEvent_pause".equals(event.getKey())) {
            pauseRecording();
        } else if ("ScreenRecorderEvent_resume".equals(event.getKey())) {
            resumeRecording();
        } else if ("ScreenRecorderEvent_stop".equals(event.getKey())) {
            stopRecording();
        }
    }

    /**
     * If reading the build property throws, the code falls through to the ordinary root check
     * instead of failing the start.
     */
    private void startRecording() {
        // YunOS devices always record through the socket recorder
        try {
            if (BuildProperties.getInstance().hasProperty((Object) "ro.yunos.device.cpu")) {
                startRootRecording();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (NeedRootHelper.isRootRequired(context)) {
            startRootRecording();
        } else {
            requestCapturePermission();
        }

    }

    /**
     * Only IDLE, STOPED or CANCEL begin a fresh recording, PAUSED resumes, and RECORDING is left
     * unchanged.
     */
    private void startRootRecording() {
        if (!checkRecordPrerequisites()) {
            return;
        }

        if (status.equals(RecorderStatus.IDLE) || status.equals(RecorderStatus.STOPED) || status.equals(RecorderStatus.CANCEL)) {
            resetRecordedTime();
            if (prepareRecorder()) {
                // Timing begins only after start, and the status changes last, so the first tick
                // sees a fresh lastTickMillis.
                mediaRecorder.start();
                lastTickMillis = System.currentTimeMillis();
                startTimers();
                setStatus(RecorderStatus.RECORDING);
                // The orientation record starts from the current orientation, whereas the session
                // path starts from the default orientation.
                orientationRecoder.startRecording(rotationManager.getOrientation());
            } else {
                // prepareRecorder always assigns mediaRecorder before it can fail, so releasing it
                // here is valid.
                mediaRecorder.release();
                ToastHelper.showErrorToast(context, "录像失败！");
            }
        } else if (status.equals(RecorderStatus.PAUSED)) {
            resumeRecording();
        }
    }

    /**
     * Reuses a stored capture result when one exists. Otherwise it launches the auth activity with
     * a token, and the outcome returns as an AuthEvent handled by onEvent(AuthEvent).
     */
    @TargetApi(21)
    private void requestCapturePermission() {
        if (CaptureHelper.primaryResultCode != 0 && CaptureHelper.primaryResultData != null) {
            startSession(CaptureHelper.primaryResultCode, CaptureHelper.primaryResultData);
        } else {
            AuthRecordActivity.launch(context, "AUTH_RECORD_TOKEN", true);
        }
    }

    /**
     * The session is created once and reused until stopNonRootRecording nulls it. Its listener
     * does the bookkeeping, because the session reports its start and stop asynchronously.
     */
    private void startSession(int resultCode, Intent data) {
        Log.i("ScreenRecorderCommand", "已经授权，开始录像吧！");

        if (null == recordingSession) {
            recordingSession = new RecordingSessionJava(context, new RecordingSessionBase.Listener() {
                @Override
                public void onStarted() {
                    // The session's output location becomes recordingFile, which stopAndSave later
                    // checks, renames and thumbnails.
                    recordingFile = recordingSession.getOutputDirectory();
                    orientation = rotationManager.getDefaultOrientation();
                    lastTickMillis = System.currentTimeMillis();
                    startTimers();
                    setStatus(RecorderStatus.RECORDING);
                    orientationRecoder.startRecording(orientation);
                    recordingSession.setAudioChannels(rotationManager.getRotationDegrees());
                }

                @Override
                public void onStopped() {
                    // Saving runs only if the recording had actually started, so a stop after a
                    // failed start saves nothing.
                    if (status.equals(RecorderStatus.PAUSED) || status.equals(RecorderStatus.RECORDING)) {
                        stopAndSave();
                    }
                }
            }, resultCode, data);
        }


        if (status.equals(RecorderStatus.IDLE) || status.equals(RecorderStatus.STOPED) || status.equals(RecorderStatus.CANCEL)) {
            resetRecordedTime();
            AVParameters avParams = AVParameters.createForSize(minSide, maxSide);
            avParams.setQualityLevel(recorderConfig.getRecordMode());
            videoWidth = avParams.videoWidthOut;
            videoHeight = avParams.videoHeightOut;
            // Integer division rounds down to a multiple of 32, so a width of 720 becomes 704
            // while videoWidth keeps 720.
            recordingSession.setVideoWidth(avParams.videoWidthOut / 32 * 32);
            recordingSession.setVideoHeight(avParams.videoHeightOut / 32 * 32);
            recordingSession.setBitRate(avParams.videoEncodingBitRate);
            recordingSession.setFrameRate(avParams.videoFrameRate);
            recordingSession.setAudioBitRate(avParams.audioEncodingBitRate);
            recordingSession.setAudioEnabled(PublishConfig.getInstance().getRecordSound());
            // The output path is passed as the codec name only outside debug mode and when the
            // config is ready; otherwise null is passed.
            if ((!recorderConfig.isDebugMode()) && recorderConfig.isReady()) {
                recordingSession.setCodecName(recorderConfig.getOutputPath());
            } else {
                recordingSession.setCodecName(null);
            }
            try {
                recordingSession.setPipOffset(200, 200);
                recordingSession.start();
                RecordingSessionBase.PIPWindow pipWindow = recordingSession.getPipWindow();
                if (pipWindow != null) {
                    pipWindow.setBounds(new Rect(0, 0, 200, 200));
                }
            } catch (Exception e) {
                e.printStackTrace();
                setStatus(RecorderStatus.CANCEL);
                Bus.post(new RecorderCallBackEvent("RecorderCallBackEvent_onVideoSaveFail", 0));
            }

            // The picture-in-picture window is hidden in normal mode and shown only in debug mode.
            if (!recorderConfig.isDebugMode()) {
                if (recordingSession.getPipWindow() != null) {
                    recordingSession.getPipWindow().hide();
                }
            } else {
                if (recordingSession.getPipWindow() != null) {
                    recordingSession.getPipWindow().show();
                }
            }
        }
    }

    /**
     * Stops the timers and the orientation record, then decides by length. For example, with an
     * interval of 3000 ms, a 2500 ms clip is deleted and the status becomes CANCEL.
     */
    private void stopAndSave() {
        cancelTimers();
        orientationRecoder.pauseRecording();
        if (recordedMillis < recorderConfig.getIntervalMillis()) {
            if (recordingFile.exists()) {
                recordingFile.delete();
            }
            setStatus(RecorderStatus.CANCEL);
        } else {
            if (FileUtil.fileExists(recordingFile.getAbsolutePath())) {
                long nowTime = System.currentTimeMillis();
                // One timestamp names both outputs, so a time T gives T.mp4 and T.jpg.
                String assetName = String.valueOf(nowTime);
                String tumbName = assetName + ".jpg";
                assetName = assetName + ".mp4";
                // The thumbnail must be made before the rename, because createThumbnail reads from
                // recordingFile's current path.
                String tumbPath = createThumbnail(tumbName);
                String rotationRecord = orientationRecoder.toString();
                File toFile = new File(AppDirectory.getVideoDirectory(), assetName);
                recordingFile.renameTo(toFile);
                int duration = (int) recordedMillis;
                int width = videoWidth;
                int height = videoHeight;
                // STOPED is posted before the asset is added and the MediaStore entry is inserted.
                setStatus(RecorderStatus.STOPED);
                StoryAssetCenter.getInstance().addVideo(toFile.getAbsolutePath(), tumbPath, duration, width, height, rotationRecord, 0);
                ContentResolver resolver = context.getContentResolver();
                // buildContentValues reads the file size, so it must run after the rename, when
                // toFile exists.
                ContentValues values = buildContentValues(context, toFile, System.currentTimeMillis());

                resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                setStatus(RecorderStatus.CANCEL);
                Bus.post(new RecorderCallBackEvent("RecorderCallBackEvent_onVideoSaveFail", 0));

            }
        }
    }

    /**
     * Acts only while RECORDING. On the root path a null recorder returns without any status
     * change. On the session path errors are only printed, and the status still becomes PAUSED.
     * Cancelling the timers stops time from accruing.
     */
    private void pauseRecording() {
        if (status.equals(RecorderStatus.RECORDING)) {
            if (NeedRootHelper.isRootRequired(context)) {
                if (mediaRecorder == null) {
                    return;
                }
                mediaRecorder.pause();
                orientationRecoder.pauseRecording();
            } else {
                try {
                    recordingSession.pauseRecording();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cancelTimers();
            setStatus(RecorderStatus.PAUSED);
        }

    }

    /**
     * Mirrors pauseRecording. Resetting lastTickMillis before the timers restart keeps the paused
     * gap out of recordedMillis.
     */
    private void resumeRecording() {
        if (status.equals(RecorderStatus.PAUSED)) {
            if (NeedRootHelper.isRootRequired(context)) {
                if (mediaRecorder == null) {
                    return;
                }
                mediaRecorder.resume();
                orientationRecoder.resumeRecording();
            } else {
                try {
                    recordingSession.resumeRecording();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            lastTickMillis = System.currentTimeMillis();
            startTimers();
            setStatus(RecorderStatus.RECORDING);
        }
    }

    /**
     * Chooses the stop path with the same property and root checks that startRecording uses, so
     * the path that stops is the path that started.
     */
    private void stopRecording() {
        try {
            if (BuildProperties.getInstance().hasProperty((Object) "ro.yunos.device.cpu")) {
                stopRootRecording();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        if (NeedRootHelper.isRootRequired(context)) {
            stopRootRecording();
        } else {
            stopNonRootRecording();
        }
    }

    /**
     * Stops and releases the recorder before saving, so the output file is complete when
     * stopAndSave reads it.
     */
    private void stopRootRecording() {
        if (status.equals(RecorderStatus.PAUSED) || status.equals(RecorderStatus.RECORDING)) {
            mediaRecorder.stop();
            mediaRecorder.release();
            stopAndSave();
        }
    }

    /**
     * Saving happens later in the listener's onStopped. Nulling the session makes the next start
     * build a new one, but if stop throws, the old session is kept.
     */
    private void stopNonRootRecording() {
        if (recordingSession != null) {
            try {
                recordingSession.stop();
                recordingSession = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Falls back to FileUtil when VideoHelper produced no file, and returns the path even if
     * neither call created it.
     */
    private String createThumbnail(String fileName) {
        String tumbPath = AppDirectory.getThumbnailDirectory() + File.separator + fileName;
        VideoHelper.createThumb(tumbPath, recordingFile.getPath(), orientation, videoWidth, videoHeight, recorderConfig.getScreenWidth(), recorderConfig.getScreenHeight());
        if (!FileUtil.fileExists(tumbPath)) {
            FileUtil.saveVideoThumbnail(recordingFile.getPath(), tumbPath);
        }
        return tumbPath;
    }

    /**
     * Cancelling first keeps repeated calls from stacking duplicate tasks, and both tasks first
     * run 100 ms after scheduling.
     */
    private void startTimers() {
        cancelTimers();
        headTimeTask = new RecorderHeadTimeTask();
        calculateTimeTask = new CaculateTimeTask();
        timer.scheduleAtFixedRate(headTimeTask, 100, headPeriodMillis);
        timer.scheduleAtFixedRate(calculateTimeTask, 100, calculatePeriodMillis);
    }

    /**
     * purge removes the cancelled tasks from the timer's queue so they are not retained.
     */
    private void cancelTimers() {
        if (headTimeTask != null) {
            headTimeTask.cancel();
            headTimeTask = null;
        }
        if (calculateTimeTask != null) {
            calculateTimeTask.cancel();
            calculateTimeTask = null;
        }
        timer.purge();
    }

    private void resetRecordedTime() {
        recordedMillis = 0;
    }

    /**
     * Posts only on a real change, carrying the new status and the current recordedMillis, so a
     * repeated status is not broadcast twice.
     */
    private void setStatus(RecorderStatus status) {
        if (!this.status.equals(status)) {
            this.status = status;
            Bus.post(new RecorderCallBackEvent("RecorderCallBackEvent_statuChange", (int) recordedMillis, status, 0));
        }
    }

    /**
     * Returns false without configuring anything when FBInfo.captureInfo yields null. Otherwise it
     * returns the result of prepare after the audio, video, watermark, output file and rotation
     * settings are applied.
     */
    private boolean prepareRecorder() {
        mediaRecorder = new MediaRecorderSocket();
        boolean prepared = false;

        FBInfo info = FBInfo.captureInfo();
        if (info != null) {
            if (recorderConfig.isAudioEnabled()) {
                mediaRecorder.setAudioSource(0);
            }
            mediaRecorder.enableEffectCamera(2);
            AVParameters avParams = AVParameters.createForSize(minSide, maxSide);
            avParams.setQualityLevel(recorderConfig.getRecordMode());
            videoWidth = avParams.videoWidthOut;
            videoHeight = avParams.videoHeightOut;
            if (recorderConfig.isAudioEnabled()) {
                mediaRecorder.setAudioSampleRate(avParams.audioSamplingRate);
                mediaRecorder.setAudioBitRate(avParams.audioEncodingBitRate);
                mediaRecorder.setAudioChannels(avParams.audioChannels);
                mediaRecorder.reserved(avParams.audioFormatIn);
                mediaRecorder.setAudioCodec("libfaac");
            }
            mediaRecorder.setVideoFrameRate(avParams.videoFrameRate);
            mediaRecorder.setVideoInputSize(avParams.videoWidthIn, avParams.videoHeightIn);
            mediaRecorder.setVideoOutputSize(avParams.videoWidthOut, avParams.videoHeightOut);
            mediaRecorder.setVideoCodec("libx264");
            mediaRecorder.setVideoBitRate(avParams.videoEncodingBitRate);
            mediaRecorder.setVideoOutputPixelFormat("yuv420p");
            mediaRecorder.setVideoInputPixelFormat(info.getPixelFormatName());
            mediaRecorder.setVideoFrameSize(info.getFrameSize());
            mediaRecorder.setVideoAdjustSizeMode(0);
            mediaRecorder.enableWatermark(0);
            mediaRecorder.setWatermarkPath(recorderConfig.getOutputPath());
            // The watermark path is always set, but the watermark is disabled while the config is
            // not ready.
            if (!recorderConfig.isReady()) {
                mediaRecorder.disableWatermark();
            }

            recordingFile = AppDirectory.getTempRecordFile();
            // A leftover temp file from an earlier run is deleted so the new output starts fresh.
            if (recordingFile.exists()) {
                recordingFile.delete();
            }
            mediaRecorder.setOutputFile(recordingFile.getPath());
            inverseRotation = rotationManager.getInverseRotationDegrees();
            orientation = rotationManager.getOrientation();
            mediaRecorder.setVideoRotation(inverseRotation);
            mediaRecorder.setPresetFile(ConvContext.getInstance().getUltraFastPath());
            prepared = mediaRecorder.prepare();
        }
        return prepared;
    }

    /**
     * Consumes this object's own timeChange posts, whose code is the elapsed milliseconds. The
     * YunOS and root paths record the current orientation, and the session path records the
     * default orientation. Audio channels are updated only when a session exists and the recorded
     * rotation changed.
     */
    public void onEvent(RecorderCallBackEvent event) {
        if ("RecorderCallBackEvent_timeChange".equals(event.getKey())) {
            try {
                if (BuildProperties.getInstance().hasProperty((Object) "ro.yunos.device.cpu")) {
                    boolean changed = orientationRecoder.recordRotation(event.getCode(), rotationManager.getOrientation());
                    if (recordingSession != null && changed) {
                        recordingSession.setAudioChannels(rotationManager.getRotationDegrees());
                    }
                } else if (NeedRootHelper.isRootRequired(context)) {
                    boolean changed = orientationRecoder.recordRotation(event.getCode(), rotationManager.getOrientation());
                    if (!NeedRootHelper.isRootRequired(context) && recordingSession != null && changed) {
                        recordingSession.setAudioChannels(rotationManager.getRotationDegrees());
                    }
                } else {
                    boolean changed = orientationRecoder.recordRotation(event.getCode(), rotationManager.getDefaultOrientation());
                    if (!NeedRootHelper.isRootRequired(context) && recordingSession != null && changed) {
                        recordingSession.setAudioChannels(rotationManager.getRotationDegrees());
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Result code 0, Activity.RESULT_CANCELED, shows the auth tip. Any other code starts the
     * session after a 500 ms delay off the calling thread, using the granted data.
     */
    public void onEvent(final AuthEvent event) {
        if ("AUTH_RECORD_TOKEN".equals(event.getToken())) {
            if (event.getResultCode() == 0) {
                ToastHelper.showErrorToast(context, context.getString(R.string.auth_tips));
            } else {
                ThreadHelper.runAsyncDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSession(event.getResultCode(), event.getData());
                    }
                }, 500);
            }

        }
    }

    /**
     * Static helper that builds the MediaStore video row. All three dates use the same timeMillis,
     * and the size is the file length at call time.
     */
    public static ContentValues buildContentValues(Context context, File outFile, long timeMillis) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, outFile.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, outFile.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, timeMillis);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, timeMillis);
        values.put(MediaStore.Video.Media.DATE_ADDED, timeMillis);
        values.put(MediaStore.Video.Media.DATA, outFile.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, outFile.length());
        return values;

    }

    /**
     * On exit it unregisters from the bus first so no further events arrive. It then cancels the
     * tasks and the timer, stops any socket recorder and removes the screen receiver.
     */
    public void onEventBackgroundThread(PaidashiEvent e) {
        if ("PaidashiEvent_exit".equals(e.getKey())) {
            Bus.unregister(this);
            cancelTimers();
            timer.cancel();
            timer = null;
            if (mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder.release();
            }
            if (screenReceiver != null) {
                context.unregisterReceiver(screenReceiver);
                screenReceiver = null;
            }
        }
    }

}
