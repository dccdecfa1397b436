/*
 * An ImageButton that moveTo can reposition directly while its size stays the same.
 */
package com.privetix.paidashi.presentation.component.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class MoveImageBtn extends ImageButton {
    public MoveImageBtn(Context context) {
        super(context);
    }

    public MoveImageBtn(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MoveImageBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    //px是左边位置，py是底部位置。layout方式
    public void moveTo(int px,int py){
        // setFrame changes the bounds without a layout request, so the parent's next layout pass
        // puts the button back where its layout params say.
        setFrame(px,py-getHeight(),px+getWidth(),py);
    }
}
