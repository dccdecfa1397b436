/*
 * Draws a two-thumb range selector over an image and turns touches into a selected interval. Thumb
 * positions are normalized values from 0 to 1, mapped to pixels inset by the drag icon width on
 * each side and to caller values through the absolute min and max. A down event picks the thumb
 * under the finger. Move and up events reposition it through the normalized setters, which keep
 * the order, the bounds from setNormalizedRange and the minLength gap, and report each change to
 * the range listener.
 */
package com.privetix.paidashi.presentation.timeline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.privetix.framework.utils.Dimension;
import com.privetix.smartpixel.R;

import java.math.BigDecimal;

public class TrackRangeSeekBar<T extends Number> extends ImageView
{
	private final Bitmap thumbNormal = BitmapFactory.decodeResource(getResources(),
			R.drawable.seek_thumb_normal);
	private final Bitmap thumbPressed = BitmapFactory.decodeResource(getResources(),
			R.drawable.seek_thumb_pressed);
	private final Bitmap leftThumbNormal = BitmapFactory.decodeResource(getResources(),
			R.drawable.seek_left_thumb_normal);
	private final Bitmap leftThumbPressed = BitmapFactory.decodeResource(getResources(),
			R.drawable.seek_left_thumb_pressed);
	private final Bitmap dragThumbIcon = BitmapFactory.decodeResource(getResources(),
			R.drawable.track_drag_thumb_icon);
	private final Bitmap rightThumbNormal;
	private final Bitmap rightThumbPressed;
	private final float leftThumbWidth;
	/**
	 * Half the left thumb width; the touch tolerance used by isNear.
	 */
	private final float thumbHalfWidth;
	private final float thumbHalfHeight;
	public EditMode editMode = EditMode.MENU;
	/**
	 * Width of the drag icon, used as the horizontal inset on both sides and as the drawn thumb
	 * width.
	 */
	private final float padding;
	private OnRangeSeekBarChangeListener<T> rangeChangeListener;
	private final T absoluteMinValue, absoluteMaxValue;
	private final NumberType numberType;
	private final double absoluteMinDouble, absoluteMaxDouble;

	private double normalizedMin = 0d;
	private double normalizedMax = 1d;
	private double normalizedMinBound = 0d;
	private double normalizedMaxBound = 1d;
	private RectF selectedRect = new RectF();
	RectF minThumbRect = new RectF();
	RectF maxThumbRect = new RectF();
	/**
	 * Vertical insets for the selection rectangle and the scaled thumb; the styled constructor
	 * converts them from dp, and the others leave them at 20 px.
	 */
	public float topPadding = 20f;
	public float bottomPadding = 20f;

	public Thumb pressedThumb = null;
	private boolean notifyWhileDragging = false;
	private final Paint paint = new Paint();

	private IOnChildDraggingListener childDraggingListener;
	/**
	 * Scaled to the track height on the first draw and reused after that, so it keeps the height
	 * measured then.
	 */
	private Bitmap scaledThumb;
	
	public TrackRangeSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs == null) {
			absoluteMinValue = (T) Float.valueOf(0);
			absoluteMaxValue = (T) Float.valueOf(100);
			absoluteMinDouble = absoluteMinValue.doubleValue();
			absoluteMaxDouble = absoluteMaxValue.doubleValue();
			numberType = NumberType.typeOf(absoluteMinValue);
			Matrix matrix = new Matrix();
			matrix.setRotate(180);
			rightThumbNormal = Bitmap.createBitmap(leftThumbNormal, 0, 0,
					leftThumbNormal.getWidth(), leftThumbNormal.getHeight(), matrix, true);
			rightThumbPressed = Bitmap.createBitmap(leftThumbPressed, 0, 0,
					leftThumbPressed.getWidth(), leftThumbPressed.getHeight(), matrix, true);

			leftThumbWidth = leftThumbNormal.getWidth();
			thumbHalfWidth = 0.5f * leftThumbWidth;
			thumbHalfHeight = 0.5f * thumbNormal.getHeight();
			padding = dragThumbIcon.getWidth();
			// getWidth is still 0 here, so the minLength check is skipped. The min is set first
			// while max is still 1, so it is capped at 0.99, and the max then stays at least 0.01
			// above it.
			setSelectedMinValue((T) Float.valueOf(0f));
			setSelectedMaxValue((T) Float.valueOf(100f));

		} else {
			// Indices 0 and 1 give the absolute range, 2 and 3 the initial selection, and 4 and 5
			// the insets in dp; every value is read as a Float, whatever T is.
			TypedArray a = getContext().obtainStyledAttributes(attrs,
					R.styleable.RangeSeekBar, 0, 0);
			absoluteMinValue = (T) Float.valueOf(a.getFloat(0, 0));
			absoluteMaxValue = (T) Float.valueOf(a.getFloat(1, 100));
			absoluteMinDouble = absoluteMinValue.doubleValue();
			absoluteMaxDouble = absoluteMaxValue.doubleValue();
			numberType = NumberType.typeOf(absoluteMinValue);
			Matrix matrix = new Matrix();
			matrix.setRotate(180);
			rightThumbNormal = Bitmap.createBitmap(leftThumbNormal, 0, 0,
					leftThumbNormal.getWidth(), leftThumbNormal.getHeight(), matrix, true);
			rightThumbPressed = Bitmap.createBitmap(leftThumbPressed, 0, 0,
					leftThumbPressed.getWidth(), leftThumbPressed.getHeight(), matrix, true);
			leftThumbWidth = leftThumbNormal.getWidth();
			thumbHalfWidth = 0.5f * leftThumbWidth;
			thumbHalfHeight = 0.5f * thumbNormal.getHeight();
			padding = dragThumbIcon.getWidth();
			topPadding = a.getFloat(4, 20f);
			topPadding = Dimension.dpToPxRoundedAlt(topPadding, getContext());
			bottomPadding = a.getFloat(5, 20f);
			bottomPadding = Dimension.dpToPxRoundedAlt(bottomPadding, getContext());
			setSelectedMinValue((T) Float.valueOf(a.getFloat(2, 0)));
			setSelectedMaxValue((T) Float.valueOf(a.getFloat(3, 100)));
			a.recycle();
		}

	}

	/**
	 * numberType follows the class of absoluteMinValue, and typeOf throws IllegalArgumentException
	 * for an unsupported Number subclass. Example: the Integers 0, 20, 100 and 80 select 0.2 to
	 * 0.8.
	 */
	public TrackRangeSeekBar(T absoluteMinValue, T selectedMinValue, T absoluteMaxValue,
			T selectedMaxValue, Context context) throws IllegalArgumentException {
		super(context);
		this.absoluteMinValue = absoluteMinValue;
		this.absoluteMaxValue = absoluteMaxValue;
		absoluteMinDouble = this.absoluteMinValue.doubleValue();
		absoluteMaxDouble = this.absoluteMaxValue.doubleValue();
		numberType = NumberType.typeOf(this.absoluteMinValue);
		Matrix matrix = new Matrix();
		matrix.setRotate(180);
		rightThumbNormal = Bitmap.createBitmap(leftThumbNormal, 0, 0,
				leftThumbNormal.getWidth(), leftThumbNormal.getHeight(), matrix, true);
		rightThumbPressed = Bitmap.createBitmap(leftThumbPressed, 0, 0,
				leftThumbPressed.getWidth(), leftThumbPressed.getHeight(), matrix, true);
		leftThumbWidth = leftThumbNormal.getWidth();
		thumbHalfWidth = 0.5f * leftThumbWidth;
		thumbHalfHeight = 0.5f * thumbNormal.getHeight();
		padding = dragThumbIcon.getWidth();
		setSelectedMinValue(selectedMinValue);
		setSelectedMaxValue(selectedMaxValue);
	}

	/**
	 * Type 0 draws the icon ending at screenCoord and any other type starting there, so both
	 * handles sit outside the selection; the icon is centred vertically.
	 */
	private void drawThumb(float screenCoord, boolean pressed, Canvas canvas, int type) {
		if (scaledThumb == null) {
			scaledThumb = Bitmap.createScaledBitmap(dragThumbIcon,
					dragThumbIcon.getWidth(),
					(int) (getHeight() - bottomPadding - topPadding), false);
		}
		int width = scaledThumb.getWidth();
		canvas.drawBitmap(scaledThumb, type == 0 ? screenCoord - width
				: screenCoord, (getHeight() - scaledThumb.getHeight()) / 2, paint);
	}

	/**
	 * When both thumbs are within reach, a touch in the left half of the view takes MAX and one in
	 * the right half takes MIN. Overlapping thumbs at the left end can then still be pulled right,
	 * and at the right end pulled left.
	 */
	private Thumb thumbAt(float touchPos) {
		boolean isMinPressed = isNear(touchPos, normalizedMin);
		boolean isMaxPressed = isNear(touchPos, normalizedMax);
		if (isMinPressed && isMaxPressed) {
			return (touchPos / getWidth()) <= 0.5f ? Thumb.MAX : Thumb.MIN;
		}
		if (isMinPressed) return Thumb.MIN;

		if (isMaxPressed) return Thumb.MAX;

		return null;
	}

	private boolean isNear(float touchPos, double value) {
		return Math.abs(touchPos - normalizedToPixel(value)) <= thumbHalfWidth;
	}

	public T getAbsoluteMaxValue() {
		return absoluteMaxValue;
	}

	public T getAbsoluteMinValue() {
		return absoluteMinValue;
	}

	public double getNormalizedMaxValue() {
		return normalizedMax;
	}

	public double getNormalizedMinValue() {
		return normalizedMin;
	}

	public T getSelectedMaxValue() {
		return normalizedToValue(normalizedMax);
	}

	public T getSelectedMinValue() {
		return normalizedToValue(normalizedMin);
	}

	public float getpadding() {
		return padding;
	}

	public boolean isThumbPressed() {
		return pressedThumb != null;
	}

	/**
	 * Example: width 1000 and padding 40 leave 920 px, so 0.5 maps to 40 + 460 = 500.
	 */
	public float normalizedToPixel(double value) {
		return (float) (padding + value * (getWidth() - 2 * padding));
	}

	/**
	 * Example: range 0 to 100 and 0.25 give 25, converted to numberType, so 25.7 would become 25
	 * for INTEGER.
	 */
	public T normalizedToValue(double normalized) {
		return (T) numberType.toNumber(absoluteMinDouble + normalized
				* (absoluteMaxDouble - absoluteMinDouble));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// editMode must be non-null, since switching on a null enum throws NullPointerException.
		switch (editMode) {
			case MENU:
				break;
			case VOICE:
			case CLIPMEDIA:
			case SUBTITLE:
				selectedRect.set(padding + normalizedToPixel(normalizedMin), topPadding, 0,
						getHeight() - bottomPadding);
				selectedRect.left = normalizedToPixel(normalizedMin);
				selectedRect.right = normalizedToPixel(normalizedMax);
				paint.setColor(Color.parseColor("#ffe000"));
				paint.setAlpha(50);
				paint.setStyle(Paint.Style.FILL);
				canvas.drawRect(selectedRect, paint);
				paint.setColor(Color.parseColor("#ffe000"));
				paint.setAlpha(100);
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawRect(selectedRect, paint);
				drawThumb(normalizedToPixel(normalizedMin),
						Thumb.MIN.equals(pressedThumb), canvas, 0);
				drawThumb(normalizedToPixel(normalizedMax),
						Thumb.MAX.equals(pressedThumb), canvas, 1);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onRestoreInstanceState(Parcelable bundle) {
		Bundle b = (Bundle) bundle;
		super.onRestoreInstanceState(b.getParcelable("SUPER"));
		// Restores the positions directly, without clamping to the bounds or notifying the
		// listener; the bounds are not saved.
		normalizedMin = ((Bundle) bundle).getDouble("MIN");
		normalizedMax = ((Bundle) bundle).getDouble("MAX");

	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable("SUPER", super.onSaveInstanceState());
		bundle.putDouble("MIN", normalizedMin);
		bundle.putDouble("MAX", normalizedMax);
		return bundle;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean consumed = false;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				pressedThumb = thumbAt(event.getX());
				invalidate();
				break;

			case MotionEvent.ACTION_MOVE:
				if (pressedThumb != null) {
					moveThumb(event.getX(), 0);
				}
				break;

			// Falls through into ACTION_CANCEL: the final position is reported with actionUp 1,
			// then the pressed thumb is cleared.
			case MotionEvent.ACTION_UP:
				moveThumb(event.getX(), 1);
			case MotionEvent.ACTION_CANCEL:
				pressedThumb = null;
				invalidate();
				break;
		}

		// True only while a thumb is held, so up, cancel, or a down that missed both thumbs
		// returns false and reports false to the drag listener.
		consumed = pressedThumb != null;
	
		if (childDraggingListener != null) {
			childDraggingListener.onChildDragging(this, consumed);
		}
		
		return consumed;
	}

	/**
	 * Reports direction 0 for the min thumb and 1 for the max thumb; does nothing when no thumb is
	 * pressed.
	 */
	private void moveThumb(float event, int actionUp) {
		if (Thumb.MIN.equals(pressedThumb)) {
			setNormalizedMinValue(pixelToNormalized(event));
			if (rangeChangeListener != null) {
				rangeChangeListener.onRangeChanged(this, getSelectedMinValue(),
						getSelectedMaxValue(), 0, actionUp);
			}
		} else if (Thumb.MAX.equals(pressedThumb)) {
			setNormalizedMaxValue(pixelToNormalized(event));
			if (rangeChangeListener != null) {
				rangeChangeListener.onRangeChanged(this, getSelectedMinValue(),
						getSelectedMaxValue(), 1, actionUp);
			}
		}
	}

	/**
	 * Inverse of normalizedToPixel, clamped to 0..1; a view no wider than twice the padding, an
	 * unmeasured one included, yields 0. Example: x 500 at width 1000 and padding 40 gives 460/920
	 * = 0.5.
	 */
	public double pixelToNormalized(float x) {
		int width = getWidth();
		double result = width <= 2 * padding ? 0 : Math.min(1d,
				Math.max(0d, (x - padding) / (width - 2 * padding)));

		return result;
	}

	/**
	 * Pulls the current selection inside the new bounds and notifies only if it moved; bounds
	 * 0.2..0.7 turn 0.1..0.9 into 0.2..0.7.
	 */
	public void setNormalizedRange(double start, double end) {
		normalizedMinBound = start;
		normalizedMaxBound = end;
		boolean changed = false;
		if (normalizedMin < normalizedMinBound) {
			normalizedMin = normalizedMinBound;
			changed = true;
		}
		if (normalizedMax > normalizedMaxBound) {
			normalizedMax = normalizedMaxBound;
			changed = true;
		}

		if (changed) {
			invalidate();

			if (rangeChangeListener != null) {
				rangeChangeListener.onRangeChanged(this, getSelectedMinValue(),
						getSelectedMaxValue(), 0, 1);
			}
		}
	}

	/**
	 * Clamps only to the bounds, without the order or minLength checks of the single-value
	 * setters, and always notifies.
	 */
	public void setNormalizedValues(double minValue, double maxValue) {
		normalizedMin = minValue < normalizedMinBound ? normalizedMinBound
				: minValue;
		normalizedMax = maxValue > normalizedMaxBound ? normalizedMaxBound
				: maxValue;

		invalidate();

		if (rangeChangeListener != null) {
			rangeChangeListener.onRangeChanged(this, getSelectedMinValue(),
					getSelectedMaxValue(), 0, 1);
		}
	}

	/**
	 * Keeps max at least 0.01 above min and at most the upper bound. If the pixel gap is still
	 * below minLength, max moves to min's pixel plus minLength. Example: width 1000, padding 40,
	 * min 0.5 at 500 px and minLength 92 put max at 592 px, which is 0.6.
	 */
	public void setNormalizedMaxValue(double value) {
		normalizedMax = Math.max(0d, Math.min(normalizedMaxBound,
				Math.max(value, normalizedMin + 0.01d)));
		if (getWidth() > 2 * padding
				&& normalizedToPixel(normalizedMax) - normalizedToPixel(normalizedMin) < minLength) {
			normalizedMax = pixelToNormalized(normalizedToPixel(normalizedMin)
					+ minLength);
		}
		invalidate();
	}

	/**
	 * Mirror of setNormalizedMaxValue: at most 0.01 below max, at least the lower bound, and
	 * pushed left to keep minLength pixels.
	 */
	public void setNormalizedMinValue(double value) {
		normalizedMin = Math.max(normalizedMinBound, Math.min(1d,
				Math.min(value, normalizedMax - 0.01d)));
		if (getWidth() > 2 * padding
				&& normalizedToPixel(normalizedMax) - normalizedToPixel(normalizedMin) < minLength) {
			normalizedMin = pixelToNormalized(normalizedToPixel(normalizedMax)
					- minLength);
		}
		invalidate();
	}

	public void setNotifyWhileDragging(boolean flag) {
		notifyWhileDragging = flag;
	}

	public void setOnRangeSeekBarChangeListener(
			OnRangeSeekBarChangeListener<T> listener) {
		rangeChangeListener = listener;
	}

	/**
	 * A zero-width absolute range would divide by zero in valueToNormalized, so the max goes to 1
	 * instead.
	 */
	public void setSelectedMaxValue(T value) {
		if (0 == (absoluteMaxDouble - absoluteMinDouble)) {
			setNormalizedMaxValue(1d);
		} else {
			setNormalizedMaxValue(valueToNormalized(value));
		}
	}

	public void setSelectedMinValue(T value) {
		if (0 == (absoluteMaxDouble - absoluteMinDouble)) {
			setNormalizedMinValue(0d);
		} else {
			setNormalizedMinValue(valueToNormalized(value));
		}
	}

	private boolean textTouchEnabled;

	public void setTextTouch(boolean b) {
		textTouchEnabled = b;
	}

	/**
	 * Example: 30 in a 0 to 100 range gives 0.3; a zero-width range gives 0.
	 */
	public double valueToNormalized(T value) {
		if (0 == (absoluteMaxDouble - absoluteMinDouble)) {
			return 0d;
		}
		return ((value.doubleValue() - absoluteMinDouble) / (absoluteMaxDouble - absoluteMinDouble));
	}

	public float getThumbHalfWidth() {
		return padding;
	}

	/**
	 * direction is 0 for the min thumb and 1 for the max. actionUp is 1 on release and from
	 * setNormalizedRange and setNormalizedValues, and 0 while dragging.
	 */
	public interface OnRangeSeekBarChangeListener<T extends Number> {
		public void onRangeChanged(TrackRangeSeekBar<T> bar, T minValue, T maxValue, int direction,
				int actionUp);
	}

	private enum Thumb {
		MIN, MAX
	}

	private enum NumberType {
		LONG, DOUBLE, INTEGER, FLOAT, SHORT, BYTE, BIG_DECIMAL;

		public static <E extends Number> NumberType typeOf(E number) throws IllegalArgumentException {
			if (number instanceof Long) {
				return LONG;
			}
			if (number instanceof Double) {
				return DOUBLE;
			}
			if (number instanceof Integer) {
				return INTEGER;
			}
			if (number instanceof Float) {
				return FLOAT;
			}
			if (number instanceof Short) {
				return SHORT;
			}
			if (number instanceof Byte) {
				return BYTE;
			}
			if (number instanceof BigDecimal) {
				return BIG_DECIMAL;
			}
			throw new IllegalArgumentException("Number class '" + number.getClass().getName()
							+ "' is not supported");
		}

		/**
		 * Integral types truncate toward zero, so 25.7 becomes 25.
		 */
		public Number toNumber(double value) {
			switch (this) {
				case LONG:
					return Long.valueOf((long) value);
				case DOUBLE:
					return value;
				case INTEGER:
					return Integer.valueOf((int) value);
				case FLOAT:
					return Float.valueOf((float) value);
				case SHORT:
					return Short.valueOf((short) value);
				case BYTE:
					return Byte.valueOf((byte) value);
				case BIG_DECIMAL:
					return BigDecimal.valueOf(value);
			}
			throw new InstantiationError("can't convert " + this + " to a Number object");
		}
	}

	/**
	 * Minimum pixel distance between the thumbs, applied once the view has a width; at 0, only the
	 * 0.01 normalized gap applies.
	 */
	private int minLength;

	public void setMinLength(int length) {
		minLength = length;
	}

	public void setOnChildDragListener(IOnChildDraggingListener activity) {
		childDraggingListener = activity;
	}
}
