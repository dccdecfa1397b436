/*
 * Binds WebViewActivity's annotated view fields and the close button's click handler by id from
 * the source, and clears them again on unbind. The constructor looks up each required view,
 * failing if one is missing. unbind nulls the fields, removes the click listener and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.privetix.paidashi.presentation.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.paidashi.presentation.titlebar.TitleBar;
import com.privetix.smartpixel.R;
import com.privetix.system.beans.webview.IWebView;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  private View closeView;

  public WebViewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.mWebView = finder.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", IWebView.class);
    target.contentBox = finder.findRequiredViewAsType(source, R.id.contentBox, "field 'contentBox'", ViewGroup.class);
    target.rootV = finder.findRequiredViewAsType(source, R.id.root, "field 'rootV'", ViewGroup.class);
    target.networkLoadError = finder.findRequiredViewAsType(source, R.id.networkLoadError, "field 'networkLoadError'", TextView.class);
    target.loadingView = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");

    // Kept in a field so unbind can detach its listener; the debouncing listener ignores rapid
    // repeat taps before calling closeEditVideo.
    closeView = finder.findRequiredView(source, R.id.edit_video_close, "method 'closeEditVideo'");
    ((View) closeView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeEditVideo();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.mWebView = null;
    target.contentBox = null;
    target.rootV = null;
    target.networkLoadError = null;
    target.loadingView = null;

    ((View) closeView).setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
