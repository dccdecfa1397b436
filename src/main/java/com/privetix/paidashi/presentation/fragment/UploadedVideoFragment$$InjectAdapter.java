/*
 * Dagger binding that creates UploadedVideoFragment and fills its four injected fields. attach
 * must run first, since it resolves each dependency by key through the Linker, including the
 * members binding for InjectingFragment. get builds a fragment with the no-argument constructor
 * and hands it to injectMembers. injectMembers assigns the fields directly and then lets the
 * supertype binding inject the inherited members, so subclass fields are always set before the
 * superclass ones.
 */
package com.privetix.paidashi.presentation.fragment;

import com.privetix.framework.beans.net.ICache;
import com.privetix.framework.beans.net.INetStateListener;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.system.beans.account.IAccount;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * 批量注入
 */
public final class UploadedVideoFragment$$InjectAdapter extends Binding<UploadedVideoFragment> implements Provider<UploadedVideoFragment>, MembersInjector<UploadedVideoFragment> {
    /**
     * All five bindings stay null until attach runs, so get or injectMembers called before attach
     * would fail on the first field.
     */
    private Binding<IAccount> accountBinding;
    private Binding<ICache> cacheBinding;
    private Binding<RequestParamsFactory> requestParamsFactoryBinding;
    private Binding<Lazy<INetStateListener>> netStateListenerLazyBinding;
    private Binding<InjectingFragment> supertypeBinding;

    public UploadedVideoFragment$$InjectAdapter() {
        // Registers both the provider key and the members key for the class; false marks the
        // binding as not a singleton, so each get returns a new fragment.
        super("com.privetix.paidashi.presentation.fragment.UploadedVideoFragment", "members/com.privetix.paidashi.presentation.fragment.UploadedVideoFragment", false, UploadedVideoFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        this.accountBinding = (Binding) linker.requestBinding("com.privetix.system.beans.account.IAccount", UploadedVideoFragment.class, getClass().getClassLoader());
        this.cacheBinding = (Binding) linker.requestBinding("com.privetix.framework.beans.net.ICache", UploadedVideoFragment.class, getClass().getClassLoader());
        this.requestParamsFactoryBinding = (Binding) linker.requestBinding("com.privetix.framework.beans.net.impl.RequestParamsFactory", UploadedVideoFragment.class, getClass().getClassLoader());
        // The key asks for a Lazy wrapper, so the listener itself is created only when the
        // fragment calls get on it.
        this.netStateListenerLazyBinding = (Binding) linker.requestBinding("dagger.Lazy<com.privetix.framework.beans.net.INetStateListener>", UploadedVideoFragment.class, getClass().getClassLoader());
        // The supertype is requested by its members key, because only injection into an existing
        // instance is needed, never construction.
        this.supertypeBinding = (Binding) linker.requestBinding("members/com.privetix.paidashi.presentation.fragment.InjectingFragment", UploadedVideoFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public UploadedVideoFragment get() {
        UploadedVideoFragment fragment = new UploadedVideoFragment();
        injectMembers(fragment);
        return fragment;
    }

    @Override
    public void injectMembers(UploadedVideoFragment fragment) {
        fragment.account = this.accountBinding.get();
        fragment.cache = this.cacheBinding.get();
        fragment.requestParamsFactory = this.requestParamsFactoryBinding.get();
        fragment.netStateListenerLazy = this.netStateListenerLazyBinding.get();
        // Runs after this class's own fields are assigned, so inherited injected members are
        // filled last.
        this.supertypeBinding.injectMembers(fragment);
    }
}
