/*
 * Connects AboutMeFragment's annotated fields and click handlers to the views found in source, and
 * undoes this in unbind. Views that carry click handlers are kept in fields so unbind can detach
 * their listeners. The other views are only assigned to the target.
 */
package com.privetix.paidashi.presentation.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.paidashi.library.presentation.component.CircleImageView;
import com.privetix.smartpixel.R;

@SuppressWarnings("ALL")
public class AboutMeFragment_ViewBinding<T extends AboutMeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View userThumbView;

  private View loginView;

  private View userNameView;

  public AboutMeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the description names the
    // field and the method for that error.
    view = finder.findRequiredView(source, R.id.civ_user_thumb, "field 'userThumb' and method 'userThumbClick'");
    target.userThumb = finder.castView(view, R.id.civ_user_thumb, "field 'userThumb'", CircleImageView.class);
    userThumbView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap calls userThumbClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userThumbClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'userName' and method 'userNameCLick'");
    target.userName = finder.castView(view, R.id.tv_user_name, "field 'userName'", TextView.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userNameCLick();
      }
    });
    target.userFollow = finder.findRequiredViewAsType(source, R.id.tv_user_follow, "field 'userFollow'", TextView.class);
    target.userProfile = finder.findRequiredViewAsType(source, R.id.tv_user_profile, "field 'userProfile'", TextView.class);
    target.llHasLogin = finder.findRequiredViewAsType(source, R.id.ll_had_login, "field 'llHasLogin'", LinearLayout.class);
    target.llNotLogin = finder.findRequiredViewAsType(source, R.id.ll_not_login, "field 'llNotLogin'", LinearLayout.class);
    // tv_login has a click handler but no field, so only its view is remembered.
    view = finder.findRequiredView(source, R.id.tv_login, "method 'tvLogin'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvLogin();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userThumb = null;
    target.userName = null;
    target.userFollow = null;
    target.userProfile = null;
    target.llHasLogin = null;
    target.llNotLogin = null;

    // The listeners are removed so these views no longer reference the fragment.
    userThumbView.setOnClickListener(null);
    userThumbView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    this.target = null;
  }
}
