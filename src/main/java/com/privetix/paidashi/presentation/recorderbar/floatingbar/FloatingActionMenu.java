package com.privetix.paidashi.presentation.recorderbar.floatingbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.privetix.framework.utils.SystemUtil;
import com.privetix.paidashi.presentation.recorderbar.floatingbar.animation.DefaultAnimationHandler;
import com.privetix.paidashi.presentation.recorderbar.floatingbar.animation.MenuAnimationHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Sub action buttons laid on an arc around a main button. Tapping the main button opens or closes
 * the menu; the items fly out of its centre and back through the animation handler. As a system
 * overlay the items live in a window of their own over the whole screen, and a tap on the empty
 * part of that window closes the menu.
 */
public class FloatingActionMenu {
    /**
     * Half of the arc the items spread over, in degrees.
     */
    private static final int HALF_ARC = 60;

    private final Context context;
    private final View mainActionView;
    private final int radius;
    private final List<Item> subActionItems;
    private final MenuAnimationHandler animationHandler;
    private final boolean systemOverlay;
    private FrameLayout overlayContainer;
    private boolean open;
    private boolean onLeft;
    private boolean draggedSinceDown;

    public FloatingActionMenu(Context context, View mainActionView, int radius, List<Item> subActionItems,
                              MenuAnimationHandler animationHandler, boolean systemOverlay) {
        this.context = context;
        this.mainActionView = mainActionView;
        this.radius = radius;
        this.subActionItems = subActionItems;
        this.animationHandler = animationHandler;
        this.systemOverlay = systemOverlay;
        if (animationHandler != null) {
            animationHandler.setMenu(this);
        }
        if (systemOverlay) {
            overlayContainer = new FrameLayout(context);
            overlayContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN && open) {
                        close(true);
                    }
                    return false;
                }
            });
        }

        mainActionView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    draggedSinceDown = false;
                }
                return false;
            }
        });
        mainActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click that ends a drag of the button is not a tap.
                if (draggedSinceDown) {
                    return;
                }
                if (open) {
                    close(true);
                } else {
                    open(true);
                }
            }
        });
        if (mainActionView instanceof FloatingActionButton) {
            FloatingActionButton button = (FloatingActionButton) mainActionView;
            button.setOnCloseMenuListener(new FloatingActionButton.OnCloseMenuListener() {
                @Override
                public void onCloseMenu() {
                    draggedSinceDown = true;
                    if (open) {
                        close(false);
                    }
                }
            });
            button.setChangeAngleListener(new FloatingActionButton.ChangeAngleListener() {
                @Override
                public void onChangeAngle(boolean isOnLeft, int y) {
                    updatePosition(isOnLeft, y);
                }
            });
        }
    }

    public List<Item> getItems() {
        return subActionItems;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isAnimating() {
        return animationHandler != null && animationHandler.isAnimating();
    }

    /**
     * The view the items are shown in. As a system overlay it is a full-screen window, so other
     * views can be shown over the menu by adding them here.
     */
    public FrameLayout getContainerView() {
        if (systemOverlay) {
            return overlayContainer;
        }
        return (FrameLayout) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * How far the container starts below the top of the screen, usually the status bar height.
     */
    public int getOffset() {
        FrameLayout container = getContainerView();
        if (container.getWindowToken() == null) {
            return SystemUtil.getStatusBarHeight(context);
        }
        int[] location = new int[2];
        container.getLocationOnScreen(location);
        return location[1];
    }

    public void setClickEnabled(boolean enabled) {
        for (Item item : subActionItems) {
            item.view.setEnabled(enabled);
        }
    }

    public void open(final boolean animated) {
        if (open) {
            return;
        }
        open = true;
        if (systemOverlay && overlayContainer.getParent() == null) {
            attachOverlayContainer();
            // Positions are worked out once the window has its size.
            overlayContainer.post(new Runnable() {
                @Override
                public void run() {
                    if (open) {
                        showItems(animated);
                    }
                }
            });
        } else {
            showItems(animated);
        }
    }

    public void close(boolean animated) {
        if (!open) {
            return;
        }
        open = false;
        if (animated && animationHandler != null && !animationHandler.isAnimating() && itemsShown()) {
            animationHandler.animateClose(getActionViewCenter());
        } else {
            for (Item item : subActionItems) {
                removeItem(item);
            }
        }
    }

    /**
     * Closes at once and takes the menu off the screen.
     */
    public void dismiss() {
        open = false;
        for (Item item : subActionItems) {
            removeFromContainer(item.view);
        }
        detachOverlayContainer();
    }

    /**
     * Follows the main button to another side or height; open items move with it.
     */
    public void updatePosition(boolean onLeft, int y) {
        this.onLeft = onLeft;
        if (open && itemsShown() && !isAnimating()) {
            Point center = getActionViewCenter();
            center.y = y + mainActionView.getHeight() / 2;
            calculateItemPositions(center);
            for (Item item : subActionItems) {
                placeItem(item);
            }
        }
    }

    /**
     * Puts an item at its open position in the container.
     */
    public void placeItem(Item item) {
        if (!open) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(item.width, item.height, Gravity.TOP | Gravity.LEFT);
        params.setMargins(item.x, item.y, 0, 0);
        if (item.view.getParent() == null) {
            getContainerView().addView(item.view, params);
        } else {
            item.view.setLayoutParams(params);
        }
    }

    /**
     * Takes a closed item out of the container; the overlay window goes with the last item, along
     * with anything else shown in it.
     */
    public void removeItem(Item item) {
        if (open) {
            return;
        }
        removeFromContainer(item.view);
        for (Item other : subActionItems) {
            if (other.view.getParent() != null) {
                return;
            }
        }
        detachOverlayContainer();
    }

    private void removeFromContainer(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private boolean itemsShown() {
        for (Item item : subActionItems) {
            if (item.view.getParent() == null) {
                return false;
            }
        }
        return true;
    }

    private void showItems(boolean animated) {
        Point center = getActionViewCenter();
        onLeft = center.x < getContainerView().getWidth() / 2;
        calculateItemPositions(center);
        if (animated && animationHandler != null && !animationHandler.isAnimating()) {
            for (Item item : subActionItems) {
                removeFromContainer(item.view);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(item.width, item.height, Gravity.TOP | Gravity.LEFT);
                params.setMargins(center.x - item.width / 2, center.y - item.height / 2, 0, 0);
                getContainerView().addView(item.view, params);
            }
            animationHandler.animateOpen(center);
        } else {
            for (Item item : subActionItems) {
                placeItem(item);
            }
        }
    }

    /**
     * The centre of the main button in the container's coordinates.
     */
    private Point getActionViewCenter() {
        int[] buttonLocation = new int[2];
        int[] containerLocation = new int[2];
        mainActionView.getLocationOnScreen(buttonLocation);
        getContainerView().getLocationOnScreen(containerLocation);
        return new Point(buttonLocation[0] - containerLocation[0] + mainActionView.getWidth() / 2,
                buttonLocation[1] - containerLocation[1] + mainActionView.getHeight() / 2);
    }

    /**
     * Spreads the items evenly over an arc facing away from the screen edge the button is on, the
     * first item at the top, then moves the arc as a whole to keep it inside the container.
     */
    private void calculateItemPositions(Point center) {
        int count = subActionItems.size();
        int startAngle = onLeft ? -HALF_ARC : 180 + HALF_ARC;
        int endAngle = onLeft ? HALF_ARC : 180 - HALF_ARC;
        float step = count > 1 ? (endAngle - startAngle) / (float) (count - 1) : 0;
        int top = Integer.MAX_VALUE;
        int bottom = Integer.MIN_VALUE;
        for (int i = 0; i < count; i++) {
            Item item = subActionItems.get(i);
            double angle = Math.toRadians(count > 1 ? startAngle + step * i : (startAngle + endAngle) / 2);
            item.x = center.x + (int) Math.round(radius * Math.cos(angle)) - item.width / 2;
            item.y = center.y + (int) Math.round(radius * Math.sin(angle)) - item.height / 2;
            top = Math.min(top, item.y);
            bottom = Math.max(bottom, item.y + item.height);
        }
        int height = getContainerView().getHeight();
        int shift = 0;
        if (top < 0) {
            shift = -top;
        } else if (height > 0 && bottom > height) {
            shift = height - bottom;
        }
        for (Item item : subActionItems) {
            item.y += shift;
        }
    }

    private void attachOverlayContainer() {
        int type;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT > 18 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        getWindowManager().addView(overlayContainer, params);
    }

    private void detachOverlayContainer() {
        if (systemOverlay && overlayContainer.getParent() != null) {
            getWindowManager().removeView(overlayContainer);
        }
    }

    private WindowManager getWindowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * One sub action view with its size and, once worked out, its open position in the container.
     */
    public static class Item {
        public int x;
        public int y;
        public int width;
        public int height;
        public View view;

        public Item(View view, int width, int height) {
            this.view = view;
            this.width = width;
            this.height = height;
        }
    }

    public static class Builder {
        private final Context context;
        private final boolean systemOverlay;
        private final List<Item> subActionItems = new ArrayList<>();
        private int radius;
        private View actionView;

        public Builder(Context context, boolean systemOverlay) {
            this.context = context;
            this.systemOverlay = systemOverlay;
        }

        public Builder addSubActionView(View subActionView, int width, int height) {
            subActionItems.add(new Item(subActionView, width, height));
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder attachTo(View actionView) {
            this.actionView = actionView;
            return this;
        }

        public FloatingActionMenu build() {
            return new FloatingActionMenu(context, actionView, radius, subActionItems, new DefaultAnimationHandler(), systemOverlay);
        }
    }
}
