/*
 * Connects the views of a share panel to a ShareView. The constructor looks up each view by
 * resource id in the given source, stores it in a target field or in a four-element list, and
 * attaches click listeners that forward to the target's handler methods. unbind reverses this
 * work. The Finder decides how the source is searched. The constructor must run before unbind, and
 * unbind may run only once.
 */
package com.privetix.paidashi.presentation.component;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.privetix.smartpixel.R;

/**
 * Holds the target and every view that received a listener, because unbind needs those same view
 * references to detach the listeners after the target's fields are cleared.
 */
public class ShareView_ViewBinding<T extends ShareView> implements Unbinder {
  protected T target;

  /**
   * Each of these fields keeps one clickable view only so that unbind can later remove its
   * listener.
   */
  private View shareButton;
  private View facebookIconView;
  private View facebookBindView;
  private View facebookCbView;
  private View facebookRetryView;
  private View twitterIconView;
  private View twitterBindView;
  private View twitterCbView;
  private View twitterRetryView;
  private View youtubeIconView;
  private View youtubeBindView;
  private View youtubeCbView;
  private View youtubeRetryView;
  private View facebookUnbindView;
  private View twitterUnbindView;
  private View youtubeUnbindView;
  private View copyVideoUrlView;

  /**
   * Every lookup here is required. The Finder throws if an id is absent from the source or if a
   * typed lookup finds the wrong view class. The quoted string names the field or method in that
   * failure message.
   */
  public ShareView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One view is both the mBtnShare field and the trigger for onClickShare, so it is looked up
    // once and that single reference is cast, stored and given the listener.
    view = finder.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onClickShare'");
    target.mBtnShare = finder.castView(view, R.id.btn_share, "field 'mBtnShare'", Button.class);
    shareButton = view;
    // DebouncingOnClickListener drops any click that arrives before the main thread has finished
    // with an earlier debounced click, even one on another view, so a fast double tap calls
    // onClickShare once.
    shareButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare();
      }
    });
    // This view is bound by type only and gets no listener, so unbind just clears the field.
    target.sharePlatformLayout = finder.findRequiredViewAsType(source, R.id.share_platform_layout, "field 'sharePlatformLayout'", ShareLayout.class);
    // The icon and the bind view of a platform both call the same handler, so tapping either one
    // behaves the same. The same pairing repeats below for Twitter and YouTube.
    view = finder.findRequiredView(source, R.id.share_facebook_icon, "method 'onClickFacebookIcon'");
    facebookIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFacebookIcon();
      }
    });
    view = finder.findRequiredView(source, R.id.share_facebook_bind, "method 'onClickFacebookIcon'");
    facebookBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFacebookIcon();
      }
    });
    // The check box click is forwarded with no arguments, so the handler must read the checked
    // state from the view itself.
    view = finder.findRequiredView(source, R.id.share_facebook_cb, "method 'onClickFacebookCB'");
    facebookCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFacebookCB();
      }
    });
    view = finder.findRequiredView(source, R.id.share_facebook_retry, "method 'onClickFacebookRetry'");
    facebookRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFacebookRetry();
      }
    });
    view = finder.findRequiredView(source, R.id.share_twitter_icon, "method 'onClickTwitterIcon'");
    twitterIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTwitterIcon();
      }
    });
    view = finder.findRequiredView(source, R.id.share_twitter_bind, "method 'onClickTwitterIcon'");
    twitterBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTwitterIcon();
      }
    });
    view = finder.findRequiredView(source, R.id.share_twitter_cb, "method 'onClickTwitterCB'");
    twitterCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTwitterCB();
      }
    });
    view = finder.findRequiredView(source, R.id.share_twitter_retry, "method 'onClickTwitterRetry'");
    twitterRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTwitterRetry();
      }
    });
    view = finder.findRequiredView(source, R.id.share_youtube_icon, "method 'onClickYoutubeIcon'");
    youtubeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickYoutubeIcon();
      }
    });
    view = finder.findRequiredView(source, R.id.share_youtube_bind, "method 'onClickYoutubeIcon'");
    youtubeBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickYoutubeIcon();
      }
    });
    view = finder.findRequiredView(source, R.id.share_youtube_cb, "method 'onClickYoutubeCB'");
    youtubeCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickYoutubeCB();
      }
    });
    view = finder.findRequiredView(source, R.id.share_youtube_retry, "method 'onClickYoutubeRetry'");
    youtubeRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickYoutubeRetry();
      }
    });
    // The unbind views also sit in tvPlatformUnboundState for display. These fields keep them only
    // so their listeners can be removed.
    view = finder.findRequiredView(source, R.id.share_facebook_unbind, "method 'onClickFacebookUnbind'");
    facebookUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFacebookUnbind();
      }
    });
    view = finder.findRequiredView(source, R.id.share_twitter_unbind, "method 'onClickTwittterIUnbind'");
    twitterUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTwittterIUnbind();
      }
    });
    view = finder.findRequiredView(source, R.id.share_youtube_unbind, "method 'onClickYoutubeIUnbind'");
    youtubeUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickYoutubeIUnbind();
      }
    });
    // The copy-link view has no field on the target and is not in any platform list; only its
    // click handler is bound.
    view = finder.findRequiredView(source, R.id.tv_CopyVideoUrl, "method 'onClickCopyVideoUrl'");
    copyVideoUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCopyVideoUrl();
      }
    });

    // Every list below holds four views in the same platform order: Facebook, Google, Twitter,
    // YouTube. One index therefore picks the same platform in each list; for example, index 2
    // gives the Twitter icon, state texts, check box, bind text and retry button. The Google views
    // appear only in these lists and get no click listener.
    target.ivPlatform = Utils.listOf(
        finder.findRequiredViewAsType(source, R.id.share_facebook_icon, "field 'ivPlatform'", ImageView.class),
        finder.findRequiredViewAsType(source, R.id.share_google_icon, "field 'ivPlatform'", ImageView.class),
        finder.findRequiredViewAsType(source, R.id.share_twitter_icon, "field 'ivPlatform'", ImageView.class),
        finder.findRequiredViewAsType(source, R.id.share_youtube_icon, "field 'ivPlatform'", ImageView.class));
    target.tvPlatformBoundState = Utils.listOf(
        finder.findRequiredViewAsType(source, R.id.share_facebook_state, "field 'tvPlatformBoundState'", TextView.class),
        finder.findRequiredViewAsType(source, R.id.share_google_state, "field 'tvPlatformBoundState'", TextView.class),
        finder.findRequiredViewAsType(source, R.id.share_twitter_state, "field 'tvPlatformBoundState'", TextView.class),
        finder.findRequiredViewAsType(source, R.id.share_youtube_state, "field 'tvPlatformBoundState'", TextView.class));
    // The unbind views that received listeners above are looked up again here as TextView. Both
    // lookups point at the same view objects in the source.
    target.tvPlatformUnboundState = Utils.listOf(
        finder.findRequiredViewAsType(source, R.id.share_facebook_unbind, "field 'tvPlatformUnboundState'", TextView.class),
        finder.findRequiredViewAsType(source, R.id.share_google_unbind, "field 'tvPlatformUnboundState'", TextView.class),
        finder.findRequiredViewAsType(source, R.id.share_twitter_unbind, "field 'tvPlatformUnboundState'", TextView.class),
        finder.findRequiredViewAsType(source, R.id.share_youtube_unbind, "field 'tvPlatformUnboundState'", TextView.class));
    target.tvPlatformShareState = Utils.listOf(
        finder.findRequiredViewAsType(source, R.id.share_facebook_state_share, "field 'tvPlatformShareState'", TextView.class),
        finder.findRequiredViewAsType(source, R.id.share_google_state_share, "field 'tvPlatformShareState'", TextView.class),
        finder.findRequiredViewAsType(source, R.id.share_twitter_state_share, "field 'tvPlatformShareState'", TextView.class),
        finder.findRequiredViewAsType(source, R.id.share_youtube_state_share, "field 'tvPlatformShareState'", TextView.class));
    target.cbPlatfrom = Utils.listOf(
        finder.findRequiredViewAsType(source, R.id.share_facebook_cb, "field 'cbPlatfrom'", CheckBox.class),
        finder.findRequiredViewAsType(source, R.id.share_google_cb, "field 'cbPlatfrom'", CheckBox.class),
        finder.findRequiredViewAsType(source, R.id.share_twitter_cb, "field 'cbPlatfrom'", CheckBox.class),
        finder.findRequiredViewAsType(source, R.id.share_youtube_cb, "field 'cbPlatfrom'", CheckBox.class));
    target.bindPlatfrom = Utils.listOf(
        finder.findRequiredViewAsType(source, R.id.share_facebook_bind, "field 'bindPlatfrom'", TextView.class),
        finder.findRequiredViewAsType(source, R.id.share_google_bind, "field 'bindPlatfrom'", TextView.class),
        finder.findRequiredViewAsType(source, R.id.share_twitter_bind, "field 'bindPlatfrom'", TextView.class),
        finder.findRequiredViewAsType(source, R.id.share_youtube_bind, "field 'bindPlatfrom'", TextView.class));
    // The retry buttons are typed as Button here, while the listener fields above hold the same
    // objects as plain View.
    target.mBtnRetry = Utils.listOf(
        finder.findRequiredViewAsType(source, R.id.share_facebook_retry, "field 'mBtnRetry'", Button.class),
        finder.findRequiredViewAsType(source, R.id.share_google_retry, "field 'mBtnRetry'", Button.class),
        finder.findRequiredViewAsType(source, R.id.share_twitter_retry, "field 'mBtnRetry'", Button.class),
        finder.findRequiredViewAsType(source, R.id.share_youtube_retry, "field 'mBtnRetry'", Button.class));
  }

  /**
   * Drops the target's references to the bound views and detaches every listener added in the
   * constructor, so those views no longer call into the target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so a cleared binding cannot be used
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's fields are cleared first. The listener views are still reachable afterwards
    // through this object's own fields, which were stored separately.
    target.mBtnShare = null;
    target.sharePlatformLayout = null;
    target.ivPlatform = null;
    target.tvPlatformBoundState = null;
    target.tvPlatformUnboundState = null;
    target.tvPlatformShareState = null;
    target.cbPlatfrom = null;
    target.bindPlatfrom = null;
    target.mBtnRetry = null;

    // Each listener is removed before its field is cleared, because once the reference is null
    // this class can no longer reach the view.
    shareButton.setOnClickListener(null);
    shareButton = null;
    facebookIconView.setOnClickListener(null);
    facebookIconView = null;
    facebookBindView.setOnClickListener(null);
    facebookBindView = null;
    facebookCbView.setOnClickListener(null);
    facebookCbView = null;
    facebookRetryView.setOnClickListener(null);
    facebookRetryView = null;
    twitterIconView.setOnClickListener(null);
    twitterIconView = null;
    twitterBindView.setOnClickListener(null);
    twitterBindView = null;
    twitterCbView.setOnClickListener(null);
    twitterCbView = null;
    twitterRetryView.setOnClickListener(null);
    twitterRetryView = null;
    youtubeIconView.setOnClickListener(null);
    youtubeIconView = null;
    youtubeBindView.setOnClickListener(null);
    youtubeBindView = null;
    youtubeCbView.setOnClickListener(null);
    youtubeCbView = null;
    youtubeRetryView.setOnClickListener(null);
    youtubeRetryView = null;
    facebookUnbindView.setOnClickListener(null);
    facebookUnbindView = null;
    twitterUnbindView.setOnClickListener(null);
    twitterUnbindView = null;
    youtubeUnbindView.setOnClickListener(null);
    youtubeUnbindView = null;
    copyVideoUrlView.setOnClickListener(null);
    copyVideoUrlView = null;

    // Clearing target last marks the binding as used, which is the condition the check at the top
    // of unbind tests.
    this.target = null;
  }
}
