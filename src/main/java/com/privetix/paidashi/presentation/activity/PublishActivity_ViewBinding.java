/*
 * Finds each view PublishActivity needs from the source through Finder, stores it in the
 * activity's fields and attaches click listeners that call the activity's handler methods. Views
 * that only carry a click are kept in fields of this binding so unbind can detach their listeners.
 * unbind reverses the work by nulling the activity's fields and the kept views. It may run only
 * once, since it also clears the target.
 */
package com.privetix.paidashi.presentation.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.paidashi.presentation.component.ShareView;
import com.privetix.smartpixel.R;

public class PublishActivity_ViewBinding<T extends PublishActivity> implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, and that is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View goSettingView;

  private View delImgView;

  private View closeEditVideoView;

  private View playWorLabelView;

  private View retryLabelView;

  private View cancelLabelView;

  public PublishActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails if the id is missing from the source, and the quoted text names
    // the field in the error. The typed lookups also check the view's class.
    target.publishTipLabel = finder.findRequiredViewAsType(source, R.id.publishTipLabel, "field 'publishTipLabel'", TextView.class);
    target.runningBox = finder.findRequiredViewAsType(source, R.id.runningBox, "field 'runningBox'", ViewGroup.class);
    target.successBox = finder.findRequiredViewAsType(source, R.id.successBox, "field 'successBox'", ViewGroup.class);
    target.failBox = finder.findRequiredViewAsType(source, R.id.failBox, "field 'failBox'", ViewGroup.class);
    target.failBoxText = finder.findRequiredViewAsType(source, R.id.faildText, "field 'failBoxText'", TextView.class);
    target.failBoxTextMsg = finder.findRequiredViewAsType(source, R.id.faildTextMsg, "field 'failBoxTextMsg'", TextView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressBarText = finder.findRequiredViewAsType(source, R.id.progressBarText, "field 'progressBarText'", TextView.class);
    target.stateLabel = finder.findRequiredViewAsType(source, R.id.stateLabel, "field 'stateLabel'", TextView.class);
    target.shareView = finder.findRequiredViewAsType(source, R.id.shareView, "field 'shareView'", ShareView.class);
    // shilianBox is bound as a plain View, so no type check is made.
    target.shilianBox = finder.findRequiredView(source, R.id.shilianBox, "field 'shilianBox'");
    target.shilianTitle = finder.findRequiredViewAsType(source, R.id.shilianTitle, "field 'shilianTitle'", TextView.class);
    target.shilianDetail = finder.findRequiredViewAsType(source, R.id.shilianDetail, "field 'shilianDetail'", TextView.class);
    View view;
    // The settings link is both a field and a click target, so it is found once, cast for the
    // field and kept for unbind.
    view = finder.findRequiredView(source, R.id.tvGoSetting, "field 'goSettingTV' and method 'onTvGoSettingClick'");
    target.goSettingTV = finder.castView(view, R.id.tvGoSetting, "field 'goSettingTV'", TextView.class);
    goSettingView = view;
    // DebouncingOnClickListener drops a second click that comes before the first has finished
    // being handled.
    goSettingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onTvGoSettingClick();
      }
    });
    // Views used only for clicks get no field on the activity.
    view = finder.findRequiredView(source, R.id.delImg, "method 'delImgClick'");
    delImgView = view;
    delImgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.delImgClick();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_video_close, "method 'closeEditVideo'");
    closeEditVideoView = view;
    closeEditVideoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.closeEditVideo();
      }
    });
    view = finder.findRequiredView(source, R.id.playWorLabel, "method 'playWorLabelClick'");
    playWorLabelView = view;
    playWorLabelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.playWorLabelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.retryLabel, "method 'retryLabelClick'");
    retryLabelView = view;
    retryLabelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.retryLabelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cancelLabel, "method 'cancelLabelClick'");
    cancelLabelView = view;
    cancelLabelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.cancelLabelClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.publishTipLabel = null;
    target.runningBox = null;
    target.successBox = null;
    target.failBox = null;
    target.failBoxText = null;
    target.failBoxTextMsg = null;
    target.progressBar = null;
    target.progressBarText = null;
    target.stateLabel = null;
    target.shareView = null;
    target.shilianBox = null;
    target.shilianTitle = null;
    target.shilianDetail = null;
    target.goSettingTV = null;

    // The listeners are removed so these views no longer call back into the activity.
    goSettingView.setOnClickListener(null);
    goSettingView = null;
    delImgView.setOnClickListener(null);
    delImgView = null;
    closeEditVideoView.setOnClickListener(null);
    closeEditVideoView = null;
    playWorLabelView.setOnClickListener(null);
    playWorLabelView = null;
    retryLabelView.setOnClickListener(null);
    retryLabelView = null;
    cancelLabelView.setOnClickListener(null);
    cancelLabelView = null;

    this.target = null;
  }
}
