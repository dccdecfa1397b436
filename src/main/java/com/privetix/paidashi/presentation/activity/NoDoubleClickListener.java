/*
 * Click listener that forwards a click to onDebouncedClick only when more than 2500 ms have passed
 * since the last forwarded click, with the timing kept separately for each listener instance.
 */
package com.privetix.paidashi.presentation.activity;

import android.view.View;

import java.util.Calendar;

/**
 * 功能描述：防抖动
 */


abstract class NoDoubleClickListener implements View.OnClickListener {
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // lastClickTime starts at 0, so the first click always passes; clicks at t, t+1000 and
        // t+2600 forward only the first and the third.
        if (currentTime - lastClickTime > 2500) {
            lastClickTime = currentTime;
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);

}
