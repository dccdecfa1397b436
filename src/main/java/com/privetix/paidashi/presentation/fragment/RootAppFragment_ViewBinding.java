/*
 * Wires RootAppFragment's ButterKnife fields and click handlers to views found in the given
 * source, and undoes this in unbind. The constructor looks up the close view, the icon, two labels
 * and the open button. It then attaches debouncing listeners that call onOpenClick and
 * onNav2NormalRootClick. unbind clears the fields, the listeners and finally target, so a second
 * unbind throws IllegalStateException.
 */
package com.privetix.paidashi.presentation.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.paidashi.presentation.component.RootCloseView;
import com.privetix.smartpixel.R;

public class RootAppFragment_ViewBinding<T extends RootAppFragment> implements Unbinder {
  protected T target;

  private View btnOpenView;

  private View navNormalView;

  public RootAppFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.rootCloseView = finder.findRequiredViewAsType(source, R.id.btnRootClose, "field 'rootCloseView'", RootCloseView.class);
    target.rootToolIcon = finder.findRequiredViewAsType(source, R.id.rootToolIcon, "field 'rootToolIcon'", ImageView.class);
    target.rootToolLabel = finder.findRequiredViewAsType(source, R.id.rootToolLabel, "field 'rootToolLabel'", TextView.class);
    target.infoLabel = finder.findRequiredViewAsType(source, R.id.infoLabel, "field 'infoLabel'", TextView.class);
    view = finder.findRequiredView(source, R.id.btnOpen, "field 'btnOpen' and method 'onOpenClick'");
    target.btnOpen = finder.castView(view, R.id.btnOpen, "field 'btnOpen'", TextView.class);
    // Kept so that unbind can remove the listener after the fragment's field has been nulled.
    btnOpenView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not launch the
    // tool twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenClick();
      }
    });

    // Only the click handler needs this view, so no fragment field is set for it.
    view = finder.findRequiredView(source, R.id.tvNav2NormalRoot, "method 'onNav2NormalRootClick'");
    navNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNav2NormalRootClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootCloseView = null;
    target.rootToolIcon = null;
    target.rootToolLabel = null;
    target.infoLabel = null;
    target.btnOpen = null;

    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
    navNormalView.setOnClickListener(null);
    navNormalView = null;

    this.target = null;
  }
}
