package com.privetix.paidashicore.recorder.application.command.recorder;

/**
 * Values of status that ScreenRecorder caches from status-change events.
 */
public enum RecorderStatus {
    IDLE,//初始

    RECORDING,//录制中

    PAUSED,//暂停

    STOPED,//完成

    CANCEL//取消
}
