/*
 * Wires ToolClipMediaPM to its layout. For the delete and add trunk buttons it finds each required
 * view, casts it into the matching Button field and sets a debouncing listener that calls
 * onDelTrunkClick or onAddTrunkClick. The views are kept in fields so unbind can remove their
 * listeners. unbind nulls the target's fields, the listeners and the target, so a second call
 * throws IllegalStateException.
 */
package com.privetix.paidashi.presentation.storybar;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class ToolClipMediaPM_ViewBinding<T extends ToolClipMediaPM> implements Unbinder {
  protected T target;

  private View deleteTrunkView;

  private View addTrunkView;

  public ToolClipMediaPM_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View deleteView = finder.findRequiredView(source, R.id.btnDelTrunk, "field 'mBtnDelTrunk' and method 'onDelTrunkClick'");
    target.mBtnDelTrunk = finder.castView(deleteView, R.id.btnDelTrunk, "field 'mBtnDelTrunk'", Button.class);
    deleteTrunkView = deleteView;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // quick double tap runs onDelTrunkClick once.
    deleteTrunkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelTrunkClick();
      }
    });

    View addView = finder.findRequiredView(source, R.id.btnAddTrunk, "field 'mBtnAddTrunk' and method 'onAddTrunkClick'");
    target.mBtnAddTrunk = finder.castView(addView, R.id.btnAddTrunk, "field 'mBtnAddTrunk'", Button.class);
    addTrunkView = addView;
    addTrunkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddTrunkClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnDelTrunk = null;
    target.mBtnAddTrunk = null;

    deleteTrunkView.setOnClickListener(null);
    deleteTrunkView = null;
    addTrunkView.setOnClickListener(null);
    addTrunkView = null;

    this.target = null;
  }
}
