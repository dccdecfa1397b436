/*
 * Binds the dub button of a ToolVoicePM. The constructor finds the required view, casts it to
 * Button into dubButton, and routes its clicks through a debouncing listener to dubButtonClick.
 * unbind undoes both steps and throws if it is called a second time.
 */
package com.privetix.paidashi.presentation.storybar;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class ToolVoicePM_ViewBinding<T extends ToolVoicePM> implements Unbinder {

  protected T target;

  private View view;

  public ToolVoicePM_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view =finder.findRequiredView(source, R.id.btn_dub_voice, "field 'dubButton' and method 'dubButtonClick'");
    target.dubButton =finder.castView(view, R.id.btn_dub_voice, "field 'dubButton'", Button.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.dubButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dubButton = null;

    view.setOnClickListener(null);
    view = null;

    this.target = null;
  }
}
