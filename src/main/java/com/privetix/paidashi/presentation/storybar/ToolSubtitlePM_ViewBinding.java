/*
 * Binds the views and buttons ToolSubtitlePM uses. The constructor finds the two panel containers,
 * both subtitle buttons and the color picker in the source and stores them in the target's
 * package-private fields. It also gives the buttons debouncing click listeners that call
 * onBtnEditSubtitleClick and onBtnAddSubtitleClick. unbind clears those fields and detaches the
 * listeners.
 */
package com.privetix.paidashi.presentation.storybar;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.paidashi.presentation.component.colorpicker.ColorPickerView;
import com.privetix.smartpixel.R;

public class ToolSubtitlePM_ViewBinding<T extends ToolSubtitlePM> implements Unbinder {
  protected T target;

  private View editSubtitleView;

  private View addSubtitleView;

  public ToolSubtitlePM_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.ll_subtitle_editor, "field 'subtitleEditContainer'");
    target.subtitleEditContainer = view;
    view = finder.findRequiredView(source, R.id.ll_subtitle_setting, "field 'subtitleSettingContainer'");
    target.subtitleSettingContainer = view;
    // One lookup serves both the field and the click handler; castView then checks that the found
    // view is a Button before storing it.
    view = finder.findRequiredView(source, R.id.btn_edit_subtitle, "field 'btnEditSubtitle' and method 'onBtnEditSubtitleClick'");
    target.btnEditSubtitle = finder.castView(view, R.id.btn_edit_subtitle, "field 'btnEditSubtitle'", Button.class);
    // The same view is kept here as well, so unbind can still remove its listener after clearing
    // the target's field.
    editSubtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnEditSubtitleClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_subtitle, "field 'btnAddSubtitle' and method 'onBtnAddSubtitleClick'");
    target.btnAddSubtitle = finder.castView(view, R.id.btn_add_subtitle, "field 'btnAddSubtitle'", Button.class);
    addSubtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnAddSubtitleClick();
      }
    });
    // The color picker is required and must be a ColorPickerView, since ToolSubtitlePM's
    // constructor sets a listener on it.
    target.colorPickerView = finder.findRequiredViewAsType(source, R.id.color_picker, "field 'colorPickerView'", ColorPickerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.subtitleEditContainer = null;
    target.subtitleSettingContainer = null;
    target.btnEditSubtitle = null;
    target.btnAddSubtitle = null;
    target.colorPickerView = null;

    editSubtitleView.setOnClickListener(null);
    editSubtitleView = null;
    addSubtitleView.setOnClickListener(null);
    addSubtitleView = null;

    this.target = null;
  }
}
