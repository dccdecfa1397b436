package com.privetix.paidashi.application.command;

import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;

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
public final class CommentCommand$$InjectAdapter extends Binding<CommentCommand>
		implements
			MembersInjector<CommentCommand>,
			Provider<CommentCommand> {
	private Binding<IHttpRequestClient> httpClient;
	private Binding<ICache> cache;
	private Binding<RequestParamsFactory> paramsFactory;
	private Binding<InjectingCommand> parent;

	/**
	 * The adapter is registered under both the provider key and the "members/" key. The false flag
	 * means the binding is not a singleton.
	 */
	public CommentCommand$$InjectAdapter() {
		super("com.privetix.paidashi.application.command.CommentCommand",
				"members/com.privetix.paidashi.application.command.CommentCommand",
				false, CommentCommand.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	public void attach(Linker linker) {
		httpClient = (Binding<IHttpRequestClient>) linker
				.requestBinding("com.privetix.framework.beans.net.IHttpRequestClient",
						CommentCommand.class, getClass().getClassLoader());
		cache = (Binding<ICache>) linker
				.requestBinding("com.privetix.framework.beans.net.ICache", CommentCommand.class,
						getClass().getClassLoader());
		paramsFactory = (Binding<RequestParamsFactory>) linker
				.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory",
						CommentCommand.class, getClass().getClassLoader());
		// This is a library binding that does not require injections, so linking succeeds even
		// though InjectingCommand has no @Inject fields of its own.
		parent = (Binding<InjectingCommand>) linker.requestBinding(
				"members/com.privetix.paidashi.application.command.InjectingCommand",
				CommentCommand.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Returns a new, fully injected instance.
	 */
	@Override
	public CommentCommand get() {
		// The constructor already injects through InjectingCommand's own graph. injectMembers then
		// assigns the same fields again from this graph.
		CommentCommand result = new CommentCommand();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects any {@code CommentCommand} fields.
	 */
	@Override
	public void injectMembers(CommentCommand object) {
		// The subclass fields are set first, then the parent's members are injected.
		object.httpClient = httpClient.get();
		object.cache = cache.get();
		object.paramsFactory = paramsFactory.get();
		parent.injectMembers(object);
	}
}
