/*
 * Draws two filled shapes sized to the view. The first is a four-sided band from the top-right
 * corner down across the left edge, in the start color. The second is a small triangle at the
 * top-right corner in the end color, drawn on top of the first.
 */
package com.privetix.paidashi.presentation.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 平行四边形
 */
public class Parallelogram extends View {

    /**
     * Both paints are set up once in the constructor and reused on every draw, while the paths are
     * rebuilt each time.
     */
    private Paint fillPaint = new Paint();

    private Paint accentPaint = new Paint();

    private String startColor = "#ff9f07";
    private String endColor = "#bb0035";

    public Parallelogram(Context context) {
        this(context,null);
    }

    public Parallelogram(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.parseColor(startColor));
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        accentPaint.setColor(Color.parseColor(endColor));
        accentPaint.setAntiAlias(true);
        accentPaint.setStyle(Paint.Style.FILL);

    }


    @Override
    protected void onDraw(Canvas canvas) {
            //创建一个路径对象并且设置起点
            Path path = new Path();
            // These are integer divisions: a height of 103 puts the upper left corner at 20 and
            // the lower right corner at 20 times 4, which is 80.
            path.moveTo(getWidth(), 0);
            path.lineTo(0, getHeight()/5);
            path.lineTo(0, getHeight());
            path.lineTo(getWidth(),getHeight()/5*4);
            path.lineTo(getWidth(), 0);
            //使用path类绘制四边形
            canvas.drawPath(path, fillPaint);

        Path path1 = new Path();
        path1.moveTo(getWidth(), 0);
        // With width 500 and height 200 the inner point is (400, 8), since 200*100/500 is 40 and
        // 40/5 is 8. The width must be nonzero, or this integer division throws
        // ArithmeticException.
        path1.lineTo(getWidth()-100, getHeight()*100/getWidth()/5);
        path1.lineTo(getWidth(), 100);
        path1.lineTo(getWidth(), 0);
        //使用path1类绘制三角形
        canvas.drawPath(path1, accentPaint);
        }

}
