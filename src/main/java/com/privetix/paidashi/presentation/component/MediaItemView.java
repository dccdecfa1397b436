/*
 * An ImageView with a dark gray background that reads the screen width once at construction.
 * loadImage sizes the view in pixels and checks for an image file chosen by index inside a
 * directory.
 */
package com.privetix.paidashi.presentation.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.File;

public class MediaItemView extends ImageView {
    private int imageWidth;
    private int imageHeight;

    private int screenWidth;

    public MediaItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaItemView(Context context) {
        this(context, null, 0);
    }

    public MediaItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.parseColor("#333333"));
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // screenWidth is the display width in pixels at the time the view was created, and it is
        // set only here.
        screenWidth = outMetrics.widthPixels;
    }

    public void loadImage(String dirPath, int width, int height, int index) {
        this.imageWidth = width;
        this.imageHeight = height;

        // New plain ViewGroup.LayoutParams replace any params the parent assigned, fixing the
        // width and height in pixels.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
        setLayoutParams(lp);

        // Example: dirPath "/data/x" and index 3 give "/data/x/img3.jpg". When that file does not
        // exist, the directory path is logged and nothing else happens.
        String path = dirPath + "/img" + index + ".jpg";

        File file = new File(path);
        if (!file.exists()) {
            Log.e("@@@@@@@", dirPath);
        }
    }

    public void reset() {
    }
}
