/*
 * Creates the ClassicWorkActivity binding for a given target and view source and returns it as an
 * Unbinder.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassicWorkActivity_ViewBinder implements ViewBinder<ClassicWorkActivity> {
	@Override
	public Unbinder bind(Finder finder, ClassicWorkActivity target, Object viewSource) {
		return new ClassicWorkActivity_ViewBinding<>(target, finder, viewSource);
	}
}
