/*
 * Tracks whether something is shown and hides it automatically after a duration. If no timer is
 * running, show starts one that ticks every 500 ms, counts remaining down and calls hide(true) at
 * zero or below. hide cancels the timer and notifies the hide listener only when the state
 * actually changes. Both paths hold the object lock, and listeners are called while it is held.
 */
package com.privetix.framework.helper;

import java.util.Timer;
import java.util.TimerTask;

public class ShowAutoHideHelper {
    public interface IOnShowListener {
        public void onShow(boolean alreadyShown);
    }

    public interface IOnHideListener {
        public void onHide(boolean auto);
    }

    private boolean shown = false;
    private IOnHideListener hideListener;
    private IOnShowListener showListener;
    private Timer timer;
    private long duration = -1, remaining = 0;

    public ShowAutoHideHelper(boolean shown) {
        this.shown = shown;
    }

    public void setOnHideListener(IOnHideListener listener) {
        hideListener = listener;
    }

    public void setOnShowListener(IOnShowListener listener) {
        showListener = listener;
    }

    public void hide() {
        hide(false);
    }

    private synchronized void hide(boolean auto) {
        if (shown) {
            shown = false;
            cancelTimer();
            if (hideListener != null) {
                hideListener.onHide(auto);
            }
        }
    }

    public synchronized void show(long duration) {
        this.duration = duration;
        // Every show resets the countdown, so a second show while visible extends it on the
        // existing timer.
        remaining = duration;

        boolean alreadyShown = false;

        if (!shown) {
            shown = true;

            alreadyShown = false;
        } else {
            alreadyShown = true;
        }

        // A duration of zero or less keeps it shown until hide is called.
        if (duration <= 0) {
            cancelTimer();
        } else {
            if (timer == null) {
                final Timer t = new Timer();
                timer = t;
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        synchronized (ShowAutoHideHelper.this) {
                            // Ticks from a timer that has since been cancelled or replaced are
                            // dropped.
                            if (timer != t) {
                                return;
                            }
                            remaining -= 500;
                            // Hiding is rounded up to a 500 ms tick: a duration of 1200 leaves
                            // 700, then 200, then -300, so it hides at about 1500 ms.
                            if (remaining <= 0) {
                                hide(true);
                            }
                        }
                    }
                }, 500, 500);
            }
        }

        if (showListener != null) {
            showListener.onShow(alreadyShown);
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            if (timer != null) {
                timer.purge();
            }
            timer = null;
        }
    }
}
