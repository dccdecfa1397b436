/*
 * Finds the five widgets of one classic-work grid row and stores them in the row's ViewHolder.
 * unbind clears them and marks the binding spent.
 */
package com.privetix.paidashi.presentation.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class ClassicWorkActivity$ViewHolder_ViewBinding<T extends ClassicWorkActivity.ViewHolder> implements Unbinder {
	protected T target;

	/**
	 * All five ids are required; a row layout missing any of them, or holding the wrong widget
	 * type, makes construction fail.
	 */
	public ClassicWorkActivity$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.workTitleLabel = finder.findRequiredViewAsType(source, R.id.workTitleLabel, "field 'workTitleLabel'", TextView.class);
		target.workThumb = finder.findRequiredViewAsType(source, R.id.workThumb, "field 'workThumb'", ImageView.class);
		target.clickLabel = finder.findRequiredViewAsType(source, R.id.clickLabel, "field 'clickLabel'", TextView.class);
		target.workDetailLabel = finder.findRequiredViewAsType(source, R.id.workDetailLabel, "field 'workDetailLabel'", TextView.class);
		target.userThumb = finder.findRequiredViewAsType(source, R.id.userThumb, "field 'userThumb'", ImageView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.workTitleLabel = null;
		target.workThumb = null;
		target.clickLabel = null;
		target.workDetailLabel = null;
		target.userThumb = null;

		this.target = null;
	}
}
