/*
 * Looks up the activity's list, title-bar, tip and import views, attaches click handlers for
 * select-all, import and cancel, and undoes all of this in unbind. Each click goes through a
 * debouncing listener that forwards to the matching activity method. The three clickable views are
 * kept in fields so unbind can remove their listeners; the cancel button has only a handler and no
 * activity field. unbind may run once; a second call throws because the target has been cleared.
 */
package com.privetix.paidashi.presentation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class ImportVideoActivity_ViewBinding<T extends ImportVideoActivity>
  implements Unbinder
{
  protected T target;
  private View selectAllView;
  private View importView;
  private View cancelView;

  public ImportVideoActivity_ViewBinding(final T target, Finder finder, Object source)
  {
    this.target = target;
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // One required lookup serves both the field and the click handler, so the description names
    // both uses.
    View view = finder.findRequiredView(source, R.id.titleBarSelectAllLabel, "field 'titleBarSelectAllLabel' and method 'titleBarSelectAllLabelClick'");
    target.titleBarSelectAllLabel = finder.castView(view, R.id.titleBarSelectAllLabel, "field 'titleBarSelectAllLabel'", TextView.class);
    this.selectAllView = view;
    // The debouncing listener drops clicks that arrive right after a handled one, so a double tap
    // does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.titleBarSelectAllLabelClick();
      }
    });
    target.titleBarProgressBar = finder.findRequiredViewAsType(source, R.id.titleBarProgressBar, "field 'titleBarProgressBar'", ProgressBar.class);
    target.noAssetTip = finder.findRequiredViewAsType(source, R.id.noAssetTip, "field 'noAssetTip'", TextView.class);
    View importButton = finder.findRequiredView(source, R.id.btnImport, "field 'btnImport' and method 'btnImportClick'");
    target.btnImport = finder.castView(importButton, R.id.btnImport, "field 'btnImport'", Button.class);
    this.importView = importButton;
    importButton.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.btnImportClick();
      }
    });
    View cancelButton = finder.findRequiredView(source, R.id.btnCancel, "method 'btnCancelClick'");
    this.cancelView = cancelButton;
    cancelButton.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.btnCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.titleBarSelectAllLabel = null;
    target.titleBarProgressBar = null;
    target.noAssetTip = null;
    target.btnImport = null;

    // Removing the listeners drops the views' references to handlers that reach the activity.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    importView.setOnClickListener(null);
    importView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
