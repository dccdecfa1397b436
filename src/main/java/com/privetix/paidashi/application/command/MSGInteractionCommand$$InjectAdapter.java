package com.privetix.paidashi.application.command;

import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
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
public final class MSGInteractionCommand$$InjectAdapter extends Binding<MSGInteractionCommand>
		implements
			MembersInjector<MSGInteractionCommand>,
			Provider<MSGInteractionCommand> {
	private Binding<ICache> cache;
	private Binding<IHttpRequestClient> httpClient;
	private Binding<IAccount> account;
	private Binding<InjectingCommand> parent;

	/**
	 * The adapter is registered under the provider key and the "members/" key, and is not a
	 * singleton.
	 */
	public MSGInteractionCommand$$InjectAdapter() {
		super("com.privetix.paidashi.application.command.MSGInteractionCommand",
				"members/com.privetix.paidashi.application.command.MSGInteractionCommand",
				false, MSGInteractionCommand.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	public void attach(Linker linker) {
		cache = (Binding<ICache>) linker.requestBinding(
				"com.privetix.framework.beans.net.ICache",
				MSGInteractionCommand.class, getClass().getClassLoader());
		httpClient = (Binding<IHttpRequestClient>) linker
				.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient",
						MSGInteractionCommand.class, getClass().getClassLoader());
		account = (Binding<IAccount>) linker.requestBinding(
				"com.privetix.system.beans.account.IAccount",
				MSGInteractionCommand.class, getClass().getClassLoader());
		// Library binding with injections not required, so linking works even though
		// InjectingCommand declares no @Inject fields.
		parent = (Binding<InjectingCommand>) linker
				.requestBinding("members/com.privetix.paidashi.application.command.InjectingCommand",
						MSGInteractionCommand.class, getClass().getClassLoader(),
						false, true);
	}

	/**
	 * Returns a new, fully injected instance.
	 */
	@Override
	public MSGInteractionCommand get() {
		// The constructor has already injected once through InjectingCommand. injectMembers
		// assigns the fields again.
		MSGInteractionCommand result = new MSGInteractionCommand();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects any {@code MSGInteractionCommand} fields.
	 */
	@Override
	public void injectMembers(MSGInteractionCommand object) {
		// Own fields are set before the parent's members are injected.
		object.cache = cache.get();
		object.httpClient = httpClient.get();
		object.account = account.get();
		parent.injectMembers(object);
	}
}
