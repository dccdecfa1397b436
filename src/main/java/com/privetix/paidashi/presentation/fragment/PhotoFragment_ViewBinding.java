/*
 * Binds the photo fragment's list, labels, import box and buttons through Butter Knife. The
 * constructor finds each view by id in the source and stores six of them on the fragment. It also
 * attaches debounced click listeners for delete, publish, import and album, each calling the
 * matching fragment method. The clickable views are kept here as well, so that unbind can detach
 * their listeners and null the fragment fields; unbind throws if it is called again after that.
 */
package com.privetix.paidashi.presentation.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class PhotoFragment_ViewBinding<T extends PhotoFragment> implements Unbinder {
  protected T target;

  /**
   * Views with listeners are kept only for unbind. The delete and publish buttons are also fields
   * on the fragment; the import photo box and the album button are not.
   */
  private View viewBtnDelete;

  private View viewBtnPublish;

  private View viewImportPhotoBox;

  private View viewBtnMyAlbum;

  public PhotoFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.numLabel = finder.findRequiredViewAsType(source, R.id.numLabel, "field 'numLabel'", TextView.class);
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onDeleteClick'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnPublish, "field 'btnPublish' and method 'onPublishClick'");
    target.btnPublish = finder.castView(view, R.id.btnPublish, "field 'btnPublish'", Button.class);
    viewBtnPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPublishClick();
      }
    });
    // The import box is stored as a plain View with no cast, unlike the typed lookups around it.
    target.importBox = finder.findRequiredView(source, R.id.importBox, "field 'importBox'");
    target.noDataTiplabel = finder.findRequiredViewAsType(source, R.id.noDataTiplabel, "field 'noDataTiplabel'", TextView.class);
    // importPhotoBox and btnMyAlbum have click methods but no fragment field, so no cast happens
    // for them.
    view = finder.findRequiredView(source, R.id.importPhotoBox, "method 'importPhotoBoxClick'");
    viewImportPhotoBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.importPhotoBoxClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnMyAlbum, "method 'btnMyAlbumClick'");
    viewBtnMyAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnMyAlbumClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference the listener views that
    // the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.numLabel = null;
    target.btnDelete = null;
    target.btnPublish = null;
    target.importBox = null;
    target.noDataTiplabel = null;

    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewBtnPublish.setOnClickListener(null);
    viewBtnPublish = null;
    viewImportPhotoBox.setOnClickListener(null);
    viewImportPhotoBox = null;
    viewBtnMyAlbum.setOnClickListener(null);
    viewBtnMyAlbum = null;

    this.target = null;
  }
}
