/*
 * Supplies ClassicWorkActivity to Dagger's object graph and fills its injected fields. attach asks
 * the linker for the bindings of the four framework services plus the members binding of
 * InjectingActivity. injectMembers then pulls a value from each binding into the activity. attach
 * must run before get or injectMembers, since until then every binding field is null.
 */
package com.privetix.paidashi.presentation.activity;

import com.privetix.framework.beans.download.IDownload;
import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class ClassicWorkActivity$$InjectAdapter
		extends Binding<ClassicWorkActivity>
		implements MembersInjector<ClassicWorkActivity>, Provider<ClassicWorkActivity> {
	private Binding<IHttpRequestClient> httpClient;
	private Binding<RequestParamsFactory> requestParamsFactory;
	private Binding<ICache> cache;
	private Binding<IDownload> download;
	private Binding<InjectingActivity> superBinding;

	public ClassicWorkActivity$$InjectAdapter() {
		// Passes the provide key, the members key, false for not singleton, and the class the keys
		// describe.
		super("com.privetix.paidashi.presentation.activity.ClassicWorkActivity", "members/com.privetix.paidashi.presentation.activity.ClassicWorkActivity", false, ClassicWorkActivity.class);
	}

	@Override
	public void attach(Linker linker) {
		// Each binding is looked up by the fully qualified type name, which is the key the graph
		// registers it under. The requesting class is passed so that a missing binding can be
		// reported against ClassicWorkActivity.
		httpClient = (Binding<IHttpRequestClient>) linker.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient", ClassicWorkActivity.class, getClass().getClassLoader());
		requestParamsFactory = (Binding<RequestParamsFactory>) linker.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory", ClassicWorkActivity.class, getClass().getClassLoader());
		cache = (Binding<ICache>) linker.requestBinding("com.privetix.framework.beans.net.ICache", ClassicWorkActivity.class, getClass().getClassLoader());
		download = (Binding<IDownload>) linker.requestBinding("com.privetix.framework.beans.download.IDownload", ClassicWorkActivity.class, getClass().getClassLoader());
		// The "members/" prefix asks for the members-injection binding of the superclass rather
		// than a provider of it, so inherited injected fields can be filled too.
		superBinding = (Binding<InjectingActivity>) linker.requestBinding("members/com.privetix.paidashi.presentation.activity.InjectingActivity", ClassicWorkActivity.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public ClassicWorkActivity get() {
		// Builds the activity with its no-argument constructor and injects it before returning. A
		// caller never gets an instance whose injected fields are unset.
		ClassicWorkActivity result = new ClassicWorkActivity();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(ClassicWorkActivity object) {
		object.httpClient = httpClient.get();
		object.requestParamsFactory = requestParamsFactory.get();
		object.cache = cache.get();
		object.download = download.get();
		// The subclass fields are set first, then the superclass binding fills InjectingActivity's
		// own injected fields on the same object.
		superBinding.injectMembers(object);
	}
}
