package com.privetix.paidashi.library.infrastructure.recorderbar;

/**
 * Where the floating bar sits, shared by the big and the small bar. A y of 0 means no position
 * has been chosen yet.
 */
public class RecorderBarPosition {
    public enum Side {
        LEFT, RIGHT
    }

    public int x;
    public int y;
    public Side side = Side.RIGHT;

    /**
     * Keeps the panel inside the screen and docks it to the side its centre is on.
     */
    public void fitToScreen(int screenWidth, int screenHeight, int panelWidth, int panelHeight) {
        clampToScreen(screenWidth, screenHeight, panelWidth, panelHeight);
        side = x + panelWidth / 2 < screenWidth / 2 ? Side.LEFT : Side.RIGHT;
    }

    /**
     * Moves the panel flush against the edge of its side, with y kept inside the screen.
     */
    public void snapToScreenEdge(int screenWidth, int screenHeight, int panelWidth, int panelHeight) {
        x = side == Side.LEFT ? 0 : Math.max(0, screenWidth - panelWidth);
        y = clamp(y, screenHeight - panelHeight);
    }

    /**
     * Keeps the panel inside the screen without changing its side.
     */
    public void clampToScreen(int screenWidth, int screenHeight, int panelWidth, int panelHeight) {
        x = clamp(x, screenWidth - panelWidth);
        y = clamp(y, screenHeight - panelHeight);
    }

    private static int clamp(int value, int max) {
        if (value > max) {
            value = max;
        }
        return value < 0 ? 0 : value;
    }
}
