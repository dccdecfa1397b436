/*
 * Wires the dashboard's views to its activity. The constructor looks up six views in the source
 * and stores two of them in the activity's fields. It gives each of the six a click listener that
 * forwards to a handler on the activity. It also keeps every view here so that unbind can detach
 * each listener and clear the two fields, and unbind may run only once per binding.
 */
package com.privetix.paidashi.presentation.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.paidashi.library.presentation.component.CircleImageView;
import com.privetix.smartpixel.R;

public class DashboardActivity_ViewBinding<T extends DashboardActivity> implements Unbinder {
  protected T target;

  private View userThumbView;

  private View btnStartRecordBarView;

  private View btnPersonalView;

  private View btnRecordScreenView;

  private View btnClassicWorkView;

  private View ivSettingView;

  /**
   * Each lookup is required: a missing id or a view of the wrong class throws at once instead of
   * leaving a null field. The description string only names the field or method in that error
   * message.
   */
  public DashboardActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;

    view = finder.findRequiredView(source, R.id.userThumb, "field 'userThumb' and method 'userThumbClick'");
    target.userThumb = finder.castView(view, R.id.userThumb, "field 'userThumb'", CircleImageView.class);
    userThumbView = view;
    // The debouncing listener drops clicks on any debounced view until a runnable it posts to the
    // main thread has run, so a quick double tap calls userThumbClick once. The same holds for
    // every listener below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userThumbClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnStartRecordBar, "field 'btnStartRecordBar' and method 'onStartRecordBar'");
    target.btnStartRecordBar = finder.castView(view, R.id.btnStartRecordBar, "field 'btnStartRecordBar'", Button.class);
    btnStartRecordBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartRecordBar();
      }
    });
    // The last four views are bound for clicks only. The activity has no field for them, so these
    // private references are the only way to reach them when unbinding.
    view = finder.findRequiredView(source, R.id.btnPersonal, "method 'btnPersonalClick'");
    btnPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPersonalClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnRecordScreen, "method 'onCLickRecScreen'");
    btnRecordScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickRecScreen();
      }
    });
    view = finder.findRequiredView(source, R.id.btnClassicWork, "method 'btnClassicWorkClick'");
    btnClassicWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClassicWorkClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivSetting, "method 'onSettingImageViewClick'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingImageViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local lets the guard reject a second call: after the first unbind
    // target is null, and this throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userThumb = null;
    target.btnStartRecordBar = null;

    // Each anonymous listener captures the activity, so a view that outlived the binding would
    // otherwise keep the activity reachable.
    userThumbView.setOnClickListener(null);
    userThumbView = null;
    btnStartRecordBarView.setOnClickListener(null);
    btnStartRecordBarView = null;
    btnPersonalView.setOnClickListener(null);
    btnPersonalView = null;
    btnRecordScreenView.setOnClickListener(null);
    btnRecordScreenView = null;
    btnClassicWorkView.setOnClickListener(null);
    btnClassicWorkView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;

    // Cleared last, so the guard above catches any repeat call.
    this.target = null;
  }
}
