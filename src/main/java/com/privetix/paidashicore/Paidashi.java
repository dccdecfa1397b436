/*
 * Process-wide singleton that starts the media library, registers MVC commands, builds the
 * recorder, photo capture and publisher objects, and turns root-process events into
 * InitializeRecorderCallBack calls. initInjection fills databaseManager and rootManager from the
 * Dagger graph and stores that graph, so it must run before isRooted, isRootChecked, requestRoot
 * or exit, and before any InjectingCommand is built. init subscribes this object to the Bus, which
 * is how RootEvent reaches onEventMainThread; exit posts a shutdown event and then undoes the
 * subscription.
 */
package com.privetix.paidashicore;

import android.app.Application;
import android.content.Context;

import com.privetix.framework.core.ObjectGraphManager;
import com.privetix.framework.mvc.Bus;
import com.privetix.paidashi.media.MediaLibray;
import com.privetix.paidashicore.application.event.PaidashiEvent;
import com.privetix.paidashicore.application.event.RootEvent;
import com.privetix.paidashicore.bean.db.IDatabaseManager;
import com.privetix.paidashicore.consts.ErrorCode;
import com.privetix.paidashicore.controller.MvcController;
import com.privetix.paidashicore.controller.module.PaidashiCoreModule;
import com.privetix.paidashicore.infrastructure.common.RootManager;
import com.privetix.paidashicore.publish.Publisher;
import com.privetix.paidashicore.recorder.PhotoCapture;
import com.privetix.paidashicore.recorder.RecorderConfig;
import com.privetix.paidashicore.recorder.ScreenRecorder;
import com.privetix.paidashicore.recorder.application.command.recorder.RecorderStatus;

import dagger.ObjectGraph;

import javax.inject.Inject;

public class Paidashi {
    private static volatile Paidashi instance;
    private ScreenRecorder screenRecorder;
    private PhotoCapture photoCapture;
    private RecorderConfig recorderConfig;
    private ObjectGraph objectGraph;
    private boolean rooted = false;
    private Context context;
    private Publisher publisher;
    private InitializeRecorderCallBack initializeCallBack;

    @Inject
    IDatabaseManager databaseManager;

    @Inject
    RootManager rootManager;
    private Paidashi() {
    }

    public static final Paidashi getInstance() {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built instance, and the second check stops two threads that both saw null from
        // creating two instances.
        if (instance == null) {
            synchronized (Paidashi.class) {
                if (instance == null) {
                    instance = new Paidashi();
                }
            }
        }
        return instance;
    }

    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    public void init(final Application application, final Context context, boolean debug) {
        this.context = context;
        MediaLibray.init(application, context, debug);
        //初始化命令
        MvcController.getInstance().registerCommands();
        recorderConfig = new RecorderConfig(context);
        screenRecorder = new ScreenRecorder(context);
        photoCapture = new PhotoCapture(context);
        publisher = new Publisher(context);
        // Registering here is what lets onEventMainThread receive RootEvent, so root results are
        // not delivered until init has run.
        Bus.register(this);
    }

    public void initInjection(Application application){
        //初始化依赖注入框架
        ObjectGraphManager.init(application, new Object[0]);
        objectGraph = ObjectGraphManager.createGraph(new Object[]{new PaidashiCoreModule()});
        objectGraph.inject(this);
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public ScreenRecorder getScreenRecorder() {
        return screenRecorder;
    }

    public PhotoCapture getPhotoCapture() {
        return photoCapture;
    }

    /**
     * Reads the live root manager state rather than the rooted field written by setRooted.
     */
    public boolean isRooted() {
        return rootManager.isStarted();
    }

    public boolean isRootChecked() {
        return rootManager.isStarting();
    }

    public RecorderConfig getRecorderConfig() {
        return recorderConfig;
    }

    /**
     * 请求Root权限
     */
    public void requestRoot() {
        // If the recorder process is not up yet, the outcome arrives later as a begin/end
        // RootEvent pair; otherwise success is reported at once without starting anything.
        if (!rootManager.isStarted()) {
            rootManager.startRecorderProcess();
        } else {
            setRooted(true);
            if (initializeCallBack != null) {
                initializeCallBack.onSuccess();
            }
        }
    }

    public void onEventMainThread(RootEvent rootEvent) {
        if ("RootEvent_root_begin".equals(rootEvent.getKey())) {
            if (initializeCallBack != null) {
                initializeCallBack.onStart();
            }
        } else if ("RootEvent_root_end".equals(rootEvent.getKey())) {
            if (rootManager.isStarted()) {
                setRooted(true);
            } else {
                setRooted(false);
            }
            if (initializeCallBack != null) {
                // Checks run in a fixed order, so only the first matching error is reported; a
                // process that is not started and has none of the four flags set still falls back
                // to ENCODE_ERROR.
                if (rootManager.isRecorderMissing()) {
                    initializeCallBack.onError(ErrorCode.RECORDER_MISS);
                } else if (rootManager.isStorageError()) {
                    initializeCallBack.onError(ErrorCode.PROCESS_STORAGE_ERROR);
                } else if (rootManager.isEncoderError()) {
                    initializeCallBack.onError(ErrorCode.ENCODE_ERROR);
                } else if (rootManager.isNoRootPermission()) {
                    initializeCallBack.onError(ErrorCode.NO_ROOT_PERMISSION);
                } else if (rootManager.isStarted()) {
                    //root成功
                    initializeCallBack.onSuccess();
                } else {
                    initializeCallBack.onError(ErrorCode.ENCODE_ERROR);
                }
            }
        }
    }

    public boolean isRecording() {
        RecorderStatus recorderStatus = screenRecorder.getStatus();
        // A paused recording still counts as recording.
        return (recorderStatus == RecorderStatus.RECORDING || recorderStatus == RecorderStatus.PAUSED);
    }

    /**
     * Holds a single callback: a new call replaces the previous listener, and null silences every
     * root report.
     */
    public void setInitializeCallBack(InitializeRecorderCallBack initializeCallBack) {
        this.initializeCallBack = initializeCallBack;
    }

    public void exit() {
        // The exit event goes out while this object is still registered; databaseManager must
        // already be injected by initInjection, or the release call below throws a
        // NullPointerException.
        Bus.post(new PaidashiEvent("PaidashiEvent_exit"));
        Bus.unregister(this);
        databaseManager.release();
        photoCapture.unregister();
        screenRecorder.unregister();
    }

    public void setRooted(boolean rooted) {
        this.rooted = rooted;
    }

    public interface InitializeRecorderCallBack {
        void onStart();

        void onError(int error);

        void onSuccess();
    }
}
