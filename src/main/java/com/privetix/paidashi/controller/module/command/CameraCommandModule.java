/*
 * Creates the custom-camera recorder from a Context. The qualifier and singleton annotations set
 * the key and lifetime that its adapter registers.
 */
package com.privetix.paidashi.controller.module.command;

import android.content.Context;

import com.privetix.paidashicore.recorder.bean.recorder.IRecorder;
import com.privetix.paidashicore.recorder.bean.recorder.impl.CustomCameraRecorder;

import javax.inject.Named;
import javax.inject.Singleton;

public class CameraCommandModule {

    @Named("custom_camera")
    @Singleton
    IRecorder provideRecorder(Context context) {
        return new CustomCameraRecorder(context);
    }
}
