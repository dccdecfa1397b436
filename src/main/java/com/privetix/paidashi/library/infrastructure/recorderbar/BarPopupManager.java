/*
 * Keeps one process-wide floating overlay view and adds, moves and removes it through the
 * WindowManager. getInstance builds the singleton with double-checked locking and fills a template
 * of LayoutParams: phone-type window, wrap content, not focusable, not touch-modal, top-left
 * origin. Callers take a copy of that template from getLayoutParams and pass it to showView.
 * updatePosition and getPosition work on the x and y of the shown view's
 * WindowManager.LayoutParams, so they act only once a view has been added.
 */
package com.privetix.paidashi.library.infrastructure.recorderbar;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

//处理录屏精灵的view(小悬浮窗)相关的操作
public class BarPopupManager {
    /**
     * volatile so that a thread passing the unsynchronized null check sees the reference written
     * inside the lock.
     */
    private static volatile BarPopupManager instance;

    /**
     * Only the first caller's context is kept; later calls ignore their argument.
     */
    public static BarPopupManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BarPopupManager.class) {
                if (instance == null) {
                    instance = new BarPopupManager(context);
                    instance.initLayoutParams();
                }
            }
        }
        return instance;
    }

    private Context context;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View view = null;

    public BarPopupManager(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    private void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 0;
    }

    public void showView(View newView, ViewGroup.LayoutParams params) {

        // Passing the view already shown does nothing; a different view replaces the old one; null
        // only removes the current view.
        if (newView != view) {
            removeView();
            if (newView != null) {
                windowManager.addView(newView, params);
                view = newView;
            }
        }
    }

    public void updatePosition(int x, int y) {
        if (view != null && view.getParent() != null) {
            // The cast needs the view to have been added with WindowManager.LayoutParams, such as
            // the copy returned by getLayoutParams.
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
            params.x = x;
            params.y = y;
            windowManager.updateViewLayout(view, params);
        }
    }

    public int[] getPosition() {
        // Returns (0, 0) when no view is shown.
        int[] pos = {0, 0};
        if (view != null) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
            pos[0] = params.x;
            pos[1] = params.y;
        }
        return pos;
    }

    public WindowManager.LayoutParams getLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Returns a copy, so callers can change it without altering the shared template.
        params.copyFrom(layoutParams);
        return params;
    }


    public synchronized void removeView() {
        if (view != null) {
            windowManager.removeView(view);
            view = null;
        }
    }
}
