/*
 * Binds the single grid view of ClassicWorkActivity from the layout and clears it again on unbind.
 * The grid is required, and a repeat unbind throws.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class ClassicWorkActivity_ViewBinding<T extends ClassicWorkActivity> implements Unbinder {
	protected T target;

	public ClassicWorkActivity_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		// Fails construction if the layout has no gridView or it is not a
		// GridViewWithHeaderAndFooter.
		target.gridView = finder.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridViewWithHeaderAndFooter.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.gridView = null;

		this.target = null;
	}
}
