/*
 * Lays out a horizontal strip of MediaItemView thumbnails for a media timeline and keeps the
 * pixels-per-millisecond scale used to convert between touch positions and times. setRange stores
 * the offset, duration and zoom span and derives the scale, tick step and ticker interval through
 * updateScale. refresh then rebuilds the children according to editMode, and the clip builder
 * re-derives the scale so the whole duration fits the screen. pixelToTime, timeToPixel and
 * getDurationPixel read whichever scale was set last.
 */
package com.privetix.paidashi.presentation.timeline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.privetix.framework.utils.SystemUtil;
import com.privetix.paidashi.presentation.component.MediaItemView;
import com.privetix.smartpixel.R;

public class TimeSliderTrack extends LinearLayout
{
	private int startOffset; //目前缩放区域的开始时间
	private int duration; //计算得出的缩放区域时间
	private int viewSpan; //缩放区域时间，用来计算tickerStep的
	/**
	 * Number of frame slots the asset is indexed over; used to turn startOffset into a starting
	 * frame and to clamp frame indexes.
	 */
	private int tickStep;
	private final int minWindow = 30 * 1000;
	private final int maxWindow = 6 * 60 * 1000;
	private int scaleDuration;
	/**
	 * Milliseconds of media covered by one thumbnail item; static, so every instance shares it and
	 * the last one to rescale sets it.
	 */
	public static int tickerInterval = 10 * 1000;

	private String assetPath;
	private float zoomScale = 1;
	private float currentPixelPerMs;
	private static int timeWindow = 30 * 1000 * 3;
	/**
	 * Only slot 0 is written or read in this class; it holds the last computed pixels per
	 * millisecond.
	 */
	private float[] pixelScales = { 1, 1, 1 };

	/**
	 * Chooses the builder in refreshItems: CLIPMEDIA builds clip items, any other non-null mode
	 * builds media items, and null builds nothing.
	 */
	public EditMode editMode = EditMode.MENU;
	private int trackColor;
	private int tickerColor;

	private Paint trackPaint;
	private Paint tickerPaint;
	
	public TimeSliderTrack(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);

		// Styleable indices 1 and 2 give the track and ticker colours; when absent, the fields
		// keep their initial 0.
		TypedArray a = context.getTheme()
				.obtainStyledAttributes(attributeSet, R.styleable.TimeSlider, 0, 0);
		
		try {
			trackColor = a.getColor(1, trackColor);
			tickerColor = a.getColor(2, tickerColor);
			
		} finally {
			a.recycle();
		}
		
		initPaints();
	}

	private void initPaints() {
		trackPaint = new Paint();
		trackPaint.setColor(trackColor);
		
		tickerPaint = new Paint();
		tickerPaint.setColor(tickerColor);
	}

	public void setTrackColor(int color) {
		trackPaint.setColor(color);
		invalidate();
	}
	
	public void setTickerColor(int color) {
		tickerPaint.setColor(color);
		invalidate();
	}
	
	/**
	 * Resets zoomScale to 1 and recomputes the scale; child items are not rebuilt until refresh is
	 * called.
	 */
	public void setRange(int startOffset, int duration, int zoomSpan) {
		this.startOffset = startOffset;
		this.duration = duration;
		this.viewSpan = zoomSpan;
		this.zoomScale = 1;
		
		updateScale();
		
		requestLayout();
		invalidate();
	}

	/**
	 * Picks a visible window from viewSpan and sets the scale to screen width over that window.
	 * With 1080 px, a viewSpan of 15000 gives a 15000 window, 0.072 px/ms, tickStep 10 and a 1500
	 * ticker; 40000 gives a 20000 window, 0.054 px/ms, tickStep 20 and a 2000 ticker; 90000 gives
	 * a 30000 window, 0.036 px/ms, tickStep 30 and a 3000 ticker.
	 */
	private void updateScale() {
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int widthPixels = metrics.widthPixels;
		if (viewSpan < 20000) {
			tickStep = 10;
			timeWindow = viewSpan;
			scaleDuration = timeWindow;
			pixelScales[0] = widthPixels / (float) scaleDuration;
			setCurrentPixelPerMs(pixelScales[0]);
			tickerInterval = scaleDuration / tickStep;
		} else if (viewSpan < 60000){
			tickStep = viewSpan / 2000;
			timeWindow = 20000;
			scaleDuration = timeWindow;
			pixelScales[0] = widthPixels / (float) scaleDuration; // save this
																	// value to
																	// set
																	// pixel
																	// scale for
																	// time
			setCurrentPixelPerMs(pixelScales[0]);
			tickerInterval = scaleDuration / 10;
		} else {
			tickStep = 30;
			timeWindow = viewSpan / 3;
			scaleDuration = timeWindow;
			pixelScales[0] = widthPixels / (float) scaleDuration; // save this
																	// value to
																	// set
																	// pixel
																	// scale for
																	// time
			setCurrentPixelPerMs(pixelScales[0]);
			tickerInterval = scaleDuration / 10;
		}
	}

	public int getDuration() {
		return duration;
	}

	private void refreshItems() {
		removeAllViews();
		if (editMode != null) {
			if (editMode.equals(EditMode.CLIPMEDIA)) {
				buildClipItems();
			} else {
				buildMediaItems();
			}
		}
	}

	/**
	 * Fits the whole duration into the screen width less 100 px, split into 15 items. Example: a
	 * 1080 px screen gives 980 px and 65 px items, and a duration of 30000 gives a 2000 ms
	 * interval. tickStep comes from the last updateScale, since it is not recomputed here.
	 */
	private void buildClipItems() {
		int screenWidth = SystemUtil.getScreenWidth(getContext()) - 100;
		int tickerAmount = 15;
		int itemWidth = screenWidth / tickerAmount;
		scaleDuration = timeWindow = getDuration();
		pixelScales[0] = screenWidth / (float) scaleDuration; // save this
																// value to
																// set
																// pixel
																// scale for
																// time
		setCurrentPixelPerMs(pixelScales[0]);
		tickerInterval = scaleDuration / tickerAmount;
		double spanLevel = 0d;
		spanLevel = startOffset + spanLevel;
		// The start frame is startOffset's share of viewSpan scaled to tickStep and rounded up;
		// spanLevel is a double, so the division keeps its fraction. Example: offset 5000, span
		// 40000 and tickStep 20 give 2.5, rounded to 3.
		int frameIndex = (int) Math.ceil(spanLevel / viewSpan * tickStep);
		int currentTime = 0;
		while (currentTime < (int) (duration)) {
			MediaItemView mediaItem = (MediaItemView) inflate(getContext(),
					R.layout.item_media, null);
			// Only the final item can be shorter than the interval, because currentTime then
			// reaches duration; its width is scaled to the remainder. Example: 500 ms left of 2000
			// gives 65*500/2000 = 16 px, and never less than 1.
			if (duration - currentTime < tickerInterval) {
				int lastItem = duration - currentTime;
				itemWidth = itemWidth * lastItem / tickerInterval;
				itemWidth = Math.max(itemWidth, 1);
			}
			// Spans above 15000 advance two frames per item, capped at 45; shorter spans only
			// clamp to 1..tickStep, so every item gets the same frame.
			if (viewSpan > 15000) {
				frameIndex += 2;
				frameIndex = Math.min(Math.max(1, frameIndex), 45);
			} else {
				frameIndex = Math.min(Math.max(1, frameIndex), tickStep);
			}

			currentTime += tickerInterval;
			mediaItem.loadImage(assetPath, itemWidth, getHeight() > 0 ? getHeight() : itemWidth, frameIndex);
			addView(mediaItem, getChildCount());

		}
	}
	
	/**
	 * Recomputes the scale from viewSpan, then adds items a tenth of the screen wide, each
	 * covering tickerInterval ms and one frame further, clamped to 1..tickStep. Example: viewSpan
	 * and duration of 15000 give a 1500 ms interval and 10 items with frames 1 to 10 from offset
	 * 0. The three duration branches differ only in where the increment sits in the loop, which
	 * gives the same frames.
	 */
	private void buildMediaItems() {
		updateScale();
		int tickerAmount = 10;
		int itemWidth = SystemUtil.getScreenWidth(getContext()) / tickerAmount;
		int frameIndex = 0;
		int currentTime = 0;
		if (duration < 20 * 1000) {

			double spanLevel = 0d;

			spanLevel = startOffset + spanLevel;

			frameIndex = (int) Math.ceil(spanLevel / viewSpan * tickStep);
			while (currentTime < (int) (duration)) {
				MediaItemView mediaItem = (MediaItemView) inflate(getContext(),
						R.layout.item_media, null);
				if (duration - currentTime < tickerInterval) {
					int lastItem = duration - currentTime;
					itemWidth = itemWidth * lastItem / tickerInterval;
					itemWidth = Math.max(itemWidth, 1);
				}
				frameIndex += 1;
				frameIndex = Math.min(Math.max(1, frameIndex), tickStep);
				currentTime += tickerInterval;
				mediaItem.loadImage(assetPath, itemWidth, getHeight() > 0 ? getHeight() : itemWidth, frameIndex);
				addView(mediaItem, getChildCount());

			}
		} else if (duration < 60 * 1000) {
			double spanLevel = 0d;
			spanLevel = startOffset + spanLevel;
			frameIndex = (int) Math.ceil(spanLevel / viewSpan * tickStep);
			while (currentTime < (int) (duration)) {
				MediaItemView mediaItem = (MediaItemView) inflate(getContext(),
						R.layout.item_media, null);
				if (duration - currentTime < tickerInterval) {
					int lastItem = duration - currentTime;
					itemWidth = itemWidth * lastItem / tickerInterval;
					itemWidth = Math.max(itemWidth, 1);
				}
				frameIndex += 1;
				frameIndex = Math.min(Math.max(1, frameIndex), tickStep);
				currentTime += tickerInterval;
				mediaItem.loadImage(assetPath, itemWidth, getHeight() > 0 ? getHeight() : itemWidth, frameIndex);
				addView(mediaItem, getChildCount());

			}
		} else {
			double spanLevel = 0d;
			spanLevel = startOffset + spanLevel;
			frameIndex = (int) Math.ceil(spanLevel / viewSpan * tickStep);
			while (currentTime < (int) (duration)) {
				frameIndex += 1;
				MediaItemView mediaItem = (MediaItemView) inflate(getContext(),
						R.layout.item_media, null);
				if (duration - currentTime < tickerInterval) {
					int lastItem = duration - currentTime;
					itemWidth = itemWidth * lastItem / tickerInterval;
					itemWidth = Math.max(itemWidth, 1);
				}
				frameIndex = Math.min(Math.max(1, frameIndex), tickStep);
				currentTime += tickerInterval;
				mediaItem.loadImage(assetPath, itemWidth, getHeight() > 0 ? getHeight() : itemWidth, frameIndex);
				addView(mediaItem, getChildCount());

			}
		}
	}
	
	public float getDurationPixel() {
		return getCurrentPixelPerMs() * duration;
	}
	
	/**
	 * Divides by the current scale and clamps to 0..duration; for example, 540 px at 0.054 px/ms
	 * gives 10000 ms.
	 */
	public int pixelToTime(float pixelValue) {
		float time = (pixelValue / getCurrentPixelPerMs());
		
		return (int) (time < 0 ? 0
				: time > duration ? duration : time);
	}
	
	public int timeToPixel(int timeValue) {
		return (int) (getCurrentPixelPerMs() * timeValue);
	}

	public void setAssetPath(String assetPath) {
		this.assetPath = assetPath;
	}

	public void refresh() {
		refreshItems();
	}

	public float getCurrentPixelPerMs() {
		return currentPixelPerMs;
	}

	public void setCurrentPixelPerMs(float currentPixelPerMs) {
		this.currentPixelPerMs = currentPixelPerMs;
	}

	public int getPixelPerTickerTime() {
		return (int) (currentPixelPerMs * tickerInterval);
	}

	/**
	 * Resets each child before detaching it; the cast needs every child to be a MediaItemView.
	 */
	public void clearItems() {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			((MediaItemView) getChildAt(i)).reset();
		}
		removeAllViews();
	}

	
}
