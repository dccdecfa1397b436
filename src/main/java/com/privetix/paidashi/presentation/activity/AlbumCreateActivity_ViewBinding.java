/*
 * Binds and releases the new-album screen's text field and two buttons, finding each in source by
 * id and casting it to its widget type. Unbind nulls all three fields and the target, so any later
 * use of them is caught.
 */
package com.privetix.paidashi.presentation.activity;

import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class AlbumCreateActivity_ViewBinding<T extends AlbumCreateActivity> implements Unbinder {
  protected T target;

  public AlbumCreateActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mEditText = finder.findRequiredViewAsType(source, R.id.edittext, "field 'mEditText'", EditText.class);
    target.mButtonOk = finder.findRequiredViewAsType(source, R.id.btn_ok, "field 'mButtonOk'", Button.class);
    target.mButtonCancle = finder.findRequiredViewAsType(source, R.id.btn_cancle, "field 'mButtonCancle'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditText = null;
    target.mButtonOk = null;
    target.mButtonCancle = null;

    this.target = null;
  }
}
