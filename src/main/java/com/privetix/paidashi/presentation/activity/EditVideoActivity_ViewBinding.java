/*
 * Binds the edit-video screen's views into fields of an EditVideoActivity, wires its click
 * handlers to target methods, and undoes both on unbind. The constructor looks up each required
 * view by id from source through the Finder, stores it on the target, and keeps its own reference
 * to every clickable view. Four views (delImg, fullscreenImg, btnPublish, protocolLabel) get a
 * click handler but no target field. unbind may run only once after construction; it clears the
 * target fields, detaches the listeners and drops the target.
 */
package com.privetix.paidashi.presentation.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.paidashi.presentation.component.TagsView;
import com.privetix.paidashi.presentation.timeline.SimpleTimeline;
import com.privetix.smartpixel.R;

public class EditVideoActivity_ViewBinding<T extends EditVideoActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * These View references exist only so unbind can remove their click listeners; each pairs with
   * one handler method on the target.
   */
  private View sayMoreLabelView;

  private View videoCatogoryLabelView;

  private View imgTogglePlayView;

  private View rotateImgView;

  private View delImgView;

  private View fullscreenImgView;

  private View btnPublishView;

  private View protocolLabelView;

  /**
   * The first required view that is missing or of the wrong type throws, and later fields stay
   * unset. The description strings name the field and method so that error says which binding
   * failed.
   */
  public EditVideoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.playerBox = finder.findRequiredViewAsType(source, R.id.playerBox, "field 'playerBox'", FrameLayout.class);
    // sayMoreLabel is both a field and a click target, so it is found once as a plain View, cast
    // to TextView for the field, and the same View is kept for unbind.
    view = finder.findRequiredView(source, R.id.sayMoreLabel, "field 'sayMoreLabel' and method 'sayMoreLabelClick'");
    target.sayMoreLabel = finder.castView(view, R.id.sayMoreLabel, "field 'sayMoreLabel'", TextView.class);
    sayMoreLabelView = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until the main
    // thread has handled the pending one, so a quick double tap calls sayMoreLabelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sayMoreLabelClick();
      }
    });
    // summaryBox is bound as a plain View, with no cast.
    target.summaryBox = finder.findRequiredView(source, R.id.summaryBox, "field 'summaryBox'");
    target.protocolCB = finder.findRequiredViewAsType(source, R.id.protocolCB, "field 'protocolCB'", CheckBox.class);
    target.selectedDurationLabel = finder.findRequiredViewAsType(source, R.id.selectedDurationLabel, "field 'selectedDurationLabel'", TextView.class);
    target.timeline = finder.findRequiredViewAsType(source, R.id.timeline, "field 'timeline'", SimpleTimeline.class);
    target.videoTitleLabel = finder.findRequiredViewAsType(source, R.id.videoTitleLabel, "field 'videoTitleLabel'", EditText.class);
    view = finder.findRequiredView(source, R.id.videoCatogoryLabel, "field 'videoCatogoryLabel' and method 'videoCatogoryLabelClick'");
    target.videoCatogoryLabel = finder.castView(view, R.id.videoCatogoryLabel, "field 'videoCatogoryLabel'", TextView.class);
    videoCatogoryLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.videoCatogoryLabelClick();
      }
    });
    target.videoSummaryLabel = finder.findRequiredViewAsType(source, R.id.videoSummaryLabel, "field 'videoSummaryLabel'", EditText.class);
    target.playerControlView = finder.findRequiredViewAsType(source, R.id.playerControlView, "field 'playerControlView'", FrameLayout.class);
    target.flState = finder.findRequiredViewAsType(source, R.id.flState, "field 'flState'", FrameLayout.class);
    target.pbLoading = finder.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.imgTogglePlay, "field 'imgTogglePlay' and method 'onToggleClick'");
    target.imgTogglePlay = finder.castView(view, R.id.imgTogglePlay, "field 'imgTogglePlay'", ImageView.class);
    imgTogglePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToggleClick();
      }
    });
    target.llProgressBar = finder.findRequiredViewAsType(source, R.id.llProgressBar, "field 'llProgressBar'", LinearLayout.class);
    // The layout id is tag_view while the field is tagView; the description string uses the field
    // name.
    target.tagView = finder.findRequiredViewAsType(source, R.id.tag_view, "field 'tagView'", TagsView.class);
    view = finder.findRequiredView(source, R.id.rotateImg, "field 'rotateImg' and method 'rotateImgClick'");
    target.rotateImg = finder.castView(view, R.id.rotateImg, "field 'rotateImg'", ImageView.class);
    rotateImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rotateImgClick();
      }
    });
    // From here on the views have no target field; only the listener binds them, so each View is
    // stored for unbind.
    view = finder.findRequiredView(source, R.id.delImg, "method 'onDelClick'");
    delImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fullscreenImg, "method 'fullscreenImgClick'");
    fullscreenImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fullscreenImgClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnPublish, "method 'onPublishClick'");
    btnPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPublishClick();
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
    // A second unbind throws here, because the first call nulls this.target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the activity holds no view references after unbinding.
    target.playerBox = null;
    target.sayMoreLabel = null;
    target.summaryBox = null;
    target.protocolCB = null;
    target.selectedDurationLabel = null;
    target.timeline = null;
    target.videoTitleLabel = null;
    target.videoCatogoryLabel = null;
    target.videoSummaryLabel = null;
    target.playerControlView = null;
    target.flState = null;
    target.pbLoading = null;
    target.imgTogglePlay = null;
    target.llProgressBar = null;
    target.tagView = null;
    target.rotateImg = null;

    // Each anonymous listener captures target, so it is removed from its view before the reference
    // is dropped; otherwise the view would keep the activity reachable.
    sayMoreLabelView.setOnClickListener(null);
    sayMoreLabelView = null;
    videoCatogoryLabelView.setOnClickListener(null);
    videoCatogoryLabelView = null;
    imgTogglePlayView.setOnClickListener(null);
    imgTogglePlayView = null;
    rotateImgView.setOnClickListener(null);
    rotateImgView = null;
    delImgView.setOnClickListener(null);
    delImgView = null;
    fullscreenImgView.setOnClickListener(null);
    fullscreenImgView = null;
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;
    protocolLabelView.setOnClickListener(null);
    protocolLabelView = null;

    this.target = null;
  }
}
