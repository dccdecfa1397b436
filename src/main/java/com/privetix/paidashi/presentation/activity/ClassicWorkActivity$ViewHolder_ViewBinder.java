/*
 * Creates the ClassicWorkActivity.ViewHolder binding for a given target and view source, returning
 * it as an Unbinder for later release.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassicWorkActivity$ViewHolder_ViewBinder implements ViewBinder<ClassicWorkActivity.ViewHolder> {
	@Override
	public Unbinder bind(Finder finder, ClassicWorkActivity.ViewHolder target, Object viewSource) {
		return new ClassicWorkActivity$ViewHolder_ViewBinding<>(target, finder, viewSource);
	}
}
