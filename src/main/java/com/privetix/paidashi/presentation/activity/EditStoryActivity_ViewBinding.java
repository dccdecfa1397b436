/*
 * Looks up each required view of EditStoryActivity by resource id and stores it in the activity's
 * fields. It attaches debouncing click listeners that call onToggleClick, rotateImgClick and
 * fullscreenImgClick. Those three views are also kept here so that unbind can detach their
 * listeners after nulling every bound field. unbind may run once: a second call throws because the
 * target is already cleared.
 */
package com.privetix.paidashi.presentation.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.paidashi.presentation.timeline.TimeSlider;
import com.privetix.smartpixel.R;

public class EditStoryActivity_ViewBinding<T extends EditStoryActivity> implements Unbinder {
  protected T target;

  private View playIconView;

  private View rotateImgView;

  private View fullscreenImgView;

  /**
   * Each required lookup throws if its id is missing from the layout; the description string names
   * the field in that error.
   */
  public EditStoryActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTimeSlider = finder.findRequiredViewAsType(source, R.id.timeSlider, "field 'mTimeSlider'", TimeSlider.class);
    target.boxMenu = finder.findRequiredView(source, R.id.boxMenu, "field 'boxMenu'");
    target.boxClipMedia = finder.findRequiredView(source, R.id.boxClipMedia, "field 'boxClipMedia'");
    target.boxSubtitle = finder.findRequiredView(source, R.id.boxSubtitle, "field 'boxSubtitle'");
    target.boxFilter = finder.findRequiredView(source, R.id.boxFilter, "field 'boxFilter'");
    target.boxMusic = finder.findRequiredView(source, R.id.boxMusic, "field 'boxMusic'");
    target.boxVoice = finder.findRequiredView(source, R.id.boxVoice, "field 'boxVoice'");
    target.currentTimeLabel = finder.findRequiredViewAsType(source, R.id.currentTimeLabel, "field 'currentTimeLabel'", TextView.class);
    target.mCurrenTimeView = finder.findRequiredViewAsType(source, R.id.currentTimeView, "field 'mCurrenTimeView'", TextView.class);
    target.mDurationView = finder.findRequiredViewAsType(source, R.id.durationView, "field 'mDurationView'", TextView.class);
    target.mTvSubVideoLength = finder.findRequiredViewAsType(source, R.id.tv_SubVideoLength, "field 'mTvSubVideoLength'", TextView.class);
    // The play icon is first found as a plain View, so the same object serves both the ImageView
    // cast and the click listener; rotate and fullscreen follow the same pattern.
    view = finder.findRequiredView(source, R.id.playIcon, "field 'mPlayIcon' and method 'onToggleClick'");
    target.mPlayIcon = finder.castView(view, R.id.playIcon, "field 'mPlayIcon'", ImageView.class);
    playIconView = view;
    // The debouncing listener suppresses rapid repeat clicks, so fast taps do not toggle playback
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToggleClick();
      }
    });
    target.mStage = finder.findRequiredViewAsType(source, R.id.fl_stage, "field 'mStage'", FrameLayout.class);
    target.mDesktop = finder.findRequiredViewAsType(source, R.id.destop, "field 'mDesktop'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.rotateImg, "field 'rotateImg' and method 'rotateImgClick'");
    target.rotateImg = finder.castView(view, R.id.rotateImg, "field 'rotateImg'", ImageView.class);
    rotateImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rotateImgClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fullscreenImg, "field 'fullscreenImg' and method 'fullscreenImgClick'");
    target.fullscreenImg = finder.castView(view, R.id.fullscreenImg, "field 'fullscreenImg'", ImageView.class);
    fullscreenImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fullscreenImgClick();
      }
    });
    target.topLeftBox = finder.findRequiredViewAsType(source, R.id.topLeftBox, "field 'topLeftBox'", LinearLayout.class);
    target.topRightBox = finder.findRequiredViewAsType(source, R.id.topRightBox, "field 'topRightBox'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTimeSlider = null;
    target.boxMenu = null;
    target.boxClipMedia = null;
    target.boxSubtitle = null;
    target.boxFilter = null;
    target.boxMusic = null;
    target.boxVoice = null;
    target.currentTimeLabel = null;
    target.mCurrenTimeView = null;
    target.mDurationView = null;
    target.mTvSubVideoLength = null;
    target.mPlayIcon = null;
    target.mStage = null;
    target.mDesktop = null;
    target.rotateImg = null;
    target.fullscreenImg = null;
    target.topLeftBox = null;
    target.topRightBox = null;

    // Listeners are detached through the saved views because the target's fields are already null
    // by this point.
    playIconView.setOnClickListener(null);
    playIconView = null;
    rotateImgView.setOnClickListener(null);
    rotateImgView = null;
    fullscreenImgView.setOnClickListener(null);
    fullscreenImgView = null;

    this.target = null;
  }
}
