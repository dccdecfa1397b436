/*
 * Draws a horizontal two-thumb range selector and turns touch drags into a selected sub-range of a
 * numeric interval. Both thumb positions are held as fractions between 0 and 1, with the minimum
 * never above the maximum. Values of type T are converted to and from these fractions through the
 * absolute bounds, and pixels through the padded view width. A press picks the nearest thumb, each
 * move updates its fraction and reports the new values to the range listener, and every touch
 * event also reports the dragging state to the drag listener. Only the two fractions survive
 * instance-state save and restore.
 */
package com.privetix.paidashi.presentation.timeline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.privetix.framework.mvc.Bus;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.smartpixel.R;

import java.math.BigDecimal;

public class TrimRangeSeekBar<T extends Number> extends ImageView {
    /**
     * Remembers the boxed type of the absolute minimum so that values computed as doubles can be
     * handed back in that same type.
     */
    private enum NumberType {
        LONG, DOUBLE, INTEGER, FLOAT, SHORT, BYTE, BIG_DECIMAL;

        /**
         * Matches the runtime class against the seven supported boxed types; any other Number
         * subclass is rejected with an exception, which makes the constructors fail.
         */
        public static <E extends Number> NumberType fromNumber(E value) throws IllegalArgumentException {
            if (value instanceof Long) {
                return LONG;
            }
            if (value instanceof Double) {
                return DOUBLE;
            }
            if (value instanceof Integer) {
                return INTEGER;
            }
            if (value instanceof Float) {
                return FLOAT;
            }
            if (value instanceof Short) {
                return SHORT;
            }
            if (value instanceof Byte) {
                return BYTE;
            }
            if (value instanceof BigDecimal) {
                return BIG_DECIMAL;
            }

            throw new IllegalArgumentException(
                    "Number class '" + value.getClass().getName() + "' is not supported");
        }

        /**
         * Narrows by plain Java casts, so integral types truncate toward zero: 25.9 becomes 25 for
         * INTEGER. BIG_DECIMAL goes through BigDecimal.valueOf, which uses the double's canonical
         * string form.
         */
        public Number toNumber(double value) {
            switch (this) {
                case LONG:
                    return (long) value;
                case DOUBLE:
                    return value;
                case INTEGER:
                    return (int) value;
                case FLOAT:
                    return (float) value;
                case SHORT:
                    return (short) value;
                case BYTE:
                    return (byte) value;
                case BIG_DECIMAL:
                    return BigDecimal.valueOf(value);
            }
            // Reachable only if a constant is added to the enum without a matching case above.
            throw new InstantiationError("can't convert " + this + " to a Number object");
        }
    }

     /**
      * Horizontal inset on each side of the track; init sets it to half the thumb width, so a
      * thumb centred at either end stays fully inside the view.
      */
     float padding;
     Bitmap thumbNormal;
     Bitmap thumbPressed;
     float thumbWidth;
     float thumbHalfWidth;
     float thumbHalfHeight;
    private T absoluteMinValue, absoluteMaxValue;
    private NumberType numberType;
    private double absoluteMinValuePrim, absoluteMaxValuePrim;
    /**
     * Thumb positions as fractions of the track, kept within 0..1 and with min <= max by the
     * normalized setters.
     */
    private double normalizedMinValue = 0d;
    private double normalizedMaxValue = 1d;
    /**
     * Thumb being dragged, or null when none; set on ACTION_DOWN and cleared on ACTION_UP or
     * ACTION_CANCEL.
     */
    private Thumb pressedThumb = null;
    private boolean notifyWhileDragging = false;
    private OnRangeSeekBarChangeListener<T> listener;
    private IOnChildDraggingListener dragListener;
    Paint paint;

    public TrimRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(); //重设参数
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.RangeSeekBar, 0, 0);
            // Values read from the styled attributes are boxed as Float, so numberType becomes
            // FLOAT for views built from layout XML.
            absoluteMinValue = (T) Float.valueOf(a.getFloat(2, 0));
            absoluteMaxValue = (T) Float.valueOf(a.getFloat(1, 100));

            absoluteMinValuePrim = absoluteMinValue.doubleValue();
            absoluteMaxValuePrim = absoluteMaxValue.doubleValue();
            numberType = NumberType.fromNumber(absoluteMinValue);

            // The minimum is applied before the maximum. The maximum fraction is still 1 from
            // init, so the minimum is only clamped to 0..1, and the maximum is then floored at the
            // new minimum.
            setSelectedMinValue((T) Float.valueOf(a.getFloat(2, 0)));
            setSelectedMaxValue((T) Float.valueOf(a.getFloat(3, 100)));
            a.recycle();
        } else {
            absoluteMinValue = (T) Float.valueOf(0);
            absoluteMaxValue = (T) Float.valueOf(100);

            absoluteMinValuePrim = absoluteMinValue.doubleValue();
            absoluteMaxValuePrim = absoluteMaxValue.doubleValue();
            numberType = NumberType.fromNumber(absoluteMinValue);

            setSelectedMinValue(absoluteMinValue);
            setSelectedMaxValue(absoluteMaxValue);
        }
    }

    public TrimRangeSeekBar(T absoluteMinValue, T selectedMinValue, T absoluteMaxValue, T selectedMaxValue, Context context)
            throws IllegalArgumentException {
        super(context);

        init();
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMaxValue = absoluteMaxValue;

        absoluteMinValuePrim = absoluteMinValue.doubleValue();
        absoluteMaxValuePrim = absoluteMaxValue.doubleValue();
        // numberType follows the class of absoluteMinValue, so every selected value returned later
        // is boxed as that type.
        numberType = NumberType.fromNumber(absoluteMinValue);

        setSelectedMinValue(selectedMinValue);
        setSelectedMaxValue(selectedMaxValue);
    }

    /**
     * Loads both thumb bitmaps and derives the layout sizes from the normal one; the track is
     * drawn half as tall as the thumb. Resets both fractions to the full range 0..1 with no thumb
     * pressed.
     */
    private void init() {

        paint = new Paint();
        thumbNormal = decodeBitmap(R.drawable.seek_thumb_normal);
        thumbPressed = decodeBitmap(R.drawable.seek_thumb_pressed);
        thumbWidth = thumbNormal.getWidth();
        thumbHalfWidth = 0.5f * thumbWidth;
        thumbHalfHeight = 0.5f * thumbNormal.getHeight();
        trackHeight = thumbHalfHeight;
        padding = thumbHalfWidth;

        normalizedMinValue = 0d;
        normalizedMaxValue = 1d;

        pressedThumb = null;
        notifyWhileDragging = false;
    }

    float trackHeight;
    RectF trackRect = new RectF();

    private Bitmap decodeBitmap(int id) {
        return BitmapFactory.decodeResource(getResources(), id);
    }

     /**
      * Centres the bitmap horizontally on screenCoord and vertically on the middle of the view.
      */
     void drawThumb(float screenCoord, boolean pressed, Canvas canvas, int type) {
        canvas.drawBitmap(pressed ? thumbPressed : thumbNormal, screenCoord - thumbHalfWidth,
                0.5f * getHeight() - thumbHalfHeight, paint);
    }

    /**
     * Returns the thumb whose centre lies within half a thumb width of xPixel, or null. When both
     * are that close, a touch in the left half picks MAX and one in the right half picks MIN.
     * While the thumbs overlap, MIN can only move left and MAX only right, so this picks the thumb
     * whose free direction faces the larger part of the view.
     */
    private Thumb pickThumb(float xPixel) {
        boolean minThumbPressed = isNearThumb(xPixel, normalizedMinValue);
        boolean maxThumbPressed = isNearThumb(xPixel, normalizedMaxValue);
        if (minThumbPressed && maxThumbPressed) {
            return (xPixel / getWidth() <= 0.5f) ? Thumb.MAX : Thumb.MIN;
        } else if (minThumbPressed) {
            return Thumb.MIN;
        } else if (maxThumbPressed) {
            return Thumb.MAX;
        }
        return null;
    }

    boolean isNearThumb(float xPixel, double nValue) {
        return Math.abs(xPixel - normalizedToX(nValue)) <= thumbHalfWidth;

    }

    /**
     * Maps a fraction to a pixel x inside the padded track: with width 300 and padding 10, a
     * fraction of 0.5 gives 10 + 0.5 * 280 = 150.
     */
    float normalizedToX(double value) {
        return (float) (padding + value * (getWidth() - 2 * padding));
    }

    /**
     * Interpolates between the absolute bounds and boxes the result as numberType: bounds 0 and
     * 100 with fraction 0.255 give 25.5, which is returned as 25 for INTEGER.
     */
    private T normalizedToValue(double normalized) {
        return (T) numberType.toNumber(absoluteMinValuePrim + normalized
                * (absoluteMaxValuePrim - absoluteMinValuePrim));
    }

    /**
     * Inverse of normalizedToX, clamped to 0..1 so that a drag past either end pins the thumb:
     * with width 300 and padding 10, x = 5 gives -5/280, which is returned as 0.
     */
    private double xToNormalized(float x) {
        final int width = getWidth();
        if (width <= 2 * padding) {
            // prevent division by zero, simply return 0.
            return 0d;
        } else {
            double result = (x - padding) / (width - 2 * padding);
            return Math.min(1d, Math.max(0d, result));
        }
    }

    /**
     * Not clamped here: values outside the absolute bounds give fractions below 0 or above 1,
     * which the normalized setters then clamp. A zero-width range maps every value to 0.
     */
    private double valueToNormalized(T value) {
        if (0 == absoluteMaxValuePrim - absoluteMinValuePrim) {
            return 0d;
        }
        return (value.doubleValue() - absoluteMinValuePrim) / (absoluteMaxValuePrim - absoluteMinValuePrim);
    }

    public T getAbsoluteMaxValue() {
        return absoluteMaxValue;
    }

    public T getAbsoluteMinValue() {
        return absoluteMinValue;
    }

    /**
     * Selected values are not stored but recomputed from the fractions on each call.
     */
    public T getSelectedMaxValue() {
        return normalizedToValue(normalizedMaxValue);
    }

    public T getSelectedMinValue() {
        return normalizedToValue(normalizedMinValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The first pass draws the whole track between the paddings in translucent black, centred
        // vertically.
        trackRect.set(padding, (getHeight() - trackHeight) / 2f, getWidth() - padding, (getHeight() + trackHeight) / 2f);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x6F000000);
        canvas.drawRect(trackRect, paint);


        // The same rect is narrowed to the span between the thumbs and drawn over the track in
        // yellow. The thumbs go on top, and the pressed one uses its pressed bitmap.
        trackRect.left = normalizedToX(normalizedMinValue);
        trackRect.right = normalizedToX(normalizedMaxValue);
        paint.setColor(0xFFFFE400);
        canvas.drawRect(trackRect, paint);

        drawThumb(normalizedToX(normalizedMinValue),
                Thumb.MIN.equals(pressedThumb), canvas, 0);
        drawThumb(normalizedToX(normalizedMaxValue),
                Thumb.MAX.equals(pressedThumb), canvas, 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width;
        // With no width constraint a fixed 200 px is used. The height is the thumb bitmap height,
        // capped only when the parent imposes a size.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = 200;
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }

        int height = thumbNormal.getHeight();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcel) {
        // Expects the Bundle written by onSaveInstanceState; only the fractions are restored, not
        // the absolute bounds.
        final Bundle bundle = (Bundle) parcel;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        normalizedMinValue = bundle.getDouble("MIN");
        normalizedMaxValue = bundle.getDouble("MAX");
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putDouble("MIN", normalizedMinValue);
        bundle.putDouble("MAX", normalizedMaxValue);
        return bundle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A press away from both thumbs leaves pressedThumb null, so this method returns
                // false and Android stops delivering the rest of that gesture to this view.
                pressedThumb = pickThumb(ev.getX());
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {

                    int thumbIndex = 0;

                    if (Thumb.MIN.equals(pressedThumb)) {
                        setNormalizedMinValue(xToNormalized(ev.getX()));
                        thumbIndex = 0;
                    } else if (Thumb.MAX.equals(pressedThumb)) {
                        setNormalizedMaxValue(xToNormalized(ev.getX()));
                        thumbIndex = 1;
                    }

                    // The listener hears every move of a pressed thumb, with thumbIndex 0 for MIN
                    // and 1 for MAX, including moves that the clamps leave unchanged.
                    if (listener != null) {
                        listener.onRangeChanged(this, getSelectedMinValue(),
                                getSelectedMaxValue(), thumbIndex);

                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release posts a statistics event before clearing the thumb; a cancel only
                // clears it.
                Bus.post(new StatisticsEvent("onStatisticsEvent", "change_seekbar_event"));
                // falls through to reset the pressed thumb
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = null;
                invalidate();
                break;
        }

        // The drag listener is told after every event, so it sees true while a thumb is held and
        // false once the gesture ends or starts away from a thumb.
        boolean dragging = pressedThumb != null;

        if (dragListener != null) {
            dragListener.onChildDragging(this, dragging);
        }

        return dragging;

    }

    /**
     * Floors the value at the current minimum, then clamps it to 0..1: with min 0.3, a value of
     * 0.1 becomes 0.3 and 1.4 becomes 1.
     */
    public void setNormalizedMaxValue(double value) {
        normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(value, normalizedMinValue)));
        invalidate();
    }

    /**
     * Mirror of setNormalizedMaxValue: caps the value at the current maximum before clamping it to
     * 0..1.
     */
    public void setNormalizedMinValue(double value) {
        normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(value, normalizedMaxValue)));
        invalidate();
    }

    public void setNotifyWhileDragging(boolean flag) {
        notifyWhileDragging = flag;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    public void setSelectedMaxValue(T value) {
        // A zero-width absolute range pins the maximum to 1, and the minimum setter below pins to
        // 0, whatever value is passed.
        if (0 == (absoluteMaxValuePrim - absoluteMinValuePrim)) {
            setNormalizedMaxValue(1d);
        } else {
            setNormalizedMaxValue(valueToNormalized(value));
        }
    }

    public void setSelectedMinValue(T value) {
        if (0 == (absoluteMaxValuePrim - absoluteMinValuePrim)) {
            setNormalizedMinValue(0d);
        } else {
            setNormalizedMinValue(valueToNormalized(value));
        }
    }

    private boolean textTouch;

    public void setTextTouch(boolean textTouch) {
        this.textTouch = textTouch;
    }

    /**
     * Returns padding, which init sets equal to half the thumb width.
     */
    public float getThumbHalfWidth() {
        return padding;
    }

    private enum Thumb {
        MIN, MAX
    }

    public static interface OnRangeSeekBarChangeListener<T extends Number> {
        void onRangeChanged(TrimRangeSeekBar<T> bar, T minValue, T maxValue, int thumbIndex);
    }

    public void setOnDragListener(IOnChildDraggingListener dragListener) {
        this.dragListener = dragListener;
    }
}
