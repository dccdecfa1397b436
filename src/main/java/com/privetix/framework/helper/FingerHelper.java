/*
 * Turns a view's raw touch events into one-finger down, move and up callbacks and two-finger
 * pinch-scale callbacks. bindTouchListener installs a listener that tracks a mode: 0 idle, 1 one
 * finger down, 2 pinching. The listener returns true for every event, so the view keeps receiving
 * the rest of each gesture, and it then passes every event to an optional delegate. Pinch distance
 * and midpoint are taken from the first two pointers.
 */
package com.privetix.framework.helper;

import android.content.Context;
import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;

import com.privetix.framework.utils.DeviceSize;

public class FingerHelper {
    /**
     * Adapter with empty callbacks; onScaleStart returns 1, so a pinch starts from scale 1 unless
     * overridden.
     */
    public static abstract class FingerListener implements IFingerListener {
        @Override
        public float onScaleStart(int screenX, int screenY) {
            return 1;
        }

        @Override
        public void onScale(float scale, int screenX, int screenY) {
        }

        @Override
        public void onScaleEnd(float scale, int screenX, int screenY) {
        }

        @Override
        public void onDown(int screenX, int screenY) {
        }

        @Override
        public void onMove(int screenX, int screenY) {
        }

        @Override
        public void onUp(int screenX, int screenY) {
        }
    }

    public static interface IFingerListener {

        /**
         * Returns the scale a pinch starts from; the scales reported later are multiples of it.
         */
        public abstract float onScaleStart(int screenX, int screenY);

        public abstract void onScale(float scale, int screenX, int screenY);

        public abstract void onScaleEnd(float scale, int screenX, int screenY);

        public void onDown(int screenX, int screenY);

        public void onMove(int screenX, int screenY);

        public abstract void onUp(int screenX, int screenY);
    }

    public void bindTouchListener(View view, float maxScale, float minScale,
            IFingerListener fingerListener, View.OnTouchListener delegate) {
        MOnTouchListener listener = new MOnTouchListener(view.getContext(), maxScale, minScale,
                fingerListener, delegate);
        view.setOnTouchListener(listener);
    }

    private class MOnTouchListener implements View.OnTouchListener {
        private IFingerListener listener;
        private float maxScale = 4f;
        private float minScale = 0.5f;
        private float pinchRange = 100;
        private float downX, downY;
        private float startSpan, startScale;
        private int mode = 0;
        private float scale;
        private boolean tapped = false;
        private View.OnTouchListener delegate;

        /**
         * The field defaults are overwritten here; pinchRange becomes the value
         * DeviceSize.getMaxScreenSide gives for this context.
         */
        private MOnTouchListener(Context context, float maxScale, float minScale,
                IFingerListener listener, View.OnTouchListener delegate) {
            this.delegate = delegate;
            this.listener = listener;

            pinchRange = DeviceSize.getMaxScreenSide(context);
            this.maxScale = maxScale;
            this.minScale = minScale;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    this.downX = event.getX();
                    this.downY = event.getY();

                    // The tapped flag set on the previous up is reset at every new gesture.
                    if (tapped) {
                        clearTapped();
                    }

                    mode = 1;
                    this.listener.onDown((int) downX, (int) downY);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger ends the one-finger gesture with onUp at the first pointer's
                    // position.
                    if (this.mode == 1) {
                        this.listener.onUp((int) event.getX(), (int) event.getY());
                    }

                    // Pointers after the second do not restart the pinch, so startSpan and
                    // startScale keep their first values.
                    if (this.mode != 2) {
                        mode = 2;
                        this.startSpan = getFingerDistance(event);
                        PointF midPoint = getMidPoint(event);
                        this.scale = this.startScale = this.listener.onScaleStart((int) midPoint.x,
                                (int) midPoint.y);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.mode == 1) {
                        float dx = event.getX() - this.downX;
                        float dy = event.getY() - this.downY;
                        // Moves of 2 pixels or less on both axes are ignored, and the reference
                        // point advances with each report. From a down at (10,10), a move to
                        // (13,10) gives 9 > 4 and reports onMove(13,10).
                        if (dx * dx > 4 || dy * dy > 4)
                        {
                            this.downX = event.getX();
                            this.downY = event.getY();
                            this.listener.onMove((int) this.downX, (int) this.downY);
                        }
                    } else if (this.mode == 2) {
                        float span = getFingerDistance(event);
                        // Spreading the fingers by pinchRange pixels adds one startScale. With
                        // startSpan 200, span 500, pinchRange 1000 and startScale 1, the factor is
                        // 1.3 and so is the scale.
                        float scale = (span - this.startSpan) / this.pinchRange;
                        scale += 1f;
                        float ratio = 1f;
                        this.scale = this.startScale * scale;

                        // The result is clamped to the range minScale to maxScale before it is
                        // reported.
                        if (this.scale > this.maxScale) {
                            this.scale = this.maxScale;
                            ratio = (this.maxScale / this.startScale);
                        } else if (this.scale < this.minScale) {
                            this.scale = this.minScale;
                            ratio = (this.minScale / this.startScale);
                        }
                        PointF midPoint = getMidPoint(event);

                        this.listener.onScale(this.scale, (int) midPoint.x, (int) midPoint.y);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Only a one-finger gesture reports onUp here; after a pinch, the last
                    // finger's up only resets the mode.
                    if (this.mode == 1) {
                        this.listener.onUp((int) event.getX(), (int) event.getY());
                        markTapped();
                    }
                    mode = 0;
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting one pinching finger ends the scale with the last clamped value; mode
                    // 0 then ignores the remaining finger's moves until a new down.
                    if (mode == 2) {
                        PointF midPoint = getMidPoint(event);
                        this.listener.onScaleEnd(this.scale, (int) midPoint.x, (int) midPoint.y);
                    }
                    mode = 0;
                    break;
                default:
                    break;
            }

            // The delegate's return value is ignored.
            if (delegate != null) {
                delegate.onTouch(v, event);
            }

            return true;
        }

        private void markTapped() {
            this.tapped = true;
        }

        private void clearTapped() {
            this.tapped = false;
        }

    }

    /**
     * Needs at least two pointers, because index 1 is read unchecked; returns the Euclidean
     * distance between pointers 0 and 1.
     */
    public float getFingerDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

        return FloatMath.sqrt(x * x + y * y);
    }

    public PointF getMidPoint(MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);

        return new PointF(x / 2, y / 2); // 这里的坐标是相对于view的
    }
}
