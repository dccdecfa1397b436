/*
 * Supplies DashboardActivity to Dagger's object graph. attach resolves the Account binding and
 * InjectingActivity's members binding. injectMembers sets the account and then lets the superclass
 * binding fill inherited fields, which is why attach must run first.
 */
package com.privetix.paidashi.presentation.activity;

import com.privetix.paidashi.domain.Account;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class DashboardActivity$$InjectAdapter
		extends Binding<DashboardActivity>
		implements MembersInjector<DashboardActivity>, Provider<DashboardActivity> {
	private Binding<Account> account;
	private Binding<InjectingActivity> superBinding;

	public DashboardActivity$$InjectAdapter() {
		super("com.privetix.paidashi.presentation.activity.DashboardActivity", "members/com.privetix.paidashi.presentation.activity.DashboardActivity", false, DashboardActivity.class);
	}

	@Override
	public void attach(Linker linker) {
		// Account is looked up by its type name, with DashboardActivity named as the requester for
		// error reporting.
		account = (Binding<Account>) linker.requestBinding("com.privetix.paidashi.domain.Account", DashboardActivity.class, getClass().getClassLoader());
		superBinding = (Binding<InjectingActivity>) linker.requestBinding("members/com.privetix.paidashi.presentation.activity.InjectingActivity", DashboardActivity.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public DashboardActivity get() {
		// Constructs through the no-argument constructor, so the returned activity always has its
		// account set.
		DashboardActivity result = new DashboardActivity();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(DashboardActivity object) {
		object.account = account.get();
		superBinding.injectMembers(object);
	}
}
