/*
 * A horizontal scroll view that turns its scroll position into a timeline time through a
 * TimeSliderTrack child. It shows track items in a TrackItemsContainer child and lets the active
 * item be resized with a TrackRangeSeekBar child. All three children are looked up by id when the
 * view is attached, and most methods do nothing while they are absent. Touches, scrolls and range
 * edits update the shared state (currentTime, dragging, activeTrackItem) and are reported through
 * an EventDispatcher using reused Event instances. In CLIPMEDIA mode the content stays at scroll 0
 * and a cursor is drawn at currentTime. In the other modes the cursor stays fixed at padding from
 * the left edge and the time follows the scroll.
 */
package com.privetix.paidashi.presentation.timeline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.privetix.framework.flash.events.EventDispatcher;
import com.privetix.framework.flash.events.IDispatcher;
import com.privetix.framework.flash.events.IEvent;
import com.privetix.framework.flash.events.IEventListener;
import com.privetix.framework.utils.SystemUtil;
import com.privetix.framework.utils.TimeUtil;
import com.privetix.paidashi.presentation.timeline.vo.TrackItem;
import com.privetix.paidashicore.story.domain.voice.VoiceVO;
import com.privetix.smartpixel.R;

import java.util.Iterator;
import java.util.List;

public class TimeSlider extends HorizontalScrollView implements IDispatcher,
		IOnChildDraggingListener,
		TrackRangeSeekBar.OnRangeSeekBarChangeListener<Number> {
	/**
	 * Screen offset of the cursor, and pixel distance by which the track and the items container
	 * are inset from the scroll content's left edge.
	 */
	private int padding;
	private int trackOffset;
	private int totalDuration;
	private int headTime;
	private int currentTime;
	/**
	 * Cursor x in scroll content coordinates. It is recomputed on each draw and read by
	 * insertTrackItem, so it reflects the last frame drawn.
	 */
	private int cursorX;
	private EditMode editMode;
	/**
	 * Each event type has one instance that is mutated and redispatched, so its fields always
	 * describe the most recent dispatch.
	 */
	private Event timeChangeEvent;
	private Event trackItemActiveEvent;
	private Event trackItemUnactiveEvent;
	private Event trackItemTimeChangeEvent;
	private Event dragEvent;
	private EventDispatcher dispatcher;
	private Drawable thumbDrawable;
	/**
	 * X of the last ACTION_DOWN. It is compared against later positions with an 8 px threshold to
	 * tell taps from drags.
	 */
	private float downX;
	private TrackItem activeTrackItem;
	private TimeSliderTrack track;
	private TrackItemsContainer itemsContainer;
	private TrackRangeSeekBar<Number> rangeSeekBar;
	private boolean dragging;
	/**
	 * Set by the range seek bar while one of its thumbs is dragged. While it is set, scroll
	 * interception and seekToTime are both blocked.
	 */
	private boolean childDragging;
	private boolean scrolling;
	/**
	 * While set, touches are not handled and scroll changes are neither passed to the superclass
	 * nor reported.
	 */
	private boolean locked = false;
	/**
	 * Makes onSizeChanged apply the padding and margins only on the first size pass, since the
	 * margins are added to rather than replaced.
	 */
	private boolean sizeInitialized;
	/**
	 * While set, the active item can be neither replaced nor cleared.
	 */
	private boolean trackRangeLocked;
	/**
	 * Only consulted in CLIPMEDIA mode. The fixed cursor of the other modes is always drawn.
	 */
	private boolean cursorVisible;
	private Paint textPaint;
	/**
	 * Time of the range thumb being dragged, shown as a text label in CLIPMEDIA mode.
	 */
	private int dragTime;
	private String assetPath;

	public TimeSlider(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.padding = 50;
		this.trackOffset = 0;
		this.totalDuration = 0;
		this.headTime = 0;
		this.currentTime = 0;
		this.editMode = EditMode.MENU;
		this.timeChangeEvent = new Event(
				"TimeSliderEvent_timeChange");
		this.trackItemActiveEvent = new Event(
				"TimeSliderEvent_trackItemActive");
		this.trackItemUnactiveEvent = new Event(
				"TimeSliderEvent_trackitemUnactive");
		this.trackItemTimeChangeEvent = new Event(
				"TimeSliderEvent_trackItemTimeChange");
		this.dragEvent = new Event("TimeSliderEvent_Drag");
		this.dispatcher = new EventDispatcher(this);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.TimeSlider, defStyle, 0);
		try {
			// Index 0 of the TimeSlider styleable supplies the cursor drawable. Without it no
			// cursor is drawn.
			this.thumbDrawable = a.getDrawable(0);
		} finally {
			a.recycle();
		}

		// 刻度线颜色
		this.textPaint = new Paint();
		this.textPaint.setColor(Color.parseColor("#838383"));
		// 刻度线时间字体的大小
		this.textPaint.setTextSize(context.getResources().getInteger(
				R.integer.ticker_text_size));
	}

	public TimeSlider(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	public void computeScroll() {
		int i = getScrollX();
		super.computeScroll();
		// Marks a fling or animated scroll as in progress whenever the scroll x moved during this
		// frame.
		this.scrolling = (i != getScrollX());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Leaves the gesture to the range seek bar while it reports a child drag.
		if (this.childDragging)
			return false;

		setBeingDragged(super.onInterceptTouchEvent(ev));
		return this.dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.locked) {
			return false;
		}

		// The masked action codes are ACTION_DOWN (0), ACTION_UP (1), ACTION_MOVE (2) and
		// ACTION_CANCEL (3).
		switch (event.getAction() & 0xFF) {
		case 0:
			this.downX = event.getX();

			// Touching down during a fling counts as a drag at once, since the finger is catching
			// a moving timeline.
			if (this.scrolling) {
				setBeingDragged(true);
			}
			break;
		case 2:
			if (Math.abs(event.getX() - this.downX) >= 8.0F) {
				setBeingDragged(true);
			}
			break;
		case 1:
			// The final time change (state 1) is dispatched before dragging is cleared, so the
			// event still carries the gesture's drag flag.
			dispatchTimeChange(1);
			setBeingDragged(false);
			// In CLIPMEDIA mode a touch release never changes the item selection.
			if (this.editMode.equals(EditMode.CLIPMEDIA)) {
				return super.onTouchEvent(event);
			}
			// Converts the touch x to container coordinates. For example, downX 120, scroll 300
			// and padding 50 give 370.
			TrackItem trackItem = this.itemsContainer.findItemAt(this.downX + getScrollX() - padding);
			// Only a tap, under 8 px of travel, changes the selection. Tapping the already active
			// item keeps it active, and tapping empty space clears the selection.
			if (Math.abs(event.getX() - this.downX) < 8.0F) {
				if (trackItem != null) {

					if (this.activeTrackItem != trackItem) {
						activateTrackItem(trackItem);
					}

				} else
					deactivateTrackItem();
			}
			break;
		case 3:
			setBeingDragged(false);
			return super.onTouchEvent(event);
		}

		return super.onTouchEvent(event);
	}

	private void setBeingDragged(boolean dragging) {
		// Events are sent only when the drag state actually changes.
		if (this.dragging == dragging)
			return;

		this.dragging = dragging;
		this.dragEvent.dragging = dragging;
		this.dragEvent.scrolling = this.scrolling;
		dispatchEvent(this.dragEvent);
	}

	 /**
     * @param notify 是否需要广播通知
     */
	public void deactivateTrackItem(boolean notify) {
		// Does nothing when no item is active or when the range is locked.
		if (this.activeTrackItem == null || this.trackRangeLocked)
			return;

		this.rangeSeekBar.setVisibility(GONE);

		if(notify){
			this.trackItemUnactiveEvent.trackItem = this.activeTrackItem;
			dispatchEvent(this.trackItemUnactiveEvent);
		}
		this.activeTrackItem = null;
	}

	public void deactivateTrackItem() {
		deactivateTrackItem(true);
	}


	public void activateTrackItemByTag(Object tag) {
		TrackItem trackItem = findTrackItemByTag(tag);

		if (trackItem == null)
			return;

		activateTrackItem(trackItem);
	}

    /**
     * @param trackItem 需要激活的片段
     * @param needEventDispatch 是否需要广播通知
     */
	public void activateTrackItem(TrackItem trackItem, boolean needEventDispatch) {
		if (this.itemsContainer == null || this.rangeSeekBar == null
				|| this.trackRangeLocked)
			return;

		// The previous item is deactivated with the same notify flag, so a silent activation also
		// silences the unactive event.
		deactivateTrackItem(needEventDispatch);

		float[] arrayOfFloat = new float[2];
		// The pixel limits returned by the container become the seek bar's allowed range for this
		// item.
		this.itemsContainer.getItemBounds(trackItem, arrayOfFloat);
		// A voice item is further clamped to its recording's own span. For example, container
		// limits of [100, 900] and a voice lasting from 2000 to 6000 at 0.1 px per time unit give
		// [200, 600].
		if (trackItem.getMode().equals(EditMode.VOICE)) {
			VoiceVO voiceVO = (VoiceVO) trackItem.tag;
			if (this.track == null)
				this.track = ((TimeSliderTrack) findViewById(R.id.sliderTrack));
			int start = this.track.timeToPixel(voiceVO.getStartTime());
			int end = this.track.timeToPixel(voiceVO.getEndTime());
			if (start > arrayOfFloat[0])
				arrayOfFloat[0] = start;
			if (end < arrayOfFloat[1])
				arrayOfFloat[1] = end;

		}

		// The seek bar works in fractions of the container width, so pixel limits and item edges
		// are divided by that width.
		this.rangeSeekBar.setNormalizedRange(arrayOfFloat[0]
				/ this.itemsContainer.getWidth(), arrayOfFloat[1]
				/ this.itemsContainer.getWidth());
		// The item cannot be shrunk below the pixel length of 1000 time units.
		this.rangeSeekBar.setMinLength(this.track.timeToPixel(1000));
		this.rangeSeekBar.setNormalizedValues(trackItem.x
				/ this.itemsContainer.getWidth(), (trackItem.x + trackItem.width)
				/ this.itemsContainer.getWidth());
		this.rangeSeekBar.setVisibility(0);
		this.rangeSeekBar.editMode = (this.editMode);
		this.activeTrackItem = trackItem;
		this.trackItemActiveEvent.trackItem = trackItem;
		// Moves the timeline to the item's start only when the current time lies outside the item.
		// Outside CLIPMEDIA mode, that scroll dispatches a time change before the active event.
		// seekToTime refuses the move while the user is scrolling or dragging.
		if(this.currentTime<trackItem.frameStart||this.currentTime>trackItem.frameEnd)
			seekToTime(trackItem.frameStart);
		if(needEventDispatch)
			dispatchEvent(this.trackItemActiveEvent);
	}

	public void activateTrackItem(TrackItem trackItem) {
		activateTrackItem(trackItem, true);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Child views are resolved here rather than in the constructor because they only exist
		// once the layout is inflated and attached.
		this.track = ((TimeSliderTrack) findViewById(R.id.sliderTrack));
		this.rangeSeekBar = ((TrackRangeSeekBar) findViewById(R.id.trackSeekBar));

		if (this.rangeSeekBar != null) {
			// The seek bar reports its thumb drags back here, which sets childDragging, and its
			// range edits through onRangeChanged.
			this.rangeSeekBar.setOnChildDragListener(this);
			this.rangeSeekBar.setOnRangeSeekBarChangeListener(this);
		}

		this.itemsContainer = ((TrackItemsContainer) findViewById(R.id.trackItemsContainer));
	}

	private int getTrackPaddingLeft() {
		if (this.track != null) {
			this.track.getPixelPerTickerTime();
		}
		return 0;
	}

	public TrackItem createTrackItem(int startTime, int endTime) {
		TrackItem trackItem = null;

		if ((this.itemsContainer == null) || (this.track == null)) {
			return null;
		}
		// Item geometry uses container coordinates, where x 0 is time 0, because the container is
		// inset by padding.
		int x = this.track.timeToPixel(startTime);
		int width = this.track.timeToPixel(endTime - startTime);
		int height = this.track.getHeight();

		trackItem = new TrackItem(x, width, height, startTime, endTime,
				this.editMode);
		this.itemsContainer.addTrackItem(trackItem);

		return trackItem;
	}

	public TrackItem getNextTrackItemAtCurrentTime() {
		int currentTimes = timeToPixel(getCurrentTime());
		return this.itemsContainer.findNextItemAfter(currentTimes);
	}

	public TrackItem getPreTrackItemAtCurrentTime() {
		int currentTimes = timeToPixel(getCurrentTime());
		return this.itemsContainer.findPreviousItemBefore(currentTimes);
	}

	public int timeToPixel(int time) {
		return this.track.timeToPixel(time);
	}

	public TrackItem insertTrackItem(int startTime, int endTime) {
		TrackItem trackItem = null;
		if ((this.itemsContainer == null) || (this.track == null))
			return null;

		if (!canInsertTrackItem(startTime, endTime)) {
			return null;
		}
		// Turns the cursor's content x from the last draw into container x.
		float x = this.cursorX - this.padding;

		float distance = this.itemsContainer.distanceToNext(x);
		// The new item runs until the next item or the pixel length of endTime, whichever is
		// shorter. For example, a gap of 300 px and an endTime of 250 px give an item from x to x
		// + 250.
		distance = Math.min(distance, this.track.timeToPixel(endTime));

		int start = this.track.pixelToTime(x);
		int end = this.track.pixelToTime(x + distance);

		trackItem = createTrackItem(start, end);

		return trackItem;
	}

	public boolean canInsertTrackItem(int startTime, int endTime) {
		boolean canInsert = false;
		// Insertion needs the current time to fall on no item and the free gap to the next item,
		// converted to time, to be at least startTime.
		float currentTime = this.track
				.timeToPixel(getCurrentTime());

		if (this.itemsContainer.findItemAt(currentTime) == null) {
			float distance = this.itemsContainer.distanceToNext(currentTime);

			if (this.track.pixelToTime(distance) >= startTime) {
				canInsert = true;
			}
		}
		return canInsert;
	}

	public void setTrackItems(List<TrackItem> trackItems) {
		if (this.itemsContainer == null) {
			return;
		}
		this.itemsContainer.setTrackItems(trackItems);
	}

	public List<TrackItem> getTrackItems() {
		return this.itemsContainer != null ? this.itemsContainer
				.getTrackItems() : null;
	}

	public TrackItem getCurrentTrackItem() {
		TrackItem ackItem = getActiveTrackItem();// 激活片段
		// The active item takes priority. Otherwise the first item, in list order, whose inclusive
		// frame range holds the current time is returned.
		if (ackItem != null) {
			return ackItem;
		}
		List<TrackItem> trackItems = this.itemsContainer.getTrackItems();
		TrackItem trackItem = null;

		for (int i = 0; i < trackItems.size(); i++) {
			trackItem = trackItems.get(i);
			if ((trackItem.frameStart <= getCurrentTime())
					&& (trackItem.frameEnd >= getCurrentTime())) {
				Log.d("~~~~~~~~~~~~~~~~~", getCurrentTime()
						+ "~~~~~~~~~~~~~~" + trackItem.toString());
				return trackItem;
			}
		}

		return null;
	}

	public TrackItem getTrackItemAtCurrentTime() {
		List<TrackItem> trackItems = this.itemsContainer.getTrackItems();
		TrackItem trackItem = null;

		// The same inclusive search as getCurrentTrackItem, ignoring the active item.
		for (int i = 0; i < trackItems.size(); i++) {
			trackItem = trackItems.get(i);
			if ((trackItem.frameStart <= getCurrentTime())
					&& (trackItem.frameEnd >= getCurrentTime())) {
				return trackItem;
			}
		}
		return null;
	}

	public boolean isInteracting() {
		return (this.scrolling) || (this.dragging);
	}

	public int getTrackItemSize() {
		return this.itemsContainer != null ? this.itemsContainer
				.getTrackItems().size() : 0;
	}

	public TrackItem findTrackItemByTag(Object tag) {
		TrackItem trackItem = null;

		if (this.itemsContainer == null) {
			return null;
		}
		List<TrackItem> trackItems = this.itemsContainer.getTrackItems();

		Iterator<TrackItem> localIterator = trackItems.iterator();

		while (true) {
			if (!localIterator.hasNext())
				break;
			trackItem = localIterator.next();

			// Linear scan that returns the first item whose tag equals the given one.
			if (trackItem.tag.equals(tag)) {

			} else
				continue;
			return trackItem;
		}
		return null;
	}

	public boolean removeTrackItem(TrackItem item) {
		boolean removeResult = false;
		if ((this.itemsContainer == null) || (this.track == null)) {
			return false;
		}
		removeResult = this.itemsContainer.removeTrackItem(item);

		// Any successful removal also deactivates whatever item is active and dispatches the
		// unactive event.
		if (removeResult) {
			deactivateTrackItem();
		}
		return removeResult;
	}

	public void clearTrackItems() {
		if (this.itemsContainer == null)
			return;
		this.itemsContainer.clearTrackItems();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		if (!this.sizeInitialized) {
			this.sizeInitialized = true;

			int left = this.padding;
			// The track gets a right padding of the width minus padding, for example 1030 px on a
			// 1080 px view. Both ends of the track can then be scrolled under the cursor at
			// padding.
			int right = w - this.padding;

			if (this.track != null) {
				this.track.setPadding(left, 0, right, 0);
			}
			if (this.rangeSeekBar != null) {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.rangeSeekBar
						.getLayoutParams();

				// Pulls the seek bar out by its thumb half width on each side so that thumb
				// centres line up with the track's ends.
				params.leftMargin = (left - (int) this.rangeSeekBar
						.getThumbHalfWidth() + params.leftMargin);
				params.rightMargin = (right - (int) this.rangeSeekBar
						.getThumbHalfWidth() + params.rightMargin);

				this.rangeSeekBar.setLayoutParams(params);
			}
			if (this.itemsContainer != null) {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.itemsContainer
						.getLayoutParams();

				// The container gets the same insets as the track, so its pixel x values match
				// track pixels.
				params.leftMargin += left;
				params.rightMargin += right;

				this.itemsContainer.setLayoutParams(params);
			}
		}
	}

	// 取左右padding中间point的时间
	public int getCurrentScaleTime() {

		// For example, scroll 300 with padding 50 reads the time at pixel 350.
		int point = getScrollX() + this.padding;
		return this.track.pixelToTime((float) point);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		if (this.track != null)
			drawTicker(canvas);
		if ((this.thumbDrawable != null) && (this.track != null)) {
			// The cursor is 4 px wide and reaches 10 px beyond the track on each side.
			this.thumbDrawable.setBounds(0,
					(int) (this.track.getY() - 10.0F), 4,
					(int) (this.track.getHeight() + this.track.getY() + 10.0F));

			int scrollX = getScrollX();
			int scrollY = getScrollY();

			// In CLIPMEDIA mode the cursor marks currentTime on the unscrolled content and is
			// drawn only once enabled. Otherwise it is pinned at padding on screen, which is
			// scrollX + padding in content coordinates.
			if (this.editMode.equals(EditMode.CLIPMEDIA)) {
				if (this.cursorVisible) {
					canvas.save();

					this.cursorX = (this.padding + this.track
							.timeToPixel(this.currentTime));
					canvas.translate(this.cursorX
							- this.thumbDrawable.getBounds().width() / 2,
							scrollY);
					this.thumbDrawable.draw(canvas);
					canvas.restore();
				}

			} else {
				canvas.save();

				this.cursorX = (scrollX + this.padding);
				canvas.translate(this.cursorX
						- this.thumbDrawable.getBounds().width() / 2, scrollY);
				this.thumbDrawable.draw(canvas);
				canvas.restore();
			}

		}

		// While a range thumb is held in CLIPMEDIA mode, the dragged edge's time is drawn at that
		// pixel, with its baseline at the view's bottom.
		if ((this.rangeSeekBar != null) && (this.rangeSeekBar.isThumbPressed())
				&& (this.editMode.equals(EditMode.CLIPMEDIA))) {
			canvas.save();
			canvas.translate(this.track.timeToPixel(this.dragTime),
					getScrollY());
			String text = TimeUtil.formatDuration(this.dragTime);
			Rect rectangle = new Rect();
			this.textPaint.getTextBounds(text, 0, text.length(), rectangle);
			canvas.drawText(text, rectangle.width() / 2 + 0, getHeight(),
					this.textPaint);
			canvas.restore();
		}
	}

	private void drawTicker(Canvas canvas) {
		float durationPixel = this.track.getDurationPixel();
		// Nothing is drawn until the track has a duration and a scale.
		if ((durationPixel <= 0.0F) || (this.track.getCurrentPixelPerMs() <= 0.0F))
			return;
		canvas.save();
		// Shifts the origin to the track's left padding so the first tick falls on time 0.
		canvas.translate(this.track.getPaddingLeft(), 0.0F);
		int scrWidth = SystemUtil.getScreenWidth(getContext());
		// Ticks are spaced by a sixth of the screen width, for example 180 px on a 1080 px screen,
		// whatever the zoom.
		float step = scrWidth / 6;
		// labels are drawn on every other tick
		int i = 1;

		// The loop runs from the full length down to zero. A length of 500 with a step of 180
		// draws ticks at 0, 180 and 360, and labels the first and third because the label flag
		// alternates starting from 1.
		for (float remaining = durationPixel; remaining >= 0.0F; remaining -= step) {
			// Each tick rises above the track's top by an eighth of the space that is not taken by
			// the track.
			float tickHeight = (getHeight() - this.track.getHeight()) / 8;
			canvas.drawRect(-1.0F / 2.0F, this.track.getY() - tickHeight, 1.0F,
					this.track.getY(), this.textPaint);

			if (i != 0) {
				// The duration minus the remaining pixels equals this tick's x offset, so the
				// label shows that tick's time.
				int time = this.track.pixelToTime(this.track.getDurationPixel()
						- remaining);
				Rect rect = new Rect();
				String text = TimeUtil.formatDuration(time);
				this.textPaint
						.getTextBounds(text, 0, text.length(), rect);
				canvas.drawText(text, 0 - rect.width() / 2,
						rect.height(), this.textPaint);
			}
			i = i == 0 ? 1 : 0;
			canvas.translate(step, 0.0F);
		}
		canvas.restore();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// When locked, the superclass never sees the scroll change.
		if (this.locked)
			return;

		super.onScrollChanged(l, t, oldl, oldt);

		if ((this.track != null) && (l != oldl))
			dispatchTimeChange(0);
	}

	private void dispatchTimeChange(int state) {

		// currentTime is derived from the raw scroll x, which lines up with the cursor because the
		// track is inset by the same padding.
		this.currentTime = this.track.pixelToTime((float) getScrollX());
		this.timeChangeEvent.time = this.currentTime;
		this.timeChangeEvent.dragging = this.dragging;
		this.timeChangeEvent.scrolling = this.scrolling;
		this.timeChangeEvent.state = state;
		dispatchEvent(this.timeChangeEvent);
	}

	public boolean seekToTime(int seekTime) {
		boolean sucess = false;

		// A seek is refused, returning false, while the user is scrolling or dragging either the
		// timeline or a range thumb.
		if ((this.scrolling) || (this.dragging) || (this.childDragging))
			return sucess;

		// In CLIPMEDIA mode the content stays at 0 and only the cursor moves on the next draw.
		if (this.editMode.equals(EditMode.CLIPMEDIA)) {
			scrollTo(0, 0);
			this.currentTime = seekTime;
			invalidate();
		} else {
			this.currentTime = seekTime;
			if (this.track != null) {
				// The scroll triggers onScrollChanged, which recomputes currentTime from the pixel
				// position and dispatches a state 0 time change.
				scrollTo(this.track.timeToPixel(seekTime), 0);
				Log.d("@@@@", "time=" + seekTime);
			}
		}
		sucess = true;
		return sucess;
	}

	public int getCurrentTime() {
		return this.currentTime;
	}

	public TrackItem getActiveTrackItem() {
		return this.activeTrackItem;
	}

	public void setTrackColor(int color) {
		if (this.track !=null) {
			this.track.setTrackColor(color);
		}
	}

	public void setTickerColor(int color) {
		if (this.track != null) {
			this.track.setTickerColor(color);
		}
	}

	public int getDuration() {
		// Falls back to the value from setTrackParams while no track is attached.
		return this.track != null ?  this.track.getDuration() : this.totalDuration;
	}

	@Override
	public void onChildDragging(View child, boolean dragging) {
		this.childDragging = dragging;
	}

	@Override
	public void onRangeChanged(TrackRangeSeekBar<Number> seekBar,
			Number startValue, Number endValue, int id, int state) {
		if (this.activeTrackItem == null)
			return;

		// The seek bar values are percentages of the container width. For thumb 0, a width of 1000
		// and a value of 20 give x 200. With a previous right edge of 500, the width becomes 300,
		// so the item's right edge stays fixed.
		if (id == 0) {
			float rightSide = this.activeTrackItem.x
					+ this.activeTrackItem.width;
			this.activeTrackItem.x = (startValue.floatValue() / 100.0F * this.itemsContainer
					.getWidth());

			this.activeTrackItem.width = (rightSide - this.activeTrackItem.x);
			this.activeTrackItem.frameStart = this.track
					.pixelToTime(this.activeTrackItem.x);

			this.dragTime = this.activeTrackItem.frameStart;
		} else {
			// The end thumb keeps x and sets the width so the right edge lands on the new value.
			this.activeTrackItem.width = (endValue.floatValue() / 100.0F
					* this.itemsContainer.getWidth() - this.activeTrackItem.x);

			this.activeTrackItem.frameEnd = this.track
					.pixelToTime(this.activeTrackItem.x
							+ this.activeTrackItem.width);

			this.dragTime = this.activeTrackItem.frameEnd;
		}
		// The container is redrawn for the new item geometry, and this view for the drag label.
		invalidateItems();

		this.trackItemTimeChangeEvent.trackItem = this.activeTrackItem;
		this.trackItemTimeChangeEvent.thumbIndex = id;
		this.trackItemTimeChangeEvent.state = state;
		dispatchEvent(this.trackItemTimeChangeEvent);

		invalidate();
	}

	public void invalidateItems() {
		// postInvalidate schedules the redraw through the view's message queue and can be called
		// off the UI thread.
		if (this.itemsContainer != null)
			this.itemsContainer.postInvalidate();
	}

	public void addEventListener(String type, IEventListener listener) {
		this.dispatcher.addEventListener(type, listener);
	}

	public void removeEventListener(String type, IEventListener listener) {
		this.dispatcher.removeEventListener(type, listener);
	}

	public void dispatchEvent(IEvent event) {
		this.dispatcher.dispatchEvent(event);
	}

	public void setLock(boolean lock) {
		// Blocks touch handling and time-change dispatch from scrolling. seekToTime is not
		// affected.
		this.locked = lock;
	}

	public void setTrackRangeLocked(boolean locked) {
		// Freezes the current selection against both activation and deactivation.
		this.trackRangeLocked = locked;
	}

	public void clearTrackRange() {
		if (this.track != null)
			this.track.clearItems();
	}

	public void setAssetPath(String assetPath) {
		this.assetPath = assetPath;
		if (this.track != null) {
			this.track.editMode = (this.editMode);
			// Sends the values stored by setTrackParams, so those should be set before the asset
			// path.
			this.track.setRange(this.headTime, this.totalDuration,
					this.trackOffset);
			if (this.assetPath != null)
				this.track.setAssetPath(this.assetPath);
		}
	}

	public void enableCursor() {
		// Takes effect on the next draw, since no redraw is requested here.
		this.cursorVisible = true;
	}

	public void disableCursor() {
		this.cursorVisible = false;
		invalidate();
	}

	public void setTrackParams(int headTime, int totalDuration, int trackOffset) {
		// Resets currentTime to 0 without scrolling.
		this.currentTime = 0;
		this.totalDuration = totalDuration;
		this.headTime = headTime;
		this.trackOffset = trackOffset;
		if (this.track != null)
			this.track.setRange(headTime, totalDuration,
					this.trackOffset);
	}

	public void refreshTrack() {
		if (this.track != null) {
			this.track.refresh();
			invalidate();
		}
	}

	/**
	 * The track gets the new mode and is refreshed at once. An absent track gets it later through
	 * setAssetPath.
	 */
	public void setEditMode(EditMode editMode) {
		this.editMode = editMode;
		if (this.track != null) {
			this.track.editMode = (this.editMode);
			refreshTrack();
		}
	}

	/**
	 * Payload shared by all slider events. thumbIndex is 0 for the start thumb and 1 for the end
	 * thumb. state is 0 or 1 for time changes, from scroll and from touch release, and passes
	 * through the seek bar's state for range edits.
	 */
	public class Event extends com.privetix.framework.flash.events.Event {
		public TrackItem trackItem;
		public int thumbIndex;
		public boolean dragging;
		public boolean scrolling;
		public int time;
		public int state;

		public Event(String type) {
			super(type);
		}
	}
}
