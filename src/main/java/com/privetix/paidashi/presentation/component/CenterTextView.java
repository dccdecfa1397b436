/*
 * Text view that draws its text center-aligned, line by line, through its own StaticLayout instead
 * of the default text drawing. The layout is rebuilt on every size change from the current text,
 * text size and text color, and onDraw only renders that layout.
 */
package com.privetix.paidashi.presentation.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class CenterTextView extends TextView {
    private StaticLayout layout;
    private TextPaint paint;

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The layout wraps at getWidth, so rebuilding here keeps wrapping in step with the view's
        // width. Text or color changes made later show only after the next size change.
        buildLayout();
    }

    private void buildLayout() {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());
        // A spacing multiplier of 1.0 with 0 extra keeps the normal line height, and false leaves
        // out font padding.
        layout = new StaticLayout(
                getText(),
                paint,
                getWidth(),
                Layout.Alignment.ALIGN_CENTER,
                1.0f,
                0.0f,
                false
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Needs onSizeChanged to have built the layout first. Nothing else of TextView's drawing
        // runs.
        layout.draw(canvas);
    }

}
