/*
 * Draws an animated focus marker: a bitmap box that shrinks by a fixed step on each frame down to
 * the width of the last frame image, switching images and beeping as it lands. draw paints the
 * current image into a rectangle centred on centerX and centerY, then shrinkBox advances the size
 * and animState for the next call. The animation only moves forward while the caller keeps
 * redrawing.
 */
package com.privetix.paidashi.conv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.privetix.paidashi.media.R;

public class AutoFocusBox {
	/**
	 * Default sizes only; the constructor replaces startWidth and endWidth with the widths of the
	 * first and last bitmaps.
	 */
	private int startWidth = 180;
	private int endWidth = 100;
	private int shrinkStep = 5;
	private int pulseThreshold = 0;
	private int centerX = 0;
	private int centerY = 0;
	/**
	 * Initialised from startWidth's default of 180 when the object is created, before the
	 * constructor reads the bitmap width, so the box starts at 180 pixels.
	 */
	private int boxWidth = startWidth;
	private int boxHeight = startWidth;
	private int holdFrames = 0;
	
	/**
	 * 0 and 1 show the first two images while the box shrinks, 2 shows the third for a few frames
	 * after landing, and 3 shows the last and stays.
	 */
	private int animState = 0;
	
	private Context context;
	private Paint paint;
	private AutoFocusBeep beep;
	private Bitmap focusFrame0;
	private Bitmap focusFrame1;
	private Bitmap focusFrame2;
	private Bitmap focusFrame3;
	
	public AutoFocusBox(Context context) {
		this.context = context;
		beep = new AutoFocusBeep(context, R.raw.focusbeep);
		
		paint = new Paint();
		paint.setColor(Color.GREEN);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		
		focusFrame0 = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.auto_focus_0);
		focusFrame1 = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.auto_focus_1);
		focusFrame2 = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.auto_focus_2);
		focusFrame3 = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.auto_focus_3);
		
		startWidth = focusFrame0.getWidth();
		endWidth = focusFrame3.getWidth();
		// The last two shrink steps before the end width switch to the second image. Example: end
		// width 100 and step 5 give a threshold of 110, so widths 110 and 105 set state 1.
		pulseThreshold = endWidth + shrinkStep * 2;
	}
	
	public void draw(Canvas canvas) {
		Rect r = new Rect();
		
		int canvasWidth = canvas.getWidth();
		int canvasHeight = canvas.getHeight();
		
		// A zero centre falls back to the canvas width and height, which puts the box centre at
		// the bottom-right corner; nothing in this class sets the centre otherwise.
		centerX = centerX != 0 ? centerX : canvasWidth;
		centerY = centerY != 0 ? centerY : canvasHeight;
		
		int left = centerX - boxWidth / 2;
		int right = left + boxWidth;
		int top = centerY - boxHeight / 2;
		int bottom = top + boxHeight;
		
		r.set(left, top, right, bottom);
		
		switch (animState) {
		case 0:
			// A null source rectangle scales the whole bitmap into r.
			canvas.drawBitmap(focusFrame0, null, r, null);
			break;
		case 1:
			canvas.drawBitmap(focusFrame1, null, r, null);
			break;
		case 2:
			canvas.drawBitmap(focusFrame2, null, r, null);
			// Counts draws in state 2; the sixth one raises holdFrames to 6, and later draws use
			// the last image.
			holdFrames++;
			if (holdFrames > 5)
				animState = 3;
			break;
		case 3:
			canvas.drawBitmap(focusFrame3, null, r, null);
			break;
		}
		shrinkBox();
	}
	
	private void shrinkBox() {
		// Shrinking stops at the end width. The beep branch below runs only on the frame where
		// state 1 becomes 2, so it sounds once per run.
		if (boxWidth > endWidth) {
			if (boxWidth <= pulseThreshold) {
				animState = 1;
			}
			boxWidth -= shrinkStep;
			boxHeight -= shrinkStep;
		}
		if (boxWidth <= endWidth) {
			boxWidth = endWidth;
			boxHeight = endWidth;
			if (animState == 1) {
				holdFrames = 0;
				animState = 2;
				beep.play();
			}
		}
	}
}
