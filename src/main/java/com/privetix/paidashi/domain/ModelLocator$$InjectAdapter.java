/*
 * Dagger binding for ModelLocator that can both create new instances and fill the four injected
 * fields of an existing one. attach must run first, because it resolves the bindings that
 * injectMembers reads. The context comes from a qualified application-context binding; the other
 * three are looked up by type alone.
 */
package com.privetix.paidashi.domain;

import android.content.Context;

import com.privetix.framework.beans.download.IDownload;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class ModelLocator$$InjectAdapter extends Binding<ModelLocator> implements MembersInjector<ModelLocator>,
		Provider<ModelLocator> {
	private Binding<Context> contextBinding;
	private Binding<IHttpRequestClient> httpClientBinding;
	private Binding<RequestParamsFactory> requestFactoryBinding;
	private Binding<IDownload> downloadBinding;

	public ModelLocator$$InjectAdapter() {
		// The first key is the provide key and the second the members-injection key that the
		// module adapter lists. false marks the binding as not singleton, and ModelLocator.class
		// is passed as the requiring source.
		super("com.privetix.paidashi.domain.ModelLocator", "members/com.privetix.paidashi.domain.ModelLocator", false,
				ModelLocator.class);
	}

	@Override
	public void attach(Linker linker) {
		contextBinding = (Binding<Context>) linker.requestBinding(
				"@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context",
				ModelLocator.class, getClass().getClassLoader());
		httpClientBinding = (Binding<IHttpRequestClient>) linker.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient",
				ModelLocator.class, getClass().getClassLoader());
		requestFactoryBinding = (Binding<RequestParamsFactory>) linker.requestBinding(
				"com.privetix.framework.beans.net.impl.RequestParamsFactory", ModelLocator.class, getClass()
						.getClassLoader());
		downloadBinding = (Binding<IDownload>) linker.requestBinding("com.privetix.framework.beans.download.IDownload",
				ModelLocator.class, getClass().getClassLoader());
	}

	@Override
	public ModelLocator get() {
		// ModelLocator's constructor already runs injection through its own graph, so fields set
		// there are assigned again by injectMembers.
		ModelLocator result = new ModelLocator();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(ModelLocator object) {
		// Each value is fetched from its linked binding at injection time; whether it is shared or
		// fresh depends on how that binding was declared.
		object.context = contextBinding.get();
		object.httpClient = httpClientBinding.get();
		object.requestParamsFactory = requestFactoryBinding.get();
		object.downloader = downloadBinding.get();
	}
}
