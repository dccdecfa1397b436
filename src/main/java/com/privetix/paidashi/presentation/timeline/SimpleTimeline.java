/*
 * A range seek bar over float values that draws two bitmap thumbs, one below the track and one
 * above it. It can also draw a red playhead marker at headtime / duration. The begin and end times
 * convert between time values scaled by duration and the selected values of the inherited seek
 * bar. Call setDuration before reading or setting times or showing the playhead, because each
 * conversion divides by or multiplies with it.
 */
package com.privetix.paidashi.presentation.timeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.privetix.smartpixel.R;

public class SimpleTimeline extends TrimRangeSeekBar<Float> {

	private Bitmap topUpBitmap;
	private Bitmap topDownBitmap;
	private boolean hideThumb = true;
	private boolean hideDragThumb = false;
	private float headtime;
	private float duration;

	public SimpleTimeline(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The thumb size sets the whole geometry. For example, a 40x60 bitmap gives a half width
		// of 20, a half height of 30, a track height of 10 and a padding of 20, so a thumb centred
		// at either end still fits in the view.
		this.thumbNormal = BitmapFactory.decodeResource(getResources(),
				R.drawable.aipaipublisher_cutbar_slider_b_up);
		this.thumbPressed = BitmapFactory.decodeResource(getResources(),
				R.drawable.aipaipublisher_cutbar_slider_b_down);
		this.topUpBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.aipaipublisher_cutbar_slider_t_up);
		this.topDownBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.aipaipublisher_cutbar_slider_t_down);
		this.thumbWidth = this.thumbNormal.getWidth();
		this.thumbHalfWidth = (this.thumbWidth / 2.0F);
		this.thumbHalfHeight = (this.thumbNormal.getHeight() / 2.0F);
		this.trackHeight = (this.thumbHalfHeight / 3.0F);
		this.padding = this.thumbHalfWidth;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// hideThumb starts as true, so the playhead stays hidden until setHideThumb(false) is
		// called.
		if (hideThumb)
			return;

		// Reuses the inherited trackRect and overwrites only its left and right, so the marker is
		// a 2 px wide bar centred on the head position with the track's own top and bottom.
		float f = normalizedToX(headtime / duration);
		trackRect.left = (f - 1);
		trackRect.right = (f + 1);
		this.paint.setColor(Color.RED);
		canvas.drawRect(this.trackRect, this.paint);
	}

	@Override
	boolean isNearThumb(float x, double normalizedValue) {
		// The hit area reaches one full thumb width on each side of the thumb centre. With a half
		// width of 20, a touch counts within 40 px.
		return Math.abs(x - normalizedToX(normalizedValue)) <= 2.0D * this.thumbHalfWidth;
	}

	private Bitmap getThumbBitmap(boolean pressed, int index) {
		// Index 0 is the lower thumb and index 1 the upper one. Any other index returns null, and
		// drawThumb then draws nothing.
		if (pressed)
			switch (index) {
			case 0:
				return this.thumbPressed;
			case 1:
				return this.topDownBitmap;
			}
		else
			switch (index) {
			case 0:
				return this.thumbNormal;
			case 1:
				return this.topUpBitmap;
			}
		return null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 200;
		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		// When the spec is UNSPECIFIED, the view falls back to 200 px of width and the thumb
		// bitmap's height. Otherwise it takes the spec size for both AT_MOST and EXACTLY.
		if (widthMode != View.MeasureSpec.UNSPECIFIED)
			width = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = this.thumbNormal.getHeight();
		int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode != View.MeasureSpec.UNSPECIFIED)
			height = View.MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	void drawThumb(float x, boolean pressed, Canvas canvas, int index) {

		if (hideDragThumb) {
			return;
		}

		Bitmap bitmap = getThumbBitmap(pressed, index);
		if (bitmap != null) {
			float left = x - this.thumbHalfWidth;
			// Starting from the thumb centred on the view's middle, index 0 moves down until its
			// top edge meets the lower edge of a trackHeight band around the middle. Index 1 moves
			// up until its bottom edge meets the upper edge of that band.
			float top = 0.5F * getHeight() - this.thumbHalfHeight;
			if (index == 0)
				top += this.thumbHalfHeight + this.trackHeight / 2.0F;
			else {
				top -= this.thumbHalfHeight + this.trackHeight / 2.0F;
			}
			canvas.drawBitmap(bitmap, left, top, this.paint);
		}
	}

	public float getHeadtime() {
		return headtime;
	}

	public void setHeadtime(float headtime) {
		this.headtime = headtime;
		invalidate();
	}

	public float getDuration() {
		return duration;
	}

	public void setDuration(float duration) {
		this.duration = duration;
		invalidate();
	}

	public void setHideThumb(boolean hide) {
		hideThumb = hide;
		invalidate();
	}

	public void setHideDragThumb(boolean hide) {
		hideDragThumb = hide;
		invalidate();
	}

	public int getBeginTime() {
		// With an absolute range of 0 to 100, a selected minimum of 25 and a duration of 8000,
		// this gives 2000. setBeginTime(2000) maps back to 25.
		int percent = (int) (getSelectedMinValue() / (getAbsoluteMaxValue() - getAbsoluteMinValue()) * duration);

		return percent;
	}

	public void setBeginTime(int time) {
		float f = (float)time / duration;
		setSelectedMinValue((getAbsoluteMaxValue() - getAbsoluteMinValue()) * f);
	}

	public int getEndTime() {
		return (int) (getSelectedMaxValue() / (getAbsoluteMaxValue() - getAbsoluteMinValue()) * duration);
	}

	public void setEndTime(int time) {
		float f = (float)time / duration;
		setSelectedMaxValue((getAbsoluteMaxValue() - getAbsoluteMinValue()) * f);
	}
}
