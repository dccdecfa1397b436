// Stand-in for the handmark pull-to-refresh library, not served by any registry here: a vertical
// layout that wraps a refreshable view. Pulling down at its start (or up at its end, in Mode.BOTH)
// and releasing past the trigger distance shows a progress indicator, enters State.REFRESHING and
// calls the OnRefreshListener2; onRefreshComplete hides the indicator again.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private static final float DRAG_RATE = 0.5f;

    public enum Mode {
        PULL_FROM_START,
        BOTH
    }

    public enum State {
        RESET,
        PULL_TO_REFRESH,
        RELEASE_TO_REFRESH,
        REFRESHING
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final FrameLayout headerLayout;
    private final FrameLayout footerLayout;
    private final int touchSlop;
    private final int indicatorHeight;
    private final int maxPullDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private OnRefreshListener2<T> refreshListener;
    private boolean beingDragged;
    private boolean pullingFromStart;
    private float initialMotionY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        indicatorHeight = (int) (56 * density);
        maxPullDistance = (int) (150 * density);

        // The refreshable view is built from the same attributes (columns, divider, spacing...),
        // so padding and background are left to it alone, and the id to this layout.
        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setId(View.NO_ID);
        setPadding(0, 0, 0, 0);
        setBackgroundDrawable(null);

        headerLayout = createIndicator(context);
        footerLayout = createIndicator(context);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its very start, so a pull down may begin. */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view shows its very end, so a pull up may begin. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final State getState() {
        return state;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        refreshListener = listener;
    }

    /** Enters REFRESHING without calling the listener; showHeader also shows the top indicator. */
    public final void setRefreshing(boolean showHeader) {
        if (state == State.REFRESHING) {
            return;
        }
        state = State.REFRESHING;
        pullingFromStart = true;
        setIndicatorHeight(headerLayout, showHeader ? indicatorHeight : 0);
        setIndicatorHeight(footerLayout, 0);
    }

    public final void onRefreshComplete() {
        state = State.RESET;
        beingDragged = false;
        setIndicatorHeight(headerLayout, 0);
        setIndicatorHeight(footerLayout, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || state == State.REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev.getY() - initialMotionY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || state == State.REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = ev.getY();
                beingDragged = false;
                return isReadyForPullStart() || (mode == Mode.BOTH && isReadyForPullEnd());
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - initialMotionY;
                if (!beingDragged) {
                    checkDragStart(dy);
                }
                if (beingDragged) {
                    float pulled = pullingFromStart ? dy : -dy;
                    int distance = (int) Math.max(0, Math.min(maxPullDistance, (pulled - touchSlop) * DRAG_RATE));
                    setIndicatorHeight(pullingFromStart ? headerLayout : footerLayout, distance);
                    state = distance >= indicatorHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!beingDragged) {
                    return false;
                }
                beingDragged = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && state == State.RELEASE_TO_REFRESH) {
                    state = State.REFRESHING;
                    setIndicatorHeight(pullingFromStart ? headerLayout : footerLayout, indicatorHeight);
                    if (refreshListener != null) {
                        if (pullingFromStart) {
                            refreshListener.onPullDownToRefresh(this);
                        } else {
                            refreshListener.onPullUpToRefresh(this);
                        }
                    }
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return true;
        }
    }

    private void checkDragStart(float dy) {
        if (dy > touchSlop && isReadyForPullStart()) {
            beingDragged = true;
            pullingFromStart = true;
        } else if (dy < -touchSlop && mode == Mode.BOTH && isReadyForPullEnd()) {
            beingDragged = true;
            pullingFromStart = false;
        }
    }

    private FrameLayout createIndicator(Context context) {
        FrameLayout layout = new FrameLayout(context);
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        layout.addView(progress, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        layout.setVisibility(View.GONE);
        return layout;
    }

    private void setIndicatorHeight(View indicator, int height) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.height = height;
        indicator.setLayoutParams(lp);
        indicator.setVisibility(height > 0 ? View.VISIBLE : View.GONE);
    }
}
