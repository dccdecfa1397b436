/*
 * Front end for screen recording that reaches the recorder only through the Bus. start, pause,
 * stop and resume each post a RecorderEvent with a fixed key for background execution. Results
 * come back as RecorderCallBackEvent, and onEventMainThread routes them by key to one
 * ScreenRecorderCallBack. The last reported status is cached for getStatus. The constructor
 * registers with the Bus, so unregister is needed to stop delivery.
 */
package com.privetix.paidashicore.recorder;

import android.content.Context;
import android.os.Bundle;

import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ExecuteType;
import com.privetix.framework.utils.MemoryUtil;
import com.privetix.paidashicore.R;
import com.privetix.paidashicore.recorder.application.command.recorder.RecorderStatus;
import com.privetix.paidashicore.recorder.application.event.RecorderCallBackEvent;
import com.privetix.paidashicore.recorder.application.event.RecorderEvent;

public class ScreenRecorder {

    private Context context;
    private ScreenRecorderCallBack callback;
    private RecorderStatus status;

    public ScreenRecorder(Context context) {
        this.context = context;
        Bus.register(this);
    }

    public boolean start() {
        // Refuses to start when MemoryUtil.hasEnoughStorage(100) fails, showing the error_memory
        // string formatted with 100 and returning false. Otherwise it posts the start event and
        // returns true without waiting for the recorder.
        if (!MemoryUtil.hasEnoughStorage(100)) {
            ToastHelper.showErrorToast(context,
                    String.format(context.getString(R.string.error_memory), 100));
            return false;
        } else {
            RecorderEvent event = new RecorderEvent("ScreenRecorderEvent_start", 0);
            Bus.execute(event, null, ExecuteType.backgroundThrad);
        }
        return true;
    }

    /**
     * Posts unconditionally; unlike start, no storage check is made.
     */
    public void pause() {
        RecorderEvent event = new RecorderEvent("ScreenRecorderEvent_pause", 0);
        Bus.execute(event, null, ExecuteType.backgroundThrad);
    }

    public void stop() {
        RecorderEvent event = new RecorderEvent("ScreenRecorderEvent_stop", 0);
        Bus.execute(event, null, ExecuteType.backgroundThrad);
    }

    public void resume() {
        RecorderEvent event = new RecorderEvent("ScreenRecorderEvent_resume", 0);
        Bus.execute(event, null, ExecuteType.backgroundThrad);
    }

    public void onEventMainThread(RecorderCallBackEvent event) {

        if ("RecorderCallBackEvent_statuChange".equals(event.getKey())) {
            // The status is cached even when no callback is set, so getStatus stays current;
            // before the first status event, getStatus returns null.
            status = event.getStatus();
            if (callback != null) {
                callback.onStatusChange(event.getCode(), event.getStatus(), event.getValue());
            }
        } else if ("RecorderCallBackEvent_timeChange".equals(event.getKey())) {
            if (callback != null) {
                callback.onTimeChange(event.getCode(), event.getValue());
            }
        } else if ("RecorderCallBackEvent_onVideoSaveSuccess".equals(event.getKey())) {
            if (callback != null) {
                // The save-success payload is a Bundle holding videoPath and thumbPath strings;
                // the event value is passed as the code argument.
                Bundle bundle = (Bundle) event.getData();
                callback.onSaveSuccess(bundle.getString("videoPath"), bundle.getString("thumbPath"), event.getValue());
            }
        } else if ("RecorderCallBackEvent_onVideoSaveFail".equals(event.getKey())) {
            if (callback != null) {
                callback.onSaveFail(event.getValue());
            }
        }
    }

    public RecorderStatus getStatus() {
        return this.status;
    }

    public void unregister() {
        Bus.unregister(this);
    }

    public void setCallback(ScreenRecorderCallBack callback) {
        this.callback = callback;
    }

    public interface ScreenRecorderCallBack {
        void onSaveFail(int code);

        void onTimeChange(int code, int value);

        void onStatusChange(int code, RecorderStatus status, int value);

        void onSaveSuccess(String path, String thumb, int code);
    }

}
