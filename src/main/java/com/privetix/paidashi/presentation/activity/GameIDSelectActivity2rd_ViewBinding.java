/*
 * Binds the title bar, latest-games section, autocomplete field and search button of a
 * GameIDSelectActivity2rd by id, and clears them on unbind. Each lookup throws if the view is
 * missing or of the wrong type, leaving the later fields unset. The id auto_complete_textview
 * feeds mTextView, and select_game_latest feeds selectGameLatest. A second unbind throws, because
 * the first one nulls target.
 */
package com.privetix.paidashi.presentation.activity;

import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.paidashi.presentation.titlebar.TitleBar;
import com.privetix.smartpixel.R;

public class GameIDSelectActivity2rd_ViewBinding<T extends GameIDSelectActivity2rd> implements Unbinder {
  protected T target;

  public GameIDSelectActivity2rd_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTitlebar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", TitleBar.class);
    target.selectGameLatest = finder.findRequiredViewAsType(source, R.id.select_game_latest, "field 'selectGameLatest'", LinearLayout.class);
    target.mTextView = finder.findRequiredViewAsType(source, R.id.auto_complete_textview, "field 'mTextView'", AutoCompleteTextView.class);
    target.mButtonSearch = finder.findRequiredViewAsType(source, R.id.btn_search, "field 'mButtonSearch'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitlebar = null;
    target.selectGameLatest = null;
    target.mTextView = null;
    target.mButtonSearch = null;

    this.target = null;
  }
}
