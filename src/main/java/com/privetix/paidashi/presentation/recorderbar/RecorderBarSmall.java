/*
 * The collapsed recorder bar, positioned as a popup through BarPopupManager instead of by layout
 * margins; moveTo, snapToEdge and getPosition all forward to it. Only the panel for the docked
 * side is shown. Its assistant icon animates while recording and shows a pause icon when paused,
 * and tapping the icon posts hideSmallEvent. isLeftDocked must run before applyStatus, because
 * onDragEnd is what binds pauseIcon and assistantAnimation.
 */
package com.privetix.paidashi.presentation.recorderbar;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.utils.SystemUtil;
import com.privetix.paidashi.library.infrastructure.recorderbar.BarPopupManager;
import com.privetix.paidashi.library.infrastructure.recorderbar.DraggableFrameLayout;
import com.privetix.paidashi.library.infrastructure.recorderbar.RecorderBarPosition;
import com.privetix.paidashicore.recorder.ScreenRecorder;
import com.privetix.paidashicore.recorder.application.command.recorder.RecorderStatus;
import com.privetix.smartpixel.R;

public class RecorderBarSmall extends DraggableFrameLayout {
    private ViewGroup currentPanel;
    ViewGroup leftPanel;
    ViewGroup rightPanel;
    ImageView assistantIcon;
    View pauseIcon;
    private AnimationDrawable assistantAnimation;
    private RecorderStatus status = RecorderStatus.IDLE;

    public RecorderBarSmall(Context context) {
        super(context);
        View view = inflate(getContext(), R.layout.recorder_bar_small, this);
        leftPanel = (ViewGroup) view.findViewById(R.id.leftPanel);
        rightPanel = (ViewGroup) view.findViewById(R.id.rightPanel);
    }

    /**
     * This initializer runs after super(context) and before the constructor body, so getContext()
     * is already valid here.
     */
    BarPopupManager popupManager = BarPopupManager.getInstance(getContext());

    @Override
    protected boolean isLeftDocked() {
        boolean isLeft = false;
        if (position.side.equals(RecorderBarPosition.Side.LEFT)) {
            leftPanel.setVisibility(View.VISIBLE);
            rightPanel.setVisibility(View.GONE);
            currentPanel = leftPanel;
            isLeft = true;
        } else {
            leftPanel.setVisibility(View.GONE);
            rightPanel.setVisibility(View.VISIBLE);
            currentPanel = rightPanel;
            isLeft = false;
        }
        onDragEnd();
        applyStatus(status);
        return isLeft;
    }

    /**
     * While the bar is hidden, this retries every 100 ms. Once the bar is shown, it waits 1000 ms
     * and applies the status only if it has not changed meanwhile. For example, a STOPED followed
     * by RECORDING within that second drops the STOPED update.
     */
    private void scheduleStatusUpdate(final RecorderStatus status) {
        if (isShown()) {
            ThreadHelper.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (RecorderBarSmall.this.status == status) {
                        applyStatus(status);
                    }
                }
            }, 1000);
        } else {
            ThreadHelper.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    scheduleStatusUpdate(status);
                }
            }, 100);
        }
    }

    /**
     * pauseIcon and assistantAnimation are set only by onDragEnd. Calling this before isLeftDocked
     * has chosen a panel throws a NullPointerException.
     */
    public void applyStatus(RecorderStatus status) {
        this.status = status;
        Log.d("@@@@", "status=" + status);
        switch (status) {
            case IDLE:
            case CANCEL:
            case STOPED:
                // IDLE, CANCEL and STOPED all hide the pause icon and stop the animation.
                // RECORDING animates, and PAUSED shows the pause icon without animating.
                pauseIcon.setVisibility(View.GONE);
                assistantAnimation.stop();
                break;
            case RECORDING:
                pauseIcon.setVisibility(View.GONE);
                assistantAnimation.start();
                break;
            case PAUSED:
                pauseIcon.setVisibility(View.VISIBLE);
                assistantAnimation.stop();
                break;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The layout re-snaps on every pass unless a drag is in progress. In landscape the
        // navigation bar height is added to the screen width before snapping.
        if (changed || !dragging) {
            if (SystemUtil.getScreenWidth(getContext()) > SystemUtil.getScreenHeight(getContext())) {
                position.snapToScreenEdge(SystemUtil.getScreenWidth(getContext())
                        + SystemUtil.getNavigationBarHeight(getContext()), SystemUtil.getScreenHeight(getContext()),
                        getPanelWidth(), getPanelHeight());
            } else {
                position.snapToScreenEdge(SystemUtil.getScreenWidth(getContext()),
                        SystemUtil.getScreenHeight(getContext()), getPanelWidth(), getPanelHeight());
            }
            isLeftDocked();
            // moveTo moves the popup itself, not a child view.
            moveTo(position.x, position.y);
        }

    }

    @Override
    public void initPosition() {
        if (getInited()) {
            // A y of 0 is treated as unset and replaced once by the default. Unlike the big bar,
            // this method does not retry.
            if (position.y == 0) {
                position.y = getDefaultY();
            }
            if (SystemUtil.getScreenWidth(getContext()) > SystemUtil.getScreenHeight(getContext())) {
                position.snapToScreenEdge(SystemUtil.getScreenWidth(getContext())
                        + SystemUtil.getNavigationBarHeight(getContext()),
                        SystemUtil.getScreenHeight(getContext()), getPanelWidth(), getPanelHeight());
            } else {
                position.snapToScreenEdge(SystemUtil.getScreenWidth(getContext()),
                        SystemUtil.getScreenHeight(getContext()), getPanelWidth(), getPanelHeight());
            }
            isLeftDocked();
            moveTo(position.x, position.y);
        }
    }

    @Override
    protected void onDragEnd() {
        if (currentPanel != null) {
            // The icon views are re-bound to the current panel because each panel has its own
            // copies.
            assistantIcon = (ImageView) currentPanel.findViewById(R.id.assistantIcon);
            pauseIcon = currentPanel.findViewById(R.id.pauseIcon);

            pauseIcon.setEnabled(false);
            // The assistant icon's background must be an AnimationDrawable, or this cast fails.
            assistantAnimation = (AnimationDrawable) assistantIcon.getBackground();
            assistantIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bus.post(new RecorderBarEventInternal(RecorderBarEventInternal.hideSmallEvent));
                }
            });
        }
    }

    @Override
    protected void moveTo(int x, int y) {
        popupManager.updatePosition(x, y);
    }

    @Override
    protected void snapToEdge(int y, boolean left) {
        // The arguments are ignored; the popup is placed at the stored position instead.
        moveTo(position.x, position.y);
    }

    @Override
    protected int[] getPosition() {
        return popupManager.getPosition();
    }

    @Override
    protected int getPanelWidth() {
        // The bar's own measured width, which is 0 before the first layout.
        return getWidth();
    }

    @Override
    protected int getPanelHeight() {
        return getHeight();
    }

    public ScreenRecorder.ScreenRecorderCallBack screenRecorderCallback = new ScreenRecorder.ScreenRecorderCallBack() {
        @Override
        public void onSaveSuccess(final String defaultFileName, String fullFileName, final int videoLength) {
        }

        @Override
        public void onSaveFail(int errorCode) {
        }

        @Override
        public void onTimeChange(int videoLength, int recordSize) {
        }

        // Every status is stored, but only CANCEL and STOPED are scheduled for display from here.
        // Other statuses appear on the next isLeftDocked or a direct applyStatus call.
        @Override
        public void onStatusChange(int videoLength, RecorderStatus status, int recordSize) {
            RecorderBarSmall.this.status = status;
            if (status.equals(RecorderStatus.CANCEL) || status.equals(RecorderStatus.STOPED)) {
                scheduleStatusUpdate(status);
            }
        }
    };
}
