/*
 * execute() succeeds when the custom_camera recorder is not started or is paused, and otherwise
 * fails with a stop-recording prompt as data.
 */
package com.privetix.paidashi.application.command;

import com.privetix.paidashicore.recorder.bean.recorder.IRecorder;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 摄像头录制器未在工作时才允许继续
 */
public class CameraCommand extends InjectingCommand {
    @Inject
    @Named("custom_camera")
    IRecorder recorder;

    @Override
    protected void execute() {
        if (!recorder.isStarted() || recorder.isPaused()) {
            finishSuccess();
        } else {
            failWithData("请先停止拍摄再录屏");
        }
    }

}
