/*
 * Looks up the activity's five view fields and wires click listeners on the publish button, the
 * protocol label and the new-album label to the matching activity methods, and unbind undoes both.
 * The three clickable views are kept in fields of their own so unbind can still detach their
 * listeners after the activity's fields are nulled; the two labels have no activity field at all.
 */
package com.privetix.paidashi.presentation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SelectAlbumActivity_ViewBinding<T extends SelectAlbumActivity> implements Unbinder {
  protected T target;

  private View btnPublishView;

  private View protocolLabelView;

  private View newAlbumLabelView;

  public SelectAlbumActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tipLabel = finder.findRequiredViewAsType(source, R.id.tipLabel, "field 'tipLabel'", TextView.class);
    target.ptrListView = finder.findRequiredViewAsType(source, R.id.ptrListView, "field 'ptrListView'", PullToRefreshListView.class);
    View view;
    // The publish button is both a field and a click target, so it is fetched once as a plain
    // View, cast for the field, and reused for the listener.
    view = finder.findRequiredView(source, R.id.btnPublish, "field 'btnPublish' and method 'onPublishClick'");
    target.btnPublish = finder.castView(view, R.id.btnPublish, "field 'btnPublish'", Button.class);
    btnPublishView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap runs
    // onPublishClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPublishClick();
      }
    });
    target.protocolCB = finder.findRequiredViewAsType(source, R.id.protocolCB, "field 'protocolCB'", CheckBox.class);
    target.noDataTiplabel = finder.findRequiredViewAsType(source, R.id.noDataTiplabel, "field 'noDataTiplabel'", TextView.class);
    view = finder.findRequiredView(source, R.id.protocolLabel, "method 'protocolLabelClick'");
    protocolLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.protocolLabelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.newAlbumLabel, "method 'newAlbumLabelClick'");
    newAlbumLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.newAlbumLabelClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      return;
    }
    target.tipLabel = null;
    target.ptrListView = null;
    target.btnPublish = null;
    target.protocolCB = null;
    target.noDataTiplabel = null;

    // Listeners are removed before the view references are dropped, so the views stop calling back
    // into the activity.
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;
    protocolLabelView.setOnClickListener(null);
    protocolLabelView = null;
    newAlbumLabelView.setOnClickListener(null);
    newAlbumLabelView = null;

    target = null;
  }
}
