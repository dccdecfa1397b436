package com.privetix.paidashi.presentation.recorderbar.floatingbar.animation;

import android.animation.Animator;
import android.graphics.Point;

import com.privetix.paidashi.presentation.recorderbar.floatingbar.FloatingActionMenu;

/**
 * Animates the items of a FloatingActionMenu out of and back into the centre of its main button.
 * Subclasses run the animations and call onItemAnimationFinished for each item when its own
 * animation is over.
 */
public abstract class MenuAnimationHandler {

    public enum ActionType {
        OPENING, CLOSING
    }

    protected FloatingActionMenu menu;

    public void setMenu(FloatingActionMenu menu) {
        this.menu = menu;
    }

    /**
     * The items are already in the menu's container, centred on initpoint, when this is called.
     */
    public void animateOpen(Point initpoint) {
        checkMenu();
    }

    /**
     * The items are still at their open positions when this is called.
     */
    public void animateClose(Point initpoint) {
        checkMenu();
    }

    private void checkMenu() {
        if (menu == null) {
            throw new IllegalStateException("MenuAnimationHandler has no FloatingActionMenu to animate");
        }
    }

    /**
     * Clears what the animation left on the item's view. An opened item is then placed at its
     * position for good; a closed one leaves the menu's container.
     */
    protected void onItemAnimationFinished(FloatingActionMenu.Item item, ActionType actionType) {
        item.view.setTranslationX(0);
        item.view.setTranslationY(0);
        item.view.setRotation(0);
        item.view.setScaleX(1);
        item.view.setScaleY(1);
        item.view.setAlpha(1);
        if (actionType == ActionType.OPENING) {
            menu.placeItem(item);
        } else {
            menu.removeItem(item);
        }
    }

    public abstract boolean isAnimating();

    protected abstract void setAnimating(boolean isAnimating);

    /**
     * Put on the animation that ends last, so the handler counts as animating until all items are
     * done.
     */
    protected class LastAnimationListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
            setAnimating(true);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            setAnimating(false);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            setAnimating(false);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
