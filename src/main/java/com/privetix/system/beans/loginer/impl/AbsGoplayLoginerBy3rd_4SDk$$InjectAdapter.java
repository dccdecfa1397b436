/*
 * Injects the two Context fields of AbsGoplayLoginerBy3rd_4SDk, which are told apart only by their
 * qualifier keys. attach requests an application-context binding, a package-context binding and
 * the AbsNetworkTask members binding. injectMembers then reads both contexts and hands the object
 * to the supertype injector, so this class's fields are set before the inherited ones.
 */
package com.privetix.system.beans.loginer.impl;

import android.content.Context;

import com.privetix.system.tools.networkTask.AbsNetworkTask;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * Dagger members injector for {@link AbsGoplayLoginerBy3rd_4SDk}.
 */
public final class AbsGoplayLoginerBy3rd_4SDk$$InjectAdapter extends Binding<AbsGoplayLoginerBy3rd_4SDk> implements MembersInjector<AbsGoplayLoginerBy3rd_4SDk> {
	private Binding<Context> applicationContext;
	private Binding<Context> packageContext;
	private Binding<AbsNetworkTask> supertype;
  
	public AbsGoplayLoginerBy3rd_4SDk$$InjectAdapter() {
		super(null, "members/com.privetix.system.beans.loginer.impl.AbsGoplayLoginerBy3rd_4SDk", false, AbsGoplayLoginerBy3rd_4SDk.class);
	}
  
	@SuppressWarnings("unchecked")
	@Override public void attach(Linker linker) {
		applicationContext = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", AbsGoplayLoginerBy3rd_4SDk.class, getClass().getClassLoader());
		// This key differs from the application-context key only in its qualifier annotation;
		// swapping the two keys would swap the injected contexts.
		packageContext = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierPackageContext$packageContext()/android.content.Context", AbsGoplayLoginerBy3rd_4SDk.class, getClass().getClassLoader());
		supertype = (Binding<AbsNetworkTask>) linker.requestBinding("members/com.privetix.system.tools.networkTask.AbsNetworkTask", AbsGoplayLoginerBy3rd_4SDk.class, getClass().getClassLoader(), false, true);
	}
	
	@Override public void injectMembers(AbsGoplayLoginerBy3rd_4SDk object) {
		object.applicationContext = applicationContext.get();
		object.packageContext = packageContext.get();
		supertype.injectMembers(object);
	}
}
