/*
 * Keeps one lazily created controller. Its registerCommands sets up the shared CommandExecutor and
 * then maps each request type to the command class that handles it: CapturePhotoEvent to
 * CapturePhotoCommand and RecorderEvent to ScreenRecorderCommand.
 */
package com.privetix.paidashicore.controller;

import com.privetix.framework.mvc.core.AbsCommand;
import com.privetix.framework.mvc.core.AbsRequest;
import com.privetix.framework.mvc.core.CommandExecutor;
import com.privetix.paidashicore.recorder.application.command.recorder.CapturePhotoCommand;
import com.privetix.paidashicore.recorder.application.command.recorder.ScreenRecorderCommand;
import com.privetix.paidashicore.recorder.application.event.CapturePhotoEvent;
import com.privetix.paidashicore.recorder.application.event.RecorderEvent;

public class MvcController {

    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed controller.
     */
    private static volatile MvcController instance = null;

    public static MvcController getInstance() {
        if (instance == null) {
            synchronized (MvcController.class) {
                if (instance == null) {
                    instance = new MvcController();
                }
            }
        }

        return instance;
    }

    public void registerCommands() {

        // The executor is initialised before any request-to-command pair is registered into it.
        CommandExecutor.getInstance().init();

        registerCommand(CapturePhotoEvent.class, CapturePhotoCommand.class);
        registerCommand(RecorderEvent.class, ScreenRecorderCommand.class);
    }

    /**
     * Thin wrapper that passes each pair to the shared executor.
     */
    private void registerCommand(Class<? extends AbsRequest> request,
                                 Class<? extends AbsCommand> command) {
        CommandExecutor.getInstance().registerCommand(request, command);
    }

}
