/*
 * Butter Knife entry point for ShareActivity: bind returns a ShareActivity_ViewBinding, which
 * finds the views and wires clicks, and whose unbind releases them.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareActivity_ViewBinder implements ViewBinder<ShareActivity>
{

	@Override
	public Unbinder bind(final Finder finder, final ShareActivity target, Object source)
	{
		return new ShareActivity_ViewBinding<>(target, finder, source);
	}

}
