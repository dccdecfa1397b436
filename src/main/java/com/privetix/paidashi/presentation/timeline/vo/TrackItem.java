/*
 * Holds one block on an edit timeline, with its horizontal position and size in pixels, its frame
 * span and its edit mode, and draws it onto a canvas. A hidden item draws nothing. VOICE, SUBTITLE
 * and any mode other than CLIPMEDIA draw the same translucent yellow rectangle, and CLIPMEDIA
 * draws nothing.
 */
package com.privetix.paidashi.presentation.timeline.vo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.privetix.paidashi.presentation.timeline.EditMode;

public class TrackItem {

    public Object tag;

    public boolean visible = true;
    public int frameEnd;
    public int frameStart;
    private RectF rect = new RectF();
    private EditMode mode = EditMode.IDLE;

    private final Paint paint = new Paint();
    public float x;
    public float width;
    public float height;

    public TrackItem(float x, float width, int height, int frameStart, int frameEnd, EditMode mode) {
        this.x = x;
        this.width = width;
        this.height = height;

        this.frameStart = frameStart;
        this.frameEnd = frameEnd;

        this.mode = mode;
    }

    public void draw(Canvas canvas) {
       if (!visible){
           return;
       }
        switch (mode) {

            case CLIPMEDIA:
                drawClipMedia(canvas);
                break;
            case VOICE:
                drawVoice(canvas);
                break;
            case SUBTITLE:
                drawSubtitle(canvas);
                break;
            default:
                drawBlock(canvas); //other
                break;
        }
    }

    private void drawSubtitle(Canvas canvas) {
        drawBlock(canvas);
    }

    private void drawVoice(Canvas canvas) {
        drawBlock(canvas);
    }

    /**
     * Draws a width-by-height rectangle at the origin of a canvas shifted by x, so the block
     * starts at x with its top at y 0. Save and restore keep the translation from leaking into
     * later drawing. The colour is set again on each call, and the alpha of 50 is applied after it
     * because setColor also replaces the alpha.
     */
    private void drawBlock(Canvas canvas) {

        rect.set(0, 0, width, height);
        canvas.save();
        canvas.translate(x, 0);
        paint.setColor(Color.parseColor("#ffe000"));
        paint.setAlpha(50);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, paint);
        canvas.restore();
    }

    private void drawClipMedia(Canvas canvas) {
    }

    public EditMode getMode() {
        return mode;
    }
}
