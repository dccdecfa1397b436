/*
 * Fetches pages of messages through the Bus and tells a listener whether the newest entry is newer
 * than any seen before, optionally repeating the fetch on a timer. A request posts an
 * MSGInteractionEvent. On success, the first entity's save time is compared with lastTimestamp; a
 * newer one updates it, sets the launcher badge to 1 and fires onNewMessages. Polling runs on a
 * java.util.Timer whose task posts to a Handler, so each tick's request starts on the Handler's
 * thread. The Timer is thrown away on every cancel and rebuilt when schedulePolling next runs.
 */
package com.privetix.paidashi.controller.module.msg;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.privetix.framework.mvc.Bus;
import com.privetix.framework.mvc.core.ICommandResponseListener;
import com.privetix.framework.mvc.core.Response;
import com.privetix.framework.mvc.core.TaskStatus;
import com.privetix.paidashi.application.event.MSGInteractionEvent;
import com.privetix.paidashi.domain.entity.MSGEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MSGDataHandler {
    /**
     * Set by the owner. Every callback site checks for null, so leaving it unset just drops the
     * results.
     */
    public IMSGCallback callback;
    private final String tag = "MSGDataHandler";
    private TimerTask timerTask;
    private Timer timer;
    private Handler handler;
    /**
     * Save time of the newest entity reported so far. It starts at 0, so the first non-empty page
     * counts as new whenever its first save time is above 0.
     */
    private long lastTimestamp = 0;
    /**
     * 1 while timerTask is scheduled on the current timer, 0 otherwise; it keeps the same task
     * from being scheduled twice.
     */
    private int scheduled = 0;
    private Context context;

    public MSGDataHandler(Context context) {
        this.context = context;
        initTimer();
    }

    /**
     * One-off fetch that also stops any running polling.
     */
    public void requestMessages(int page, int pageSize, int fromType) {
        requestMessagesWithPolling(true, page, pageSize, fromType);
    }

    public void requestMessagesWithPolling(boolean polling, int page, int pageSize, int fromType) {
        // Callers that start a fetch themselves stop the timer. Timer ticks pass false so they do
        // not cancel the schedule that produced them.
        if (polling == true) {
            cancelPolling();
        }

        Bus.execute(new MSGInteractionEvent("MSGInteractionEvent_requestData", page, pageSize,
                fromType), new ICommandResponseListener() {

            @Override
            public void onResponse(Response response) {
                if (response.getStatus() == TaskStatus.SUCCESS) {
                    // Casts getData to a list of MSGEntity. A status other than SUCCESS is ignored
                    // and no callback fires.
                    List<MSGEntity> enList = (ArrayList<MSGEntity>) response.getData();

                    if (enList.size() > 0) {
                        Log.i(tag, response.getStatus().toString());
                        // Only the first entity is compared, so the list is taken to be newest
                        // first. Example: with lastTimestamp 100, a first save time of 150 reports
                        // new messages and stores 150; a later page whose first entry is still 150
                        // reports none.
                        if (lastTimestamp < (enList.get(0)).getSaveTime()) {// 当前有新数据//
                            lastTimestamp = enList.get(0).getSaveTime();
                            // 有新数据到来 设置角标
                            ShortcutBadger.applyCount(context, 1);
                            if (callback != null) {
                                callback.onNewMessages(enList);
                            }
                            Log.e("new", enList.size() + "size");
                        } else {
                            if (callback != null) {
                                callback.onNoNewMessages(enList);
                            }
                        }
                    } else {
                        // An empty page is reported as no new messages, passing the empty list.
                        if (callback != null) {
                            callback.onNoNewMessages(enList);
                        }
                    }
                }
            }
        });
    }

    /**
     * Replaces any schedule with one that first fires after 10 minutes and then every 10 minutes.
     */
    public void startLongPolling() {
        cancelPolling();
        schedulePolling(10 * 60 * 1000, 10 * 60 * 1000);
    }

    /**
     * First tick after 3 seconds, then one every 10 seconds.
     */
    public void startShortPolling() {
        cancelPolling();
        schedulePolling(3 * 1000, 10 * 1000);
    }

    public void stopPolling() {
        cancelPolling();
    }

    private void initTimer() {
        timer = new Timer();
        // Created on the thread that builds this object, so ticks are handled on that thread's
        // Looper rather than on the timer thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A tick asks again for the first page of interactions (cid 4) and keeps the timer.
                requestMessagesWithPolling(false, 1, 10, 4);
            }
        };
        // Runs on the timer thread and only hands a message to the handler; handleMessage does not
        // read the what value.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
    }

    /**
     * Delay and period are in milliseconds. A cancelled Timer accepts no new tasks, so a fresh one
     * is built once cancelPolling has cleared it. initTimer also replaces the cancelled TimerTask,
     * which could not be scheduled again.
     */
    private void schedulePolling(int delay, int period) {
        if (timer == null) {
            initTimer();
        }

        // Skips scheduling while a task is already scheduled, so a repeat call without a cancel in
        // between keeps the first schedule.
        if (scheduled == 0) {
            timer.schedule(timerTask, delay, period);
            scheduled = 1;
        }
    }

    /**
     * Does nothing once timer is null, so repeat calls have no effect.
     */
    private void cancelPolling() {
        if (timer != null) {
            scheduled = 0;
            timer.cancel();
            timerTask.cancel();
            timer = null;
        }
    }

    /**
     * Both methods receive the fetched list; onNoNewMessages may receive an empty one.
     */
    public interface IMSGCallback {
        public void onNewMessages(List<MSGEntity> entities);

        public void onNoNewMessages(List<MSGEntity> entities);
    }
}
