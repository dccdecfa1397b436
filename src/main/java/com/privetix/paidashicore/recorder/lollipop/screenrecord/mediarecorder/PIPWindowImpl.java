/*
 * Adapts a RenderItem to the recording session's PIPWindow interface. Showing and hiding map to
 * starting and stopping that item's drawing, and bounds changes are passed on to it.
 */
package com.privetix.paidashicore.recorder.lollipop.screenrecord.mediarecorder;

import android.graphics.Rect;

import com.privetix.paidashicore.recorder.lollipop.RecordingSessionBase;

public class PIPWindowImpl implements RecordingSessionBase.PIPWindow
{
    private RenderItem renderItem;

    private int mode = 0;
    private Rect rect = new Rect();

    public PIPWindowImpl(RenderItem node)
    {
        // A null item is rejected here, so the show, hide and setBounds calls never need their own
        // null check.
        if (node == null) {
            throw new IllegalArgumentException("input node can not be null");
        }
        this.renderItem = node;
    }

    @Override
    public void show()
    {
        renderItem.startDrawing();
    }

    @Override
    public void hide()
    {
        renderItem.stopDrawing();
    }

    @Override
    public void setBounds(final Rect r)
    {
        // This compares references, not contents, so passing the same Rect again after changing
        // its fields is not forwarded.
        if (rect != r) {
            rect = r;
            renderItem.updateRect(r);
        }
    }
}
