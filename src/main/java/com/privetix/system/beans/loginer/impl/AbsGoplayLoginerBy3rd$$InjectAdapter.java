/*
 * Fills the injected context field of AbsGoplayLoginerBy3rd. attach resolves the qualified
 * application-context binding and the AbsNetworkTask members binding. injectMembers then sets the
 * field and passes the object to the supertype injector. attach must run before injectMembers,
 * because both bindings are null until then.
 */
package com.privetix.system.beans.loginer.impl;

import android.content.Context;

import com.privetix.system.tools.networkTask.AbsNetworkTask;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * Dagger members injector for {@link AbsGoplayLoginerBy3rd}.
 */
public final class AbsGoplayLoginerBy3rd$$InjectAdapter extends Binding<AbsGoplayLoginerBy3rd> implements MembersInjector<AbsGoplayLoginerBy3rd> {
	private Binding<Context> context;
	private Binding<AbsNetworkTask> supertype;
  
	/**
	 * The null provide key means this binding only injects members into an existing instance and
	 * offers no way to construct one.
	 */
	public AbsGoplayLoginerBy3rd$$InjectAdapter() {
		super(null, "members/com.privetix.system.beans.loginer.impl.AbsGoplayLoginerBy3rd", false, AbsGoplayLoginerBy3rd.class);
	}
  
	@SuppressWarnings("unchecked")
	@Override public void attach(Linker linker) {
		context = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", AbsGoplayLoginerBy3rd.class, getClass().getClassLoader());
		supertype = (Binding<AbsNetworkTask>) linker.requestBinding("members/com.privetix.system.tools.networkTask.AbsNetworkTask", AbsGoplayLoginerBy3rd.class, getClass().getClassLoader(), false, true);
	}
	
	@Override public void injectMembers(AbsGoplayLoginerBy3rd object) {
		object.context = context.get();
		supertype.injectMembers(object);
	}
}
