/*
 * A floating button that lives either as its own window through WindowManager or inside an
 * activity's content view, with an optional centered content view. Touches flow through
 * onTouchEvent. ACTION_DOWN records anchor coordinates. ACTION_MOVE starts a drag once movement
 * passes half the touch slop, then moves the window by rewriting its WindowManager.LayoutParams.
 * ACTION_UP or ACTION_CANCEL snaps the button to the left or right edge, depending on which half
 * of the screen holds the anchor. Side changes, angle updates, drags and outside touches are
 * reported through listener interfaces, and release drops them all. Builder gathers the
 * constructor arguments, and createWindowLayoutParams makes the overlay window parameters.
 */
package com.privetix.paidashi.presentation.recorderbar.floatingbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.privetix.framework.utils.SystemUtil;
import com.privetix.smartpixel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 浮动按钮，可选择以系统Overlay（按系统版本为Toast、Phone或Application Overlay类型窗口）的方式显示。
 */
public class FloatingActionButton extends FrameLayout {

    /**
     * Chooses the host: true means the button is its own window added through WindowManager, false
     * means it sits in an activity's view tree; it decides which LayoutParams type
     * updateLayoutParams accepts and how detach removes the button.
     */
    private boolean isSystemOverlay;

    /**
     * Raw screen coordinates of the most recent press, set on ACTION_DOWN.
     */
    protected int downRawX;
    protected int downRawY;
    /**
     * True from the first move past touchSlop until the finger lifts or the gesture is cancelled;
     * onTouchEvent copies it before the switch so a drag's release can still be recognised.
     */
    protected boolean isDragging;

    /**
     * Side the button snapped to on the last release; while dragging, LEFT shifts the window half
     * its width past the left edge.
     */
    public ShowType showType = ShowType.RIGHT;
    private int offsetX = 0;
    private int offsetY = 0;

    private Context context;
    private ChangeAngleListener changeAngleListener;
    /**
     * Starts false, matching showType RIGHT, so an attach before any release reports the right
     * side.
     */
    private boolean isOnLeft;//标识是否在左边
    /**
     * Every listener here is told the side on each release, even when the side has not changed.
     */
    public List<ViewTypeListener> viewTypeListeners = new ArrayList<>();
    private OutTouchListener outTouchListener;
    /**
     * Anchor for move deltas: set to the pointer on ACTION_DOWN, then to the clamped button origin
     * after each drag step, and to the snapped edge on release.
     */
    private int lastRawX;
    private int lastRawY;
    /**
     * Half the platform's scaled touch slop; for example a slop of 16 px gives 8, so a 9 px move
     * begins a drag.
     */
    private int touchSlop;

    /**
     *
     * @param context 非系统Overlay时必须是Activity Context
     * @param layoutParams isSystemOverlay为true时，为 WindowManager.LayoutParams；反之为 FrameLayout.LayoutParams
     * @param position 位置
     * @param background 背景
     * @param margin 边际
     * @param contentView 浮动布局
     * @param contentParams 浮动布局LayoutParams
     * @param isSystemOverlay 是否Sys Overlay
     */
    public FloatingActionButton(Context context, ViewGroup.LayoutParams layoutParams, int position, Drawable background, final int margin, View contentView, FrameLayout.LayoutParams contentParams, boolean isSystemOverlay) {
        // The context check runs after super because a constructor must call super first; a
        // non-Activity context is rejected only for a non-overlay button, whose path later casts
        // the context to Activity. A null background falls back to the blue selector drawable.
        super(context);
        this.context = context;
        this.isSystemOverlay = isSystemOverlay;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop()/2;
        if (!isSystemOverlay && !(context instanceof Activity)) {
            throw new RuntimeException("Given context must be an instance of Activity, since this FAB is not a systemOverlay.");
        }
        updateLayoutParams(margin, layoutParams);
        setBackgroundResource(background == null ? context.getResources().getDrawable(R.drawable.button_action_blue_selector) : background);
        if (contentView != null) {
            addCenterView(contentView, contentParams);
        }
        setClickable(true);
    }


    /**
     * The params are cast to the type matching isSystemOverlay, and a mismatch is rethrown as a
     * ClassCastException whose message names the expected type.
     */
    public void updateLayoutParams(final int margin, ViewGroup.LayoutParams layoutParams) {
        if (!isSystemOverlay) {
            try {
                FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
                setLayoutParams(frameLayoutParams);
            } catch (ClassCastException e) {
                throw new ClassCastException("layoutParams must be an instance of FrameLayout.LayoutParams, since this FAB is not a systemOverlay");
            }
        } else {
            try {
                WindowManager.LayoutParams windowLayoutParams = (WindowManager.LayoutParams) layoutParams;
                setLayoutParams(windowLayoutParams);
            } catch (ClassCastException e) {
                throw new ClassCastException("layoutParams must be an instance of WindowManager.LayoutParams, since this FAB is a systemOverlay");
            }
        }
    }

    /**
     * Add a View to the FAB which will be placed in the center.
     *
     * @param contentView The contents of the button, will be centered in this button. Must NOT be Clickable!
     * @param contentParams LayoutParams for the given contentView, in FrameLayout, gravity is forced to center.
     */
    public void addCenterView(View contentView, FrameLayout.LayoutParams contentParams) {
        // Supplied params are changed in place, with gravity forced to CENTER even if the caller
        // set another. Null params wrap the content and give it action_button_content_margin on
        // every side. Making the content non-clickable lets presses reach this button.
        this.contentView = contentView;
        if (contentParams == null) {
            contentParams  = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);
            int margin = getResources().getDimensionPixelSize(R.dimen.action_button_content_margin);
            contentParams.setMargins(margin, margin, margin, margin);
        }
        contentParams.gravity = Gravity.CENTER;
        contentView.setClickable(false);
        addView(contentView, contentParams);
    }

    private View contentView;

    private FrameLayout overlayContainer;

    /**
     * Works only with an Activity context; any other context surfaces as a ClassCastException with
     * a clearer message.
     */
    public View getActivityContentView() {
        try {
            return ((Activity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (ClassCastException e) {
            throw new ClassCastException("Please provide an Activity context for this FloatingActionButton.");
        }
    }

    public WindowManager getWindowManager() {
        return (WindowManager) getContext().getSystemService(Activity.WINDOW_SERVICE);
    }

    /**
     * Sets the background drawable with the API available on the running platform version.
     * @param resource The background to use for this button
     */
    @SuppressWarnings("deprecation")
    private void setBackgroundResource(Drawable resource) {
        if (Build.VERSION.SDK_INT >= 16) {
            setBackground(resource);
        } else {
            setBackgroundDrawable(resource);
        }
    }

    /**
     * Set the overlay container of the FAB.
     *
     * @param overlayContainer the container
     */
    public void setOverlayContainer(FrameLayout overlayContainer) {
        this.overlayContainer = overlayContainer;
    }

    public void setOutTouchListener(OutTouchListener outTouchListener) {
        this.outTouchListener = outTouchListener;
    }

    /**
     * Drag and snap both cast the layout params to WindowManager.LayoutParams and update through
     * WindowManager, so this handling assumes the button was added as a window.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final WindowManager manager = getWindowManager();
        int width = SystemUtil.getScreenWidth(getContext());
        int height = SystemUtil.getScreenHeight(getContext());
        // Captured before the switch, because ACTION_UP clears isDragging but the release still
        // has to be known to end a drag.
        boolean wasDragging = isDragging;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                //保存相对于屏幕的坐标，以及按下时的坐标
                lastRawX = downRawX = (int) event.getRawX();
                lastRawY = downRawY = (int) event.getRawY();
                ViewParent parent = getParent();
                if (parent != null) {
                    // Stops an enclosing parent from intercepting the gesture before a drag has
                    // begun.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            }
            case MotionEvent.ACTION_OUTSIDE:{
                //触摸发生在此 view 以外，通知监听者
                if (outTouchListener != null){
                    // ACTION_OUTSIDE arrives only when the window has FLAG_WATCH_OUTSIDE_TOUCH,
                    // which createWindowLayoutParams sets.
                    outTouchListener.onOutTouch();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                isDragging = false;

                final WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
                //自动左右切换
                int edge;
                // The side comes from the last anchor, not the lift point. On a 1080 px screen, an
                // anchor of 400 is below 540, so the button goes left to x = 0. An anchor of 700
                // goes right to 1080 minus getWidth plus the navigation bar height, for example
                // 930 for a 150 px button and no bar.
                if (lastRawX < width/2) {//左边
                    edge = 0;
                    showType = ShowType.LEFT;
                    isOnLeft = true;
                    if (viewTypeListeners != null){
                        for (ViewTypeListener listener : viewTypeListeners){
                            listener.onViewTypeChanged(showType);
                        }
                    }
                    params.x = edge;
                    manager.updateViewLayout(this, params);

                } else {
                    edge = (width - this.getWidth()) + SystemUtil.getNavigationBarHeight(getContext());
                    showType = ShowType.RIGHT;
                    isOnLeft = false;
                    if (viewTypeListeners != null){
                        for (ViewTypeListener listener : viewTypeListeners){
                            listener.onViewTypeChanged(showType);
                        }
                    }
                    params.x = edge ;
                    manager.updateViewLayout(this, params);
                }

                // Called after the window update, so the listener gets the side just chosen and
                // the window's current y.
                if (changeAngleListener != null) {
                    changeAngleListener.onChangeAngle(isOnLeft, params.y);
                }

                // ACTION_DOWN resets this anchor at the start of every new gesture.
                lastRawX = edge;
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                // x holds the raw Y coordinate and y the raw X, so deltaY and deltaX are each
                // measured on the matching axis against the anchors.
                int x = (int) event.getRawY();
                int y = (int) event.getRawX();
                int deltaY = Math.abs(lastRawY - x);
                int deltaX = Math.abs(lastRawX - y);

                // Once dragging, the slop test is skipped, so small moves after the threshold
                // still move the button.
                if (!isDragging && (deltaX > touchSlop || deltaY > touchSlop)){
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    isDragging = true;
                }
                if (isDragging) {//moved more than the touch slop, start to drag the view
                    //如果正在滑动，则关闭所有弹出菜单
                    if (closeMenuListener != null) {
                        closeMenuListener.onCloseMenu();
                    }

                    //移动悬浮按钮
                    int dx = y - lastRawX;
                    int dy = x - lastRawY;

                    WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) getLayoutParams();
                    int orginX = layoutParams.x;
                    // The window y excludes the status bar, so it is added here to compare with
                    // raw coordinates and subtracted again below. For example, y 100 with a 60 px
                    // bar gives origin 160; a dy of 20 gives 180, and the stored y becomes 120.
                    int orginY = layoutParams.y + SystemUtil.getStatusBarHeight(getContext());

                    int newOriginX = orginX + dx;
                    int newOriginY = orginY + dy;

                    // Clamping keeps the origin between 0 and the screen size minus the button
                    // size on each axis; the right clamp also adds the navigation bar height,
                    // matching the right snap edge.
                    if (newOriginX < 0) {//判断左边缘是否小于父view。。实际上是screen
                        newOriginX = 0;
                    }

                    if (newOriginX > width - this.getWidth()) {//判断右边缘
                        newOriginX = (width - this.getWidth()) + SystemUtil.getNavigationBarHeight(getContext());
                    }

                    if (newOriginY < 0) {
                        newOriginY = 0;
                    }

                    if (newOriginY > height - this.getHeight()) {
                        newOriginY = (height - this.getHeight());
                    }

                    // For a 150 px button at origin 0 on the left side this stores x = -75,
                    // leaving half the button off screen while the anchor keeps the unshifted
                    // origin.
                    if (showType == ShowType.LEFT){//若是左边缘，调整位置，使之一半处于屏幕以外
                        layoutParams.x = newOriginX - getWidth()/2;
                    }else {
                        layoutParams.x = newOriginX ;
                    }

                    layoutParams.y = newOriginY - SystemUtil.getStatusBarHeight(getContext());
                    manager.updateViewLayout(this, layoutParams);

                    lastRawX = newOriginX ;
                    lastRawY = newOriginY;
                }
                break;
            }
        }
        // The superclass gets every event, with a drag's release passed as a cancel, so press
        // state and clicks work; setClickable(true) makes it take ACTION_DOWN so the rest of the
        // gesture comes here.
        if (wasDragging && event.getAction() == MotionEvent.ACTION_UP) {
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a button attached with WindowManager.LayoutParams has a window y to report;
        // the listener learns the current side at once.
        if (!(getLayoutParams() instanceof WindowManager.LayoutParams)) {
            return;
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        //调整动画的方向
        if (changeAngleListener != null) {
            changeAngleListener.onChangeAngle(isOnLeft, params.y);
        }
    }

    /**
     * Adds rather than replaces, so a listener added twice is told twice on each release.
     */
    public void setViewTypeListener(ViewTypeListener listener){
        viewTypeListeners.add(listener);
    }

    public void setChangeAngleListener(ChangeAngleListener changeAngleListener) {
        this.changeAngleListener = changeAngleListener;
    }

    public ChangeAngleListener getChangeAngleListener(){
        return changeAngleListener;
    }

    /**
     * LEFT is set when a release's anchor lies in the left half of the screen, RIGHT otherwise.
     */
    public enum ShowType{
        LEFT,RIGHT;
    }

    /**
     * 监听类型变化，是在左边，还是在右边
     */
    public interface ViewTypeListener{
        /**
         * @param newShowType 新的类型
         */
        void onViewTypeChanged(ShowType newShowType);
    }

    /**
     * 调整动画的方向
     */
    public interface ChangeAngleListener{
        /**
         * isOnLeft is the side from the latest snap, or false before any release; y is the
         * window's LayoutParams.y, which excludes the status bar.
         */
        void onChangeAngle(boolean isOnLeft, int y);
    }

    /*收起所有弹出view*/
    private  OnCloseMenuListener closeMenuListener;
    /**
     * Called on every ACTION_MOVE step while dragging, not once per drag.
     */
    public interface OnCloseMenuListener{
        void onCloseMenu();
    }
    public void setOnCloseMenuListener(OnCloseMenuListener closeMenuListener){
        this.closeMenuListener = closeMenuListener;
    }
    public interface OutTouchListener{
        /*当点击 action outside 时，发送此回调*/
        void onOutTouch();
    }

    /**
     * Collects the constructor arguments and passes them on unchanged, so the layout params must
     * match setSystemOverlay or construction throws ClassCastException.
     */
    public static class Builder {

        private Context context;

        private ViewGroup.LayoutParams layoutParams;
        private int position;
        private Drawable background;
        private int margin;

        private View contentView;
        private FrameLayout.LayoutParams contentParams;

        private boolean isSystemOverlay;

        /**
         * The defaults describe an in-activity button: square FrameLayout params of
         * action_button_size with action_button_margin on each side, position 0, margin 4 and no
         * overlay. An overlay caller has to replace the params, for example with
         * createWindowLayoutParams.
         */
        public Builder(Context context) {
            this.context = context;
            int actionButtonSize = context.getResources().getDimensionPixelSize(R.dimen.action_button_size);
            int actionButtonMargin = context.getResources().getDimensionPixelSize(R.dimen.action_button_margin);

            FrameLayout.LayoutParams buttonLayoutParams = new FrameLayout.LayoutParams(actionButtonSize, actionButtonSize);
            buttonLayoutParams.setMargins(actionButtonMargin, actionButtonMargin, actionButtonMargin, actionButtonMargin);

            setLayoutParams(buttonLayoutParams);
            setPosition(0);
            setMargin(4);
            setSystemOverlay(false);
        }



        public Builder setLayoutParams(ViewGroup.LayoutParams layoutParams) {
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public Builder setContentView(View contentView, FrameLayout.LayoutParams contentParams) {
            this.contentView = contentView;
            this.contentParams = contentParams;
            return this;
        }

        public Builder setSystemOverlay(boolean systemOverlay) {
            isSystemOverlay = systemOverlay;
            return this;
        }

        /**
         * Throws a RuntimeException if isSystemOverlay is false and the context is not an
         * Activity.
         */
        public FloatingActionButton build() {
            return new FloatingActionButton(context, layoutParams, position, background, margin, contentView, contentParams, isSystemOverlay);
        }

        /**
         * 创建一个WindowManager.LayoutParams
         * @param context 用于读取尺寸资源
         * @return WindowManager.LayoutParams
         */
        public static WindowManager.LayoutParams createWindowLayoutParams(Context context) {
            // The window is sized to action_button_size on both axes.
            int size;

            WindowManager.LayoutParams layoutParams;
            size = context.getResources().getDimensionPixelSize(R.dimen.action_button_size);

            // FLAG_NOT_FOCUSABLE leaves key input to other windows, FLAG_NOT_TOUCH_MODAL lets
            // touches outside the button pass to windows behind it, and FLAG_WATCH_OUTSIDE_TOUCH
            // produces the ACTION_OUTSIDE events that feed OutTouchListener.
            int layoutFlag = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

            // From API 26 the window is TYPE_APPLICATION_OVERLAY; above API 18, except API 25, it
            // is TYPE_TOAST; other versions use TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams = new WindowManager.LayoutParams(size, size, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, layoutFlag, PixelFormat.TRANSLUCENT);
            } else if (Build.VERSION.SDK_INT > 18 && Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
                int windowOverlayType = WindowManager.LayoutParams.TYPE_TOAST;
                layoutParams = new WindowManager.LayoutParams(size, size, windowOverlayType, layoutFlag, PixelFormat.TRANSLUCENT);
            } else {
                layoutParams = new WindowManager.LayoutParams(size, size, WindowManager.LayoutParams.TYPE_PHONE, layoutFlag, PixelFormat.TRANSLUCENT);
            }
            // Replaces the TRANSLUCENT format passed to whichever constructor ran above.
            layoutParams.format = PixelFormat.RGBA_8888;
            // Top-left gravity makes x and y absolute offsets from the screen's top-left corner,
            // which the drag and snap arithmetic in onTouchEvent relies on.
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            return layoutParams;
        }

    }

    /**
     * Takes the button off the screen, from the window or from the activity's content view.
     */
    public void detach() {
        // A button that was never added, or was already removed, has no parent and is left alone.
        if (getParent() == null) {
            return;
        }
        // Removal goes through the same host that added the button: WindowManager for an overlay,
        // the activity content view otherwise.
        if (isSystemOverlay) {
            getWindowManager().removeView(this);
        } else {
            ((ViewGroup) getActivityContentView()).removeView(this);
        }
    }

    /*资源释放*/
    public void release(){
        // The list is cleared and then nulled; the null checks in onTouchEvent mean a released
        // button still moves and snaps but notifies no listener.
        if (viewTypeListeners != null){
            viewTypeListeners.clear();
        }
        viewTypeListeners = null;
        closeMenuListener = null;
        outTouchListener = null;
        closeMenuListener = null;
        changeAngleListener = null;
    }
}
