package com.privetix.framework.utils;

import android.view.View;

public class UIHelper {

    /**
     * Whether the screen point (raw coordinates) lies inside the view's bounds on screen.
     */
    public static boolean isPointInView(View view, int x, int y) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }
}
