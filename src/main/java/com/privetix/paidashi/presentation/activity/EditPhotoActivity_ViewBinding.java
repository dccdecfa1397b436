/*
 * Binds the photo-editing screen. The thumbnail image and the count label go into the activity's
 * fields, and the publish button gets a debounced click listener that calls publishClick. unbind
 * clears both fields and the listener, and throws if it is called a second time.
 */
package com.privetix.paidashi.presentation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class EditPhotoActivity_ViewBinding<T extends EditPhotoActivity> implements Unbinder {
  protected T target;

  private View publishButton;

  public EditPhotoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;

    // findRequiredViewAsType throws if either view is absent or of another class, so these fields
    // are not left null after construction.
    target.thumb = finder.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.thumbNumLabel = finder.findRequiredViewAsType(source, R.id.thumbNumLabel, "field 'thumbNumLabel'", TextView.class);
    view = finder.findRequiredView(source, R.id.btnPublish, "method 'publishClick'");
    publishButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.thumb = null;
    target.thumbNumLabel = null;

    publishButton.setOnClickListener(null);
    publishButton = null;

    this.target = null;
  }
}
