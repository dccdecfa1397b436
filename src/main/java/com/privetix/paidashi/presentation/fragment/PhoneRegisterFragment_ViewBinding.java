/*
 * Binds the phone registration fragment's views and click handlers through Butter Knife. The
 * constructor looks up each view by id in the given source, stores the four inputs and the code
 * button on the fragment, and attaches debounced click listeners that call the fragment's handler
 * methods. The views that carry listeners are also kept in this object so that unbind can detach
 * them. unbind must run at most once; afterwards neither the fragment fields nor this binding hold
 * any view.
 */
package com.privetix.paidashi.presentation.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class PhoneRegisterFragment_ViewBinding<T extends PhoneRegisterFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the listener; the other three view fields below exist for
   * the same reason.
   */
  private View viewBtnGetCode;

  private View viewProtocalLabel;

  private View viewBtnRegister;

  private View viewLinkRegisterInEmail;

  public PhoneRegisterFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.phoneInput = finder.findRequiredViewAsType(source, R.id.phoneInput, "field 'phoneInput'", EditText.class);
    target.passworInput = finder.findRequiredViewAsType(source, R.id.passworInput, "field 'passworInput'", EditText.class);
    target.verifyCodeInput = finder.findRequiredViewAsType(source, R.id.verifyCodeInput, "field 'verifyCodeInput'", EditText.class);
    target.nicknameInput = finder.findRequiredViewAsType(source, R.id.nicknameInput, "field 'nicknameInput'", EditText.class);
    // The code button is looked up once and used twice: it is cast to Button for the fragment
    // field and it is given a click listener. A missing id makes the required lookup fail, and the
    // quoted text names what needed the view.
    view = finder.findRequiredView(source, R.id.btnGetCode, "field 'btnGetCode' and method 'btnGetCodeClick'");
    target.btnGetCode = finder.castView(view, R.id.btnGetCode, "field 'btnGetCode'", Button.class);
    viewBtnGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnGetCodeClick();
      }
    });
    // The protocol label, the register button and the email link get click handlers but no
    // fragment field, so they are never cast.
    view = finder.findRequiredView(source, R.id.protocalLabel, "method 'protocalLabelClick'");
    viewProtocalLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.protocalLabelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnRegister, "method 'btnRegisterClick'");
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnRegisterClick();
      }
    });
    view = finder.findRequiredView(source, R.id.linkRegisterInEmail, "method 'linkRegisterInEmailClick'");
    viewLinkRegisterInEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.linkRegisterInEmailClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of reaching the listener fields below, which the first
    // call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneInput = null;
    target.passworInput = null;
    target.verifyCodeInput = null;
    target.nicknameInput = null;
    target.btnGetCode = null;

    viewBtnGetCode.setOnClickListener(null);
    viewBtnGetCode = null;
    viewProtocalLabel.setOnClickListener(null);
    viewProtocalLabel = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewLinkRegisterInEmail.setOnClickListener(null);
    viewLinkRegisterInEmail = null;

    this.target = null;
  }
}
