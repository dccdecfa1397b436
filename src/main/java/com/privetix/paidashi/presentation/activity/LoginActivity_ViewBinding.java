/*
 * Assigns the account and password inputs to the activity and attaches debounced click listeners
 * that call the login, register and forgot-password methods. unbind clears both fields and all
 * three listeners, and then drops the target, so it can run only once.
 */
package com.privetix.paidashi.presentation.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View loginButtonView;

  private View registerButtonView;

  private View forgetPasswordView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and checks that it is an EditText in one step, and
    // throws if either step fails.
    target.accountInput = finder.findRequiredViewAsType(source, R.id.accountInput, "field 'accountInput'", EditText.class);
    target.passwordInput = finder.findRequiredViewAsType(source, R.id.passwordInput, "field 'passwordInput'", EditText.class);
    // The buttons have no activity fields, so one local variable is reused and each view is kept
    // in its own field for unbind.
    view = finder.findRequiredView(source, R.id.btnLogin, "method 'btnLoginClick'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnLoginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnRegister, "method 'btnRegisterClick'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnRegisterClick();
      }
    });
    view = finder.findRequiredView(source, R.id.forgetPasswordLabel, "method 'forgetPasswordLabelClick'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgetPasswordLabelClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.accountInput = null;
    target.passwordInput = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;

    this.target = null;
  }
}
