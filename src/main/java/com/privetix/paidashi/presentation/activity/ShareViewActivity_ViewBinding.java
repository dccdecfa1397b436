/*
 * Connects ShareViewActivity to its layout. The constructor finds the background layout and the
 * three buttons, and gives each button a debounced listener that calls the matching activity
 * method. The button views are kept in fields so unbind can detach their listeners. target is
 * cleared last, so a second unbind fails fast instead of touching nulled views.
 */
package com.privetix.paidashi.presentation.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class ShareViewActivity_ViewBinding<T extends ShareViewActivity> implements Unbinder {
  /**
   * Set to null by unbind, which later serves as the already-unbound marker.
   */
  protected T target;

  private View rateNowView;

  private View tellFriendsView;

  private View noThanksView;

  public ShareViewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the source. The quoted description
    // names the field or method in that error.
    target.shareLayout = finder.findRequiredViewAsType(source, R.id.share_layout_bg, "field 'shareLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.rate_now, "method 'rateClick'");
    rateNowView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // cannot run rateClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.rateClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tell_friends, "method 'shareToFriends'");
    tellFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.shareToFriends();
      }
    });
    view = finder.findRequiredView(source, R.id.no_thanks, "method 'onCancelBtnClick'");
    noThanksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onCancelBtnClick();
      }
    });
  }

  public void unbind() {
    T target = this.target;
    // Any call after the first unbind throws here instead of failing on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shareLayout = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the activity through the anonymous listeners.
    rateNowView.setOnClickListener(null);
    rateNowView = null;
    tellFriendsView.setOnClickListener(null);
    tellFriendsView = null;
    noThanksView.setOnClickListener(null);
    noThanksView = null;

    this.target = null;
  }
}
