/*
 * Binds ImportPhotoActivity's views and click handlers by id and clears them again on unbind. The
 * constructor fills the activity's view fields and wires the select-all label, the import button
 * and the cancel button to their click methods through debouncing listeners. Each clicked view is
 * kept in a field so that unbind can remove its listener before dropping it.
 */
package com.privetix.paidashi.presentation.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class ImportPhotoActivity_ViewBinding<T extends ImportPhotoActivity> implements Unbinder {
  protected T target;

  private View selectAllLabelView;

  private View btnImportView;

  private View btnCancelView;

  public ImportPhotoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.gridView = finder.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    // findRequiredView followed by castView is used because this view needs both a typed field and
    // a click listener; the description names the field and the method for the error message.
    view = finder.findRequiredView(source, R.id.titleBarSelectAllLabel, "field 'titleBarSelectAllLabel' and method 'titleBarSelectAllLabelClick'");
    target.titleBarSelectAllLabel = finder.castView(view, R.id.titleBarSelectAllLabel, "field 'titleBarSelectAllLabel'", TextView.class);
    selectAllLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.titleBarSelectAllLabelClick();
      }
    });
    target.titleBarProgressBar = finder.findRequiredViewAsType(source, R.id.titleBarProgressBar, "field 'titleBarProgressBar'", ProgressBar.class);
    target.noAssetTip = finder.findRequiredViewAsType(source, R.id.noAssetTip, "field 'noAssetTip'", TextView.class);
    view = finder.findRequiredView(source, R.id.btnImport, "field 'btnImport' and method 'btnImportClick'");
    target.btnImport = view;
    btnImportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnImportClick();
      }
    });
    // The cancel button has no field on the activity, so btnCancelView is the only reference kept
    // for unbinding.
    view = finder.findRequiredView(source, R.id.btnCancel, "method 'btnCancelClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;
    target.titleBarSelectAllLabel = null;
    target.titleBarProgressBar = null;
    target.noAssetTip = null;
    target.btnImport = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    selectAllLabelView.setOnClickListener(null);
    selectAllLabelView = null;
    btnImportView.setOnClickListener(null);
    btnImportView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    this.target = null;
  }
}
