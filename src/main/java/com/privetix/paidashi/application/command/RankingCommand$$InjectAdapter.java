package com.privetix.paidashi.application.command;

import android.content.Context;

import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.system.beans.account.IAccount;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding representing a type. When the type key is bound in a module, this injector will be used. If the type is
 * constructable, the {@code Binding#get} method will inject members
 * <p>
 * This class is instantiated by Dagger and should not be referenced by user code.
 */
public final class RankingCommand$$InjectAdapter extends Binding<RankingCommand>
		implements
			MembersInjector<RankingCommand>,
			Provider<RankingCommand> {
	private Binding<IHttpRequestClient> syncHttpClient;
	private Binding<ICache> cache;
	private Binding<RequestParamsFactory> paramsFactory;
	private Binding<IAccount> account;
	private Binding<Context> context;
	private Binding<InjectingCommand> parent;

	/**
	 * The adapter is registered under the provider key and the "members/" key. The false flag
	 * means it is not a singleton.
	 */
	public RankingCommand$$InjectAdapter() {
		super("com.privetix.paidashi.application.command.RankingCommand",
				"members/com.privetix.paidashi.application.command.RankingCommand",
				false, RankingCommand.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	public void attach(Linker linker) {
		// The key carries the @Named("sync") qualifier and must match a module binding with the
		// same qualifier, or linking fails.
		syncHttpClient = (Binding<IHttpRequestClient>) linker
				.requestBinding("@javax.inject.Named(value=sync)/com.privetix.framework.beans.net.IHttpRequestClient",
						RankingCommand.class, getClass().getClassLoader());
		cache = (Binding<ICache>) linker
				.requestBinding("com.privetix.framework.beans.net.ICache", RankingCommand.class,
						getClass().getClassLoader());
		paramsFactory = (Binding<RequestParamsFactory>) linker
				.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory",
						RankingCommand.class, getClass().getClassLoader());
		account = (Binding<IAccount>) linker.requestBinding(
				"com.privetix.system.beans.account.IAccount",
				RankingCommand.class, getClass().getClassLoader());
		// The Context comes from the binding qualified as the application context, not from an
		// unqualified Context binding.
		context = (Binding<Context>) linker
				.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context",
						RankingCommand.class, getClass().getClassLoader());
		// Library binding with injections not required, so linking succeeds even though
		// InjectingCommand declares no @Inject fields.
		parent = (Binding<InjectingCommand>) linker
				.requestBinding("members/com.privetix.paidashi.application.command.InjectingCommand",
						RankingCommand.class, getClass().getClassLoader(), false,
						true);
	}

	/**
	 * Returns a new, fully injected instance.
	 */
	@Override
	public RankingCommand get() {
		// The constructor has already injected once through InjectingCommand's graph.
		// injectMembers then assigns every field again.
		RankingCommand result = new RankingCommand();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects any {@code RankingCommand} fields.
	 */
	@Override
	public void injectMembers(RankingCommand object) {
		// The subclass fields are assigned first, then the parent's members are injected.
		object.syncHttpClient = syncHttpClient.get();
		object.cache = cache.get();
		object.paramsFactory = paramsFactory.get();
		object.account = account.get();
		object.context = context.get();
		parent.injectMembers(object);
	}
}
