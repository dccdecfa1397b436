/*
 * Butter Knife entry point for SettingActivity: bind returns a SettingActivity_ViewBinding that
 * finds the views and wires clicks, and whose unbind releases them.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingActivity_ViewBinder implements ViewBinder<SettingActivity>
{

	@Override
	public Unbinder bind(final Finder finder, final SettingActivity target, Object source)
	{
		return new SettingActivity_ViewBinding<>(target, finder, source);
	}

}
