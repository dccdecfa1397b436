/*
 * Fills the whole view with a left-to-right gradient whose eight evenly spaced stops run black,
 * red, magenta, blue, cyan, green, yellow, white. The shader and paint are rebuilt on every draw
 * from the current measured width.
 */
package com.privetix.paidashi.presentation.component.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ColorBarView extends View{
    Paint paint = null;
    Shader shader = null;
    public ColorBarView(Context context) {
        super(context);
    }

    public ColorBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Passing null for positions spaces the stops evenly, giving seven equal bands. CLAMP
        // repeats the end colors past the edges.
        shader = new LinearGradient(0, 0, getMeasuredWidth(), 0,
                new int[] {
                    Color.parseColor("#000000"),
                    Color.parseColor("#FF0000"),
                    Color.parseColor("#FF00FF"),
                    Color. parseColor("#0000FF"),
                    Color. parseColor("#00FFFF"),
                    Color. parseColor("#00FF00"),
                    Color. parseColor("#FFFF00"),
                    Color. parseColor("#FFFFFF")
                },
                null, Shader.TileMode. CLAMP );
        paint = new Paint();
        paint.setShader(shader);
        // drawPaint covers the entire clip with the shader, so no rectangle is needed.
        canvas.drawPaint(paint);
    }
}
