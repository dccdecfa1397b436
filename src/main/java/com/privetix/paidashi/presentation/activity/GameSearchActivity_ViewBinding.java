/*
 * Looks up seven views of GameSearchActivity by resource ID and stores them in its @BindView
 * fields, then nulls those same fields on unbind. Each lookup fails with an exception naming the
 * quoted field when the ID is missing or the view has another type, so the layout must contain all
 * seven.
 */
package com.privetix.paidashi.presentation.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.paidashi.presentation.component.GameSelectScrollview;
import com.privetix.paidashi.presentation.titlebar.TitleBar;
import com.privetix.smartpixel.R;

public class GameSearchActivity_ViewBinding<T extends GameSearchActivity> implements Unbinder {
  protected T target;

  public GameSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mEditText = finder.findRequiredViewAsType(source, R.id.edittext, "field 'mEditText'", EditText.class);
    target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", RelativeLayout.class);
    target.mButtonSearch = finder.findRequiredViewAsType(source, R.id.btn_search, "field 'mButtonSearch'", Button.class);
    target.mButtonCreat = finder.findRequiredViewAsType(source, R.id.btn_creat_game, "field 'mButtonCreat'", Button.class);
    target.mLinearLayout = finder.findRequiredViewAsType(source, R.id.linear, "field 'mLinearLayout'", LinearLayout.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", GameSelectScrollview.class);
    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditText = null;
    target.loadingLayout = null;
    target.mButtonSearch = null;
    target.mButtonCreat = null;
    target.mLinearLayout = null;
    target.mScrollView = null;
    target.titleBar = null;

    // Dropping the reference is what marks these bindings as cleared for the check above.
    this.target = null;
  }
}
