package com.privetix.paidashi.presentation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The column of share platform rows in ShareView, stacked top to bottom.
 */
public class ShareLayout extends LinearLayout {

    public ShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
