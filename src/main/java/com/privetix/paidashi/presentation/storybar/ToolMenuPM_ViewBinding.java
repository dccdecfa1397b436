/*
 * Connects the five ToolMenuPM buttons to their click handlers. For each required button the
 * constructor looks up the view in the source, keeps it in a private field and installs a
 * DebouncingOnClickListener that calls the matching package-private method on the target. unbind
 * reverses this by removing every listener and dropping the view references and the target.
 */
package com.privetix.paidashi.presentation.storybar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class ToolMenuPM_ViewBinding<T extends ToolMenuPM> implements Unbinder {
  protected T target;

  /**
   * The views are kept only so unbind can remove their listeners; the target gets no field for
   * them.
   */
  private View editMediaClipView;

  private View filterView;

  private View editSubtitleView;

  private View voiceView;

  private View recoverView;

  public ToolMenuPM_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the source; the description string names
    // the method, which is reported in that failure.
    view = finder.findRequiredView(source, R.id.btnEditMediaClip, "method 'editMediaClicp'");
    editMediaClipView = view;
    // The debouncing listener drops a click that follows too quickly on a previous one, so one tap
    // cannot switch modes twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editMediaClicp();
      }
    });
    view = finder.findRequiredView(source, R.id.btnFilter, "method 'onEditFilter'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditFilter();
      }
    });
    view = finder.findRequiredView(source, R.id.btnEditSubtitle, "method 'btnEditSubtitleClick'");
    editSubtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnEditSubtitleClick();
      }
    });

    view = finder.findRequiredView(source, R.id.btnVoice, "method 'onBtnVoiceClick'");
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnVoiceClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnRecover, "method 'onBtnRecoverClick'");
    recoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnRecoverClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the target reference is cleared at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Listeners are removed before the references are dropped, so the buttons no longer hold
    // callbacks into the tool.
    editMediaClipView.setOnClickListener(null);
    editMediaClipView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    editSubtitleView.setOnClickListener(null);
    editSubtitleView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    recoverView.setOnClickListener(null);
    recoverView = null;

    this.target = null;
  }
}
