/*
 * Binds the fragment's three tip TextViews and routes clicks on the no_date_try_again view to
 * noDateTryAgainClick, then undoes both on unbind. The class is generic in T, so a binding for a
 * subclass can extend it and keep target typed.
 */
package com.privetix.paidashi.presentation.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class CommonShowFragment_ViewBinding<T extends CommonShowFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener without looking the view up again.
   */
  private View tryAgainView;

  public CommonShowFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvNoLogin = finder.findRequiredViewAsType(source, R.id.tv_no_login, "field 'tvNoLogin'", TextView.class);
    target.tvLoadFail = finder.findRequiredViewAsType(source, R.id.tv_load_fail, "field 'tvLoadFail'", TextView.class);
    view = finder.findRequiredView(source, R.id.no_date_try_again, "method 'noDateTryAgainClick'");
    tryAgainView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it handled, so a rapid
    // double tap starts only one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noDateTryAgainClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTips = null;
    target.tvNoLogin = null;
    target.tvLoadFail = null;

    tryAgainView.setOnClickListener(null);
    tryAgainView = null;

    this.target = null;
  }
}
