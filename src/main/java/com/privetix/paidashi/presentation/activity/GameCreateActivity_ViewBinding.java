/*
 * Binds the five views of a GameCreateActivity by id and clears them on unbind. Each lookup throws
 * if the view is missing or of the wrong type, which leaves the later fields unset. The ids differ
 * from the field names: btn_cancle feeds mButtonCancle, and alert_close feeds mButtonClose. A
 * second unbind throws, because the first one nulls target.
 */
package com.privetix.paidashi.presentation.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class GameCreateActivity_ViewBinding<T extends GameCreateActivity> implements Unbinder {
  protected T target;

  public GameCreateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEditText = finder.findRequiredViewAsType(source, R.id.edittext, "field 'mEditText'", EditText.class);
    target.mButtonOk = finder.findRequiredViewAsType(source, R.id.btn_ok, "field 'mButtonOk'", Button.class);
    target.mButtonCancle = finder.findRequiredViewAsType(source, R.id.btn_cancle, "field 'mButtonCancle'", Button.class);
    target.mButtonClose = finder.findRequiredViewAsType(source, R.id.alert_close, "field 'mButtonClose'", Button.class);
    target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditText = null;
    target.mButtonOk = null;
    target.mButtonCancle = null;
    target.mButtonClose = null;
    target.loadingLayout = null;

    this.target = null;
  }
}
