/*
 * Animates a floating menu's items outward from, and back toward, a given point. Each item gets
 * one ObjectAnimator that changes translation, rotation, scale and alpha together, with start
 * delays staggered by index. A per-item listener reports each item's end or cancel to
 * onItemAnimationFinished. An extra LastAnimationListener goes only on the animator that starts
 * last. The animating flag is set true when either direction begins.
 */
package com.privetix.paidashi.presentation.recorderbar.floatingbar.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Point;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.privetix.paidashi.presentation.recorderbar.floatingbar.FloatingActionMenu;

public class DefaultAnimationHandler extends MenuAnimationHandler {
    private boolean animating;

    public DefaultAnimationHandler() {
        setAnimating(false);
    }

    @Override
    public void animateOpen(Point initpoint) {
        // The superclass call runs before any item is reset or animated.
        super.animateOpen(initpoint);
        setAnimating(true);
        Animator lastAnim = null;
        for (int i = 0; i < menu.getItems().size(); i++) {
            // Items start invisible and at zero scale, so they grow and fade in as they move.
            menu.getItems().get(i).view.setScaleX(0f);
            menu.getItems().get(i).view.setScaleY(0f);
            menu.getItems().get(i).view.setAlpha(0f);

            // Target offset is the item's x minus the origin x plus half its width. For example,
            // x=100, initpoint.x=40 and width=21 give 60+10=70, since width/2 is integer division.
            PropertyValuesHolder pvhx = PropertyValuesHolder.ofFloat(View.TRANSLATION_X,
                    menu.getItems().get(i).x - initpoint.x + (menu.getItems().get(i).width / 2));
            PropertyValuesHolder pvhy = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
                    menu.getItems().get(i).y - initpoint.y + (menu.getItems().get(i).height / 2));
            // Each item spins one full turn while travelling out.
            PropertyValuesHolder pvhz = PropertyValuesHolder.ofFloat(View.ROTATION, 360);

            PropertyValuesHolder pvsx = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f);
            PropertyValuesHolder pvsy = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f);
            PropertyValuesHolder pvalpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1f);

            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(menu.getItems().get(i).view, pvhx, pvhy, pvhz, pvsx, pvsy, pvalpha);

            objectAnimator.setDuration(300);
            objectAnimator.setInterpolator(new OvershootInterpolator(0.5f));
            objectAnimator.addListener(new SubActionItemAnimationListener(menu.getItems().get(i), ActionType.OPENING));
            // Keeps the animator for item 0. That item has the largest start delay, so it starts
            // last and, with equal durations, ends last.
            lastAnim = i == 0 ? objectAnimator : lastAnim;
            // Delay is (size - i) * 30 ms. With 3 items, items 0, 1 and 2 wait 90, 60 and 30 ms,
            // so the last item moves first.
            objectAnimator.setStartDelay((menu.getItems().size() - i) * 30);
            objectAnimator.start();
        }
        // lastAnim stays null only when the menu has no items.
        if (lastAnim != null) {
            lastAnim.addListener(new LastAnimationListener());
        }
    }

    @Override
    public void animateClose(Point initpoint) {
        super.animateClose(initpoint);
        setAnimating(true);
        Animator lastAnim = null;
        for (int i = 0; i < menu.getItems().size(); i++) {

            // Same offset as on opening, but negated, so each view moves the same distance in the
            // opposite direction.
            PropertyValuesHolder pvhx = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -(menu.getItems().get(i).x - initpoint.x + (menu.getItems().get(i).width / 2)));
            PropertyValuesHolder pvhy = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -(menu.getItems().get(i).y - initpoint.y + (menu.getItems().get(i).height / 2)));
            // Closing spins two full turns backwards and uses a stronger overshoot tension (0.9)
            // than opening (0.5).
            PropertyValuesHolder pvhz = PropertyValuesHolder.ofFloat(View.ROTATION, -360 * 2);

            PropertyValuesHolder pvsx = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f);
            PropertyValuesHolder pvsy = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f);
            PropertyValuesHolder pvalpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0f);

            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(menu.getItems().get(i).view, pvhx, pvhy, pvhz, pvsx, pvsy, pvalpha);

            objectAnimator.setDuration(300);
            objectAnimator.setInterpolator(new OvershootInterpolator(0.9f));
            objectAnimator.addListener(new SubActionItemAnimationListener(menu.getItems().get(i), ActionType.CLOSING));
            lastAnim = i == 0 ? objectAnimator : lastAnim;
            // Uses the same stagger as opening: item 0 starts last, and its animator is the one
            // that gets LastAnimationListener.
            objectAnimator.setStartDelay((menu.getItems().size() - i) * 30);
            objectAnimator.start();
        }
        if (lastAnim != null) {
            lastAnim.addListener(new LastAnimationListener());
        }
    }

    @Override
    public boolean isAnimating() {
        return this.animating;
    }

    @Override
    protected void setAnimating(boolean isAnimating) {
        this.animating = isAnimating;
    }

    /**
     * Binds one item and the direction it moves in, so the finish callback knows which item ended
     * and whether it was opening or closing.
     */
    protected class SubActionItemAnimationListener implements Animator.AnimatorListener {
        private MenuAnimationHandler.ActionType actionType;
        private FloatingActionMenu.Item item;

        public SubActionItemAnimationListener(FloatingActionMenu.Item item, MenuAnimationHandler.ActionType actionType) {
            this.item = item;
            this.actionType = actionType;
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            onItemAnimationFinished(item, actionType);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // A cancelled animation is reported the same way as a finished one, so each started
            // item produces one finish report.
            onItemAnimationFinished(item, actionType);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
