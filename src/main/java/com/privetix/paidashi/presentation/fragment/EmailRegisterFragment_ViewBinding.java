/*
 * Looks up the registration form's views in source, stores them into the fragment's fields and
 * attaches click listeners that call the fragment's handlers; unbind reverses both steps. Views
 * with a listener are also kept in this binding's own fields, so unbind can remove their listeners
 * even for the phone-register link and the terms label, which have no fragment field. The target
 * is set in the constructor and cleared last in unbind, and a second unbind throws
 * IllegalStateException.
 */
package com.privetix.paidashi.presentation.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class EmailRegisterFragment_ViewBinding<T extends EmailRegisterFragment> implements Unbinder {
  protected T target;

  private View btnRegisterView;

  private View ivVerifyCodeView;

  private View tvRefreshVerifyCodeView;

  private View linkRegisterInPhoneView;

  private View protocolLabelView;

  public EmailRegisterFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or a listener alone.
    View view;
    target.emailInput = finder.findRequiredViewAsType(source, R.id.emailInput, "field 'emailInput'", EditText.class);
    target.passworInput = finder.findRequiredViewAsType(source, R.id.passworInput, "field 'passworInput'", EditText.class);
    target.nicknameInput = finder.findRequiredViewAsType(source, R.id.nicknameInput, "field 'nicknameInput'", EditText.class);
    // findRequiredView fails when the id is missing from the layout; the description names the
    // field and method in that error, and castView then checks the view's type.
    view = finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'btnRegisterClick'");
    target.btnRegister = finder.castView(view, R.id.btnRegister, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    // DebouncingOnClickListener ignores clicks that follow another debounced click before the main
    // thread re-enables them, so a quick double tap does not run btnRegisterClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnRegisterClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivVerifyCode, "field 'ivVerifyCode' and method 'ivVerifyCode'");
    target.ivVerifyCode = finder.castView(view, R.id.ivVerifyCode, "field 'ivVerifyCode'", ImageView.class);
    ivVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivVerifyCode();
      }
    });
    target.etVerifyCode = finder.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.tvRefreshVerifyCode, "field 'tvRefreshVerifyCode' and method 'tvRefreshVerifyCode'");
    target.tvRefreshVerifyCode = finder.castView(view, R.id.tvRefreshVerifyCode, "field 'tvRefreshVerifyCode'", TextView.class);
    tvRefreshVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvRefreshVerifyCode();
      }
    });
    target.progressBarGetVerifyCode = finder.findRequiredViewAsType(source, R.id.progressBarGetVerifyCode, "field 'progressBarGetVerifyCode'", ProgressBar.class);
    // Only a listener is bound here; the fragment has no field for this view.
    view = finder.findRequiredView(source, R.id.linkRegisterInPhone, "method 'linkRegisterInPhoneClick'");
    linkRegisterInPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.linkRegisterInPhoneClick();
      }
    });
    view = finder.findRequiredView(source, R.id.protocolLabel, "method 'protocolLabelClick'");
    protocolLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.protocolLabelClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emailInput = null;
    target.passworInput = null;
    target.nicknameInput = null;
    target.btnRegister = null;
    target.ivVerifyCode = null;
    target.etVerifyCode = null;
    target.tvRefreshVerifyCode = null;
    target.progressBarGetVerifyCode = null;

    // Listeners are removed so the views no longer reference the fragment through them, then the
    // view fields are cleared.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    ivVerifyCodeView.setOnClickListener(null);
    ivVerifyCodeView = null;
    tvRefreshVerifyCodeView.setOnClickListener(null);
    tvRefreshVerifyCodeView = null;
    linkRegisterInPhoneView.setOnClickListener(null);
    linkRegisterInPhoneView = null;
    protocolLabelView.setOnClickListener(null);
    protocolLabelView = null;

    this.target = null;
  }
}
