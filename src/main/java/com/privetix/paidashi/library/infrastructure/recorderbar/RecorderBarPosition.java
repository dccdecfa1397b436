package com.privetix.paidashi.library.infrastructure.recorderbar;

/**
 * Where the floating bar sits: its top-left corner in screen pixels and the screen edge it is
 * docked to. The big and small bar share one instance, so switching keeps the place.
 */
public class RecorderBarPosition {
    public enum Side {
        LEFT, RIGHT
    }

    public int x;
    public int y;
    public Side side = Side.LEFT;

    /**
     * Docks the panel to the nearer side edge and keeps it inside the screen vertically.
     */
    public void snapToScreenEdge(int screenWidth, int screenHeight, int panelWidth, int panelHeight) {
        side = x + panelWidth / 2 < screenWidth / 2 ? Side.LEFT : Side.RIGHT;
        x = side == Side.LEFT ? 0 : Math.max(0, screenWidth - panelWidth);
        y = Math.max(0, Math.min(y, screenHeight - panelHeight));
    }
}
