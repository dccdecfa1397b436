/*
 * Draws a coloured bar under the selected child of a horizontal row and a full-width border along
 * the bottom edge. setScrollState records the selected index and a fraction toward the next child.
 * onDraw then moves the bar's edges and colour between the two children in proportion to that
 * fraction. Colours come from the custom colorizer when one is set, otherwise from a default
 * colorizer that cycles through an int array.
 */
package com.privetix.paidashi.presentation.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 横向滑动页面指示器
 */
class SlidingTabStrip extends LinearLayout {
    private final int indicatorThickness;
    private final Paint indicatorPaint;
    private final int borderColor;
    private final int borderThickness;
    private final Paint borderPaint;
    private final SimpleTabColorizer defaultColorizer;
    /**
     * Must be a valid child index whenever the strip has children, because onDraw passes it to
     * getChildAt.
     */
    private int selectedPosition; //当前选中位置
    private float selectionOffset;//当前偏移量

    private SlidingTabLayout.TabColorizer customColorizer;//item颜色采集器

    private static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
        private int[] colors;

        @Override
        public final int getIndicatorColor(int position) {
            // The modulo repeats the palette; with two colours, position 3 uses colors[1].
            return colors[position % colors.length];
        }

        void setColors(int... colors) {
            this.colors = colors;
        }
    }

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default, so without this call neither the bar nor the
        // border would be drawn.
        setWillNotDraw(false);//设置onDraw方法被回调

        // Density converts dp to pixels for both thicknesses below; for example, at density 2.0
        // the bar is 6 px tall.
        float density = getResources().getDisplayMetrics().density;
        //获取theme前景色
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        //颜色+透明值
        borderColor = withAlpha(outValue.data,(byte)0x26);

        //设置default selected item color
        defaultColorizer = new SimpleTabColorizer();
        defaultColorizer.setColors(0xFF705BCB);

        //设置bottom border
        borderThickness = (int)(0*density);
        borderPaint = new Paint();
        borderPaint.setColor(borderColor);

        //设置底部下标记
        indicatorThickness = (int)(3*density);
        indicatorPaint = new Paint();
    }

    void setCustomColorizer(SlidingTabLayout.TabColorizer customColorizer){
        this.customColorizer = customColorizer;
        invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        customColorizer = null;
        defaultColorizer.setColors(colors);
        invalidate();
    }

    void setScrollState(int position,float offset){
        selectedPosition = position;
        selectionOffset = offset;
        invalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        // A custom colorizer takes priority while it is set. setSelectedIndicatorColors nulls it
        // to return to the default.
        final SlidingTabLayout.TabColorizer colorizer = customColorizer!=null?customColorizer:defaultColorizer;

        if (childCount>0){
            View child = getChildAt(selectedPosition);
            int left = child.getLeft();
            int right = child.getRight();
            // Blending toward the next child happens only when the offset is positive and a next
            // child exists, so the last tab never reads past the end.
            int color = colorizer.getIndicatorColor(selectedPosition);

            /*
             * if there is an offset ，we start drawing on the next tab.
             */
            if (selectionOffset>0f && selectedPosition<getChildCount()-1){
                int nextColor = colorizer.getIndicatorColor(selectedPosition + 1);
                if (color!=nextColor){
                    // The arguments are ordered so that offset 0 keeps the current tab's colour
                    // and offset 1 gives the next tab's colour.
                    color = blendColors(nextColor,color,selectionOffset);
                }

                // Draw the selection partway between the tabs
                View nextChild = getChildAt(selectedPosition + 1);
                // Each edge is interpolated linearly; with offset 0.25, a current left of 0 and a
                // next left of 200, the bar starts at 0.25*200 + 0.75*0 = 50.
                left = (int) (selectionOffset * nextChild.getLeft() + (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextChild.getRight() + (1.0f - selectionOffset) * right);
            }

            indicatorPaint.setColor(color);
            canvas.drawRect(left,height - indicatorThickness,right,height,indicatorPaint);
        }

        /*画item底部border*/
        canvas.drawRect(0,height - borderThickness,getWidth(),height,borderPaint);
    }

    /**
     *
     * Set the alpha value of the {@code color} to be the given {@code alpha} value.
     */
    private static int withAlpha(int color, byte alpha){
        // The byte is widened to int, so 0x26 becomes an alpha of 38 out of 255.
        return Color.argb((int)alpha,Color.red(color),Color.green(color),Color.blue(color));
    }

    /**
     * Blend {@code color1} and {@code @color2} using the given ratio.
     *
     * @param ratio of which to blend. 1.0 will return {@code @color1},0.0 will
     * return {@code @color2}.
     * @return Blended color value
     */
    private static int blendColors(int color1,int color2,float ratio){
        // Each channel is mixed as color1*ratio + color2*(1-ratio) and truncated; red channels of
        // 200 and 100 at ratio 0.25 give 125. Color.rgb makes the result fully opaque.
        final float inverseRatio = 1.0f - ratio;
        float r = (Color.red(color1)*ratio) + (Color.red(color2)*inverseRatio);
        float g = (Color.green(color1)*ratio) + (Color.green(color2)*inverseRatio);
        float b = (Color.blue(color1)*ratio) + (Color.blue(color2)*inverseRatio);
        return Color.rgb((int)r,(int)g,(int)b);
    }
}
