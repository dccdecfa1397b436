/*
 * Runs all scheduled tasks on one shared Timer thread at a fixed rate. Each MyTimerTask counts its
 * runs and, once repeatCount is reached, cancels itself and posts onFinish to the UI thread
 * through ThreadHelper. execute itself runs on the timer thread.
 */
package com.privetix.framework.helper;

import java.util.Timer;
import java.util.TimerTask;

public class GlobalTimer {
    private static Timer timer = new Timer("globalTimer");
    private static boolean enabled = true;

    public static void schedule(MyTimerTask timerTask, int repeatCount, long period, int delay) {
        if (!enabled || timerTask == null) {
            return;
        }

        timerTask.setRepeatCount(repeatCount);
        timerTask.setDelay(delay);
        timerTask.setPeriod(period);

        if (timer != null) {
            // A task instance can be scheduled only once; Timer rejects a task that is already
            // scheduled or cancelled, and also a period of zero or less.
            timer.scheduleAtFixedRate(timerTask, delay, period);
        }
    }

    public static abstract class MyTimerTask extends TimerTask {
        protected long period;
        protected int delay;
        protected int repeatCount = 0;// 总共多少次,小于等于0时表示无限次
        protected int executedCount = 0;

        public abstract void execute();

        public void stop() {
            cancel();
            if (timer != null) {
                // purge removes cancelled tasks from the shared timer's queue.
                timer.purge();
            }
            ThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onFinish();
                }
            });
        }

        @Override
        public void run() {
            execute();

            executedCount++;
            // With repeatCount 3, stop follows the third execute.
            if (repeatCount > 0 && executedCount >= repeatCount) {
                stop();
            }
        }

        public void onFinish() {
        }

        public void setRepeatCount(int repeatCount) {
            this.repeatCount = repeatCount;
            this.executedCount = 0;
        }

        public void setPeriod(long period) {
            this.period = period;
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }
    }
}
