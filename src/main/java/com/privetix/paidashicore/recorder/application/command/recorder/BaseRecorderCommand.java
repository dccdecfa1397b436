/*
 * Base command for recorder actions. It holds an injected RootManager and two qualified Contexts,
 * and provides a shared prerequisite check. checkRecordPrerequisites returns true when recording
 * can go ahead; otherwise it shows a toast or posts a RootEvent asking for root authorisation, and
 * returns false.
 */
package com.privetix.paidashicore.recorder.application.command.recorder;

import android.content.Context;

import com.privetix.framework.core.QualifierApplicationContext;
import com.privetix.framework.core.QualifierPackageContext;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.tools.directory.SDCard;
import com.privetix.paidashi.media.MediaLibray;
import com.privetix.paidashi.media.Tools;
import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.application.command.InjectingCommand;
import com.privetix.paidashicore.application.event.RootEvent;
import com.privetix.paidashicore.infrastructure.common.RootManager;

import javax.inject.Inject;

public class BaseRecorderCommand extends InjectingCommand {

    @Inject
    RootManager rootManager;

    @Inject
    @QualifierPackageContext.packageContext
    Context context;
    @Inject
    @QualifierApplicationContext.applicatonContext
    Context packageContext;

    /**
     * Does nothing here; CapturePhotoCommand overrides it.
     */
    @Override
    protected void execute() {

    }

    /**
     * Example trace: with an SD card present and screenshots both ready and available, it returns
     * true at once. If screenshots are not ready and root has not been checked, a started
     * RootManager with screenshots now available gives true, while a RootManager that is not
     * started posts rootAuthAppEvent and gives false. When root was already checked, it returns
     * false with no toast and no event.
     */
    protected boolean checkRecordPrerequisites() {
        if (!SDCard.isAvailable()) {
            ToastHelper.showErrorToast(context, "SD卡不存在");
            return false;
        } else if (!Tools.getInstance().isScreenShotReady() ||
                !MediaLibray.isScreenShotAvailable()) {
            if (!Paidashi.getInstance().isRootChecked()) {
                // Both branches end the same way; the only difference is that requestRoot is
                // called when checkRootShot passes.
                if (Tools.getInstance().checkRootShot()) {
                    Paidashi.getInstance().requestRoot();
                    if (!rootManager.isStarted()) {
                        RootEvent rootEvent = new RootEvent("rootAuthAppEvent");
                        Bus.post(rootEvent);
                        return false;
                    }else {
                        if (!MediaLibray.isScreenShotAvailable()) {
                            RootEvent rootEvent = new RootEvent("rootAuthAppEvent");
                            Bus.post(rootEvent);
                            return false;
                        }
                    }
                } else {
                    if (!rootManager.isStarted()) {
                        RootEvent rootEvent = new RootEvent("rootAuthAppEvent");
                        Bus.post(rootEvent);
                        return false;
                    }else {
                        if (!MediaLibray.isScreenShotAvailable()) {
                            RootEvent rootEvent = new RootEvent("rootAuthAppEvent");
                            Bus.post(rootEvent);
                            return false;
                        }
                    }
                }
                return true;
            } else {
                return false;
            }
        }
        return true;
    }
}
