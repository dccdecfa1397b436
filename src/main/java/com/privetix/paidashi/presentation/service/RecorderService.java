/*
 * Runs as a foreground service that shows one of two floating recorder bars, big or small, through
 * BarPopupManager. onCreate posts the notification, builds both bars around a single shared
 * position object, routes screen-recorder callbacks to both bars, and registers on Bus. Start
 * intents and bus events decide which bar is on screen. hideBar always removes the current bar
 * before another is shown, and the static currentView records which one is visible. An exit app
 * event or onDestroy removes the bar and stops the service.
 */
package com.privetix.paidashi.presentation.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.privetix.framework.mvc.Bus;
import com.privetix.paidashi.PaiApplication;
import com.privetix.paidashi.application.event.AppEvent;
import com.privetix.paidashi.library.infrastructure.recorderbar.BarPopupManager;
import com.privetix.paidashi.library.infrastructure.recorderbar.RecorderBarPosition;
import com.privetix.paidashi.presentation.activity.WorkActivity;
import com.privetix.paidashi.presentation.recorderbar.RecorderBarBig;
import com.privetix.paidashi.presentation.recorderbar.RecorderBarEventInternal;
import com.privetix.paidashi.presentation.recorderbar.RecorderBarSmall;
import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.recorder.ScreenRecorder;
import com.privetix.paidashicore.recorder.application.command.recorder.RecorderStatus;
import com.privetix.smartpixel.R;

public class RecorderService extends InjectingService {
    private BarPopupManager popupManager;
    private RecorderBarPosition barPosition;
    private RecorderBarSmall smallBar;
    private RecorderBarBig bigBar;
    /**
     * Static, so its value is shared by every instance of the service in the process. hideBar uses
     * it to decide whether there is a view to remove.
     */
    private static ViewType currentView = ViewType.NONE;

    public enum ViewType {
        BIG,
        SMALL,
        NONE
    }

    private ScreenRecorder recorder = Paidashi.getInstance().getScreenRecorder();

    private final IBinder binder = new LocalBinder();
    private NotificationManager notificationManager;
    /**
     * This is the same id passed to startForeground, so cancel() in onDestroy targets the
     * foreground notification.
     */
    private int notificationId = R.string.recorder_bar_start;

    @Override
    public void onCreate() {
        super.onCreate();
        popupManager = BarPopupManager.getInstance(this);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // startForeground must follow the notificationManager assignment, because
        // createNotification calls notify on that manager.
        startForeground(R.string.recorder_bar_start, createNotification());

        barPosition = new RecorderBarPosition();
        bigBar = new RecorderBarBig(this);
        // Both bars get the same RecorderBarPosition object, so a position stored by one bar is
        // visible to the other.
        bigBar.setRecorderBarViewPosition(this.barPosition);
        smallBar = new RecorderBarSmall(this);
        smallBar.setRecorderBarViewPosition(this.barPosition);

        registerRecorderCallback();
        Bus.register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The extras are checked in order, so an intent with both show flags opens the big bar.
        // Show requests go through Bus and are handled in onEventMainThread, while hide is done
        // directly.
        if (intent.getBooleanExtra("showRecorderBarBig", false)) {
            Bus.post(new RecorderBarEventInternal(RecorderBarEventInternal.showBigEvent));
        } else if (intent.getBooleanExtra("showRecorderBarSmall", false)) {
            Bus.post(new RecorderBarEventInternal(RecorderBarEventInternal.showSmallEvent));
        } else if (intent.getBooleanExtra("hideRecorderBar", false)) {
            this.hideBar();
        }
        // START_NOT_STICKY tells the system not to recreate the service after killing it unless
        // new start requests are pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The bar is removed and the recorder callback cleared before the superclass teardown, so
        // no callback reaches the bars after they are gone.
        hideBar();
        recorder.setCallback(null);
        super.onDestroy();
        notificationManager.cancel(notificationId);
        Bus.unregister(this);
    }

    public void onEventMainThread(AppEvent event) {
        // On exit the service unregisters first, so no further events reach it while it removes
        // the bar and the notification and then stops itself.
        if ("AppEvent_exit".equals(event.getKey())) {
            Bus.unregister(this);
            hideBar();
            stopForeground(true);
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private Notification createNotification() {
        CharSequence text = getText(R.string.recorder_bar_start);
        Notification notification = new Notification(R.drawable.icon, text, System.currentTimeMillis());
        // The request code comes from uptime cast to int, and the intent opens WorkActivity when
        // the notification is tapped.
        PendingIntent contentIntent = PendingIntent.getActivity(this, (int) SystemClock.uptimeMillis(), new Intent(this, WorkActivity.class), 0);
        notification.setLatestEventInfo(this, getString(com.privetix.aplibrary.R.string.app_name), text, contentIntent);
        notificationManager.notify(notificationId, notification);
        return notification;
    }

    private void registerRecorderCallback() {
        this.recorder.setCallback(new ScreenRecorder.ScreenRecorderCallBack() {

            @Override
            public void onSaveSuccess(String assetPath, String assetMobUUID, int privetixCode) {
                // Events are forwarded to both bars only when privetixCode is 0. Any other code is
                // dropped.
                if (privetixCode == 0) {
                    bigBar.screenRecorderCallback.onSaveSuccess(assetPath, assetMobUUID, privetixCode);
                    smallBar.screenRecorderCallback.onSaveSuccess(assetPath, assetMobUUID, privetixCode);
                }
            }

            @Override
            public void onSaveFail(int privetixCode) {
                if (privetixCode == 0) {
                    bigBar.screenRecorderCallback.onSaveFail(privetixCode);
                    smallBar.screenRecorderCallback.onSaveFail(privetixCode);
                }
            }

            @Override
            public void onTimeChange(int timeChangeSecond, int privetixCode) {
                if (privetixCode == 0) {
                    bigBar.screenRecorderCallback.onTimeChange(timeChangeSecond, privetixCode);
                    smallBar.screenRecorderCallback.onTimeChange(timeChangeSecond, privetixCode);
                }
            }

            @Override
            public void onStatusChange(int oldStatus, RecorderStatus newStatus, int privetixCode) {
                if (privetixCode == 0) {
                    bigBar.screenRecorderCallback.onStatusChange(oldStatus, newStatus, privetixCode);
                    smallBar.screenRecorderCallback.onStatusChange(oldStatus, newStatus, privetixCode);
                }
            }
        });
    }

    /**
     * Hiding one bar shows the other, so hide events toggle between big and small. Show events are
     * ignored if that bar is already visible, and hideOnlyEvent leaves nothing on screen.
     */
    public void onEventMainThread(RecorderBarEventInternal event) {
        if (RecorderBarEventInternal.hideBigEvent.equals(event.getKey())) {
            hideBar();
            showSmallBar();
        } else if (RecorderBarEventInternal.showBigEvent.equals(event.getKey())) {
            if (currentView != ViewType.BIG) {
                hideBar();
                showBigBar();
            }
        } else if (RecorderBarEventInternal.hideSmallEvent.equals(event.getKey())) {
            hideBar();
            showBigBar();
        } else if (RecorderBarEventInternal.showSmallEvent.equals(event.getKey())) {
            if (currentView != ViewType.SMALL) {
                hideBar();
                showSmallBar();
            }
        } else if (RecorderBarEventInternal.hideOnlyEvent.equals(event.getKey())) {
            hideBar();
        } else if (RecorderBarEventInternal.showAssetEvent.equals(event.getKey())) {
            Intent intent = new Intent(this, WorkActivity.class);
            // NEW_TASK is required to start an activity from a service context, which has no task
            // of its own.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            this.hideBar();
            PaiApplication.enabled = false;
        } else if (RecorderBarEventInternal.showDashboardEvent.equals(event.getKey())) {
            Intent intent = new Intent(this, WorkActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            this.hideBar();
            // The asset and dashboard branches run identical steps and differ only in the event
            // key.
            PaiApplication.enabled = false;
        }
    }

    private void showBigBar() {
        ViewGroup.LayoutParams params;
        // After its first display the bar reuses its own layout params, so earlier changes to them
        // carry over; until then the manager supplies fresh ones.
        if (bigBar.getInited()) {
            params = bigBar.getLayoutParams();
        } else {
            params = popupManager.getLayoutParams();
        }
        // The big bar always fills the screen, whatever size the reused params had.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        popupManager.showView(bigBar, params);
        bigBar.initPosition();

        // currentView is set only after the view is shown, so a throw while showing leaves it at
        // NONE.
        currentView = ViewType.BIG;
    }

    private void showSmallBar() {
        ViewGroup.LayoutParams params;
        if (smallBar.getInited()) {
            params = smallBar.getLayoutParams();
        } else {
            params = popupManager.getLayoutParams();
        }

        // Unlike the big bar, the small bar keeps the width and height from its params.
        popupManager.showView(smallBar, params);
        smallBar.initPosition();

        currentView = ViewType.SMALL;
    }

    public void hideBar() {
        // The guard skips removeView when nothing is shown, so repeated calls such as onDestroy
        // after an exit event are harmless.
        if (currentView != ViewType.NONE) {
            popupManager.removeView();
            currentView = ViewType.NONE;
        }
    }

    /**
     * Has no members; onBind returns it, and it exposes nothing to binding clients.
     */
    public class LocalBinder extends Binder {
    }
}
