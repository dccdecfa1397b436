/*
 * Looks up the three social login buttons in the source, stores each in the activity's field, and
 * wires each to its click method through a DebouncingOnClickListener. unbind reverses this by
 * clearing the fields and listeners and then dropping the target, so a second unbind throws.
 */
package com.privetix.paidashi.presentation.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class LoginActivity3rd_ViewBinding<T extends LoginActivity3rd> implements Unbinder {
  protected T target;

  private View facebookButtonView;

  private View twitterButtonView;

  private View googleButtonView;

  public LoginActivity3rd_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View facebookView;
    View twitterView;
    View googleView;
    // findRequiredView throws if the id is absent, and uses the given description in its message;
    // castView then checks that the view is a Button.
    facebookView = finder.findRequiredView(source, R.id.btn_facebook, "field 'btnFacebook' and method 'onClickFacebook'");
    target.btnFacebook = finder.castView(facebookView, R.id.btn_facebook, "field 'btnFacebook'", Button.class);
    // A separate reference is kept so unbind can remove the listener independently of the
    // activity's field.
    facebookButtonView = facebookView;
    // The debouncing listener suppresses repeat clicks that arrive before clicks are re-enabled on
    // the main thread.
    facebookView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFacebook();
      }
    });
    twitterView = finder.findRequiredView(source, R.id.btn_twitter, "field 'btnTwitter' and method 'onClickTwitter'");
    target.btnTwitter = finder.castView(twitterView, R.id.btn_twitter, "field 'btnTwitter'", Button.class);
    twitterButtonView = twitterView;
    twitterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTwitter();
      }
    });
    googleView = finder.findRequiredView(source, R.id.btn_google, "field 'btnGoogle' and method 'onClickGoogle'");
    target.btnGoogle = finder.castView(googleView, R.id.btn_google, "field 'btnGoogle'", Button.class);
    googleButtonView = googleView;
    googleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickGoogle();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of dereferencing
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnFacebook = null;
    target.btnTwitter = null;
    target.btnGoogle = null;

    facebookButtonView.setOnClickListener(null);
    facebookButtonView = null;
    twitterButtonView.setOnClickListener(null);
    twitterButtonView = null;
    googleButtonView.setOnClickListener(null);
    googleButtonView = null;

    // Clearing the target last is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
