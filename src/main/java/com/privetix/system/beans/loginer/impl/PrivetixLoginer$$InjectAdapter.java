/*
 * Creates and injects PrivetixLoginer for Dagger. attach resolves bindings for the HTTP client,
 * the request-params factory, the qualified application Context and the AbsNetworkTask members.
 * get builds an instance with the no-argument constructor and fills it through injectMembers.
 * injectMembers sets the three subclass fields before delegating to the supertype injector, so
 * inherited fields are injected after the loginer's own. Both get and injectMembers depend on
 * attach having run first.
 */
package com.privetix.system.beans.loginer.impl;

import android.content.Context;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.system.tools.networkTask.AbsNetworkTask;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Dagger binding that creates and injects {@link PrivetixLoginer}.
 */
public final class PrivetixLoginer$$InjectAdapter extends Binding<PrivetixLoginer> implements Provider<PrivetixLoginer>, MembersInjector<PrivetixLoginer> {
	private Binding<IHttpRequestClient> httpClient;
	private Binding<RequestParamsFactory> requestParamsFactory;
	private Binding<Context> context;
	private Binding<AbsNetworkTask> supertype;
  
	/**
	 * Unlike the abstract loginers, this binding has a provide key, so PrivetixLoginer can be
	 * injected directly.
	 */
	public PrivetixLoginer$$InjectAdapter() {
		super("com.privetix.system.beans.loginer.impl.PrivetixLoginer", "members/com.privetix.system.beans.loginer.impl.PrivetixLoginer", false, PrivetixLoginer.class);
	}
  
	@SuppressWarnings("unchecked")
	@Override public void attach(Linker linker) {
		// The HTTP client and the factory are keyed by bare type names with no qualifier, unlike
		// the Context.
		httpClient = (Binding<IHttpRequestClient>) linker.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient", PrivetixLoginer.class, getClass().getClassLoader());
		requestParamsFactory = (Binding<RequestParamsFactory>) linker.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory", PrivetixLoginer.class, getClass().getClassLoader());
		context = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", PrivetixLoginer.class, getClass().getClassLoader());
		supertype = (Binding<AbsNetworkTask>) linker.requestBinding("members/com.privetix.system.tools.networkTask.AbsNetworkTask", PrivetixLoginer.class, getClass().getClassLoader(), false, true);
	}
  
	@Override public PrivetixLoginer get() {
		// Each call builds a fresh instance; nothing here caches it.
		PrivetixLoginer result = new PrivetixLoginer();
		injectMembers(result);
		return result;
	}
  
	@Override public void injectMembers(PrivetixLoginer object) {
		object.httpClient = httpClient.get();
		object.requestParamsFactory = requestParamsFactory.get();
		object.context = context.get();
		supertype.injectMembers(object);
	}
}
