/*
 * Fills the injected context field of AbsTestLoginerBy3rd. attach looks up the qualified
 * application-context binding and the AbsNetworkTask members binding. injectMembers assigns the
 * context and then delegates to the supertype injector. Calling injectMembers before attach would
 * dereference null bindings.
 */
package com.privetix.system.beans.loginer.impl;

import android.content.Context;

import com.privetix.system.tools.networkTask.AbsNetworkTask;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * Dagger members injector for {@link AbsTestLoginerBy3rd}.
 */
public final class AbsTestLoginerBy3rd$$InjectAdapter extends Binding<AbsTestLoginerBy3rd> implements MembersInjector<AbsTestLoginerBy3rd> {
	private Binding<Context> context;
	private Binding<AbsNetworkTask> supertype;
  
	public AbsTestLoginerBy3rd$$InjectAdapter() {
		super(null, "members/com.privetix.system.beans.loginer.impl.AbsTestLoginerBy3rd", false, AbsTestLoginerBy3rd.class);
	}
  
	@SuppressWarnings("unchecked")
	@Override public void attach(Linker linker) {
		context = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", AbsTestLoginerBy3rd.class, getClass().getClassLoader());
		supertype = (Binding<AbsNetworkTask>) linker.requestBinding("members/com.privetix.system.tools.networkTask.AbsNetworkTask", AbsTestLoginerBy3rd.class, getClass().getClassLoader(), false, true);
	}
	
	@Override public void injectMembers(AbsTestLoginerBy3rd object) {
		object.context = context.get();
		supertype.injectMembers(object);
	}
}
