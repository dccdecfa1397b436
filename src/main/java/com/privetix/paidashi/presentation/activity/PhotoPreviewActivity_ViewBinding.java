/*
 * Looks up each of the preview activity's eight bound views by resource id and assigns it to the
 * matching field, failing if any required view is missing. The upload, delete and rotate buttons
 * also get debouncing click listeners that call the activity's handlers. unbind nulls the fields,
 * removes those listeners and clears the target, so a second unbind throws IllegalStateException.
 */
package com.privetix.paidashi.presentation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.paidashi.presentation.component.ViewPagerFixed;
import com.privetix.paidashi.presentation.titlebar.TitleBar;
import com.privetix.smartpixel.R;

public class PhotoPreviewActivity_ViewBinding<T extends PhotoPreviewActivity>
    implements Unbinder {
  protected T target;

  /**
   * selector, selector2 and selector3 keep the upload, delete and rotate button views so unbind
   * can detach their listeners.
   */
  private View selector;

  private View selector2;

  private View selector3;

  public PhotoPreviewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerFixed.class);
    // findRequiredView followed by castView keeps the untyped view for the listener; the
    // description names both field and method for the error raised when the view is absent.
    View view = finder.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'btnUploadClick'");
    target.btnUpload = finder.castView(view, R.id.btnUpload, "field 'btnUpload'", Button.class);
    selector = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not run
    // the handler twice.
    selector.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnUploadClick();
      }
    });

    target.btnShare = finder.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", Button.class);
    View view2 = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onBtnDeleteClick'");
    target.btnDelete = finder.castView(view2, R.id.btnDelete, "field 'btnDelete'", Button.class);
    selector2 = view2;
    selector2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnDeleteClick();
      }
    });
    View view3 = finder.findRequiredView(source, R.id.btnRotation, "field 'btnRotation' and method 'onBtnRotationClick'");
    target.btnRotation = finder.castView(view3, R.id.btnRotation, "field 'btnRotation'", Button.class);
    selector3 = view3;
    selector3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnRotationClick();
      }
    });
    target.tvSelectCounts = finder.findRequiredViewAsType(source, R.id.tvSelectCounts, "field 'tvSelectCounts'", TextView.class);
    // bottomLayout is declared as a plain View, so no cast is needed.
    target.bottomLayout = finder.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.viewPager = null;
    target.btnUpload = null;
    target.btnShare = null;
    target.btnDelete = null;
    target.btnRotation = null;
    target.tvSelectCounts = null;
    target.bottomLayout = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the activity.
    selector.setOnClickListener(null);
    selector = null;
    selector2.setOnClickListener(null);
    selector2 = null;
    selector3.setOnClickListener(null);
    selector3 = null;

    this.target = null;
  }
}
