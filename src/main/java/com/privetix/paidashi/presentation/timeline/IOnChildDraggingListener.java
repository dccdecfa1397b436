/*
 * Callback for reporting when a child view starts or stops a drag.
 */
package com.privetix.paidashi.presentation.timeline;

import android.view.View;

public abstract interface IOnChildDraggingListener
{
  public abstract void onChildDragging(View child, boolean dragging);
}
