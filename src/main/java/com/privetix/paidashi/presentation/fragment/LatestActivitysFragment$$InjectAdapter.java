package com.privetix.paidashi.presentation.fragment;

import com.privetix.system.beans.account.IAccount;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class LatestActivitysFragment$$InjectAdapter extends Binding<LatestActivitysFragment> implements Provider<LatestActivitysFragment>, MembersInjector<LatestActivitysFragment> {
    private Binding<IAccount> accountBinding;
    private Binding<InjectingFragment> fragmentBinding;

    public LatestActivitysFragment$$InjectAdapter() {
        // Because of NOT_SINGLETON, every get() returns a new fragment.
        super("com.privetix.paidashi.presentation.fragment.LatestActivitysFragment", "members/com.privetix.paidashi.presentation.fragment.LatestActivitysFragment", NOT_SINGLETON, LatestActivitysFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        accountBinding = (Binding<IAccount>) linker.requestBinding("com.privetix.system.beans.account.IAccount", LatestActivitysFragment.class, getClass().getClassLoader());
        // The superclass's members binding lets InjectingFragment inject its own fields.
        fragmentBinding = (Binding<InjectingFragment>) linker.requestBinding("members/com.privetix.paidashi.presentation.fragment.InjectingFragment", LatestActivitysFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Returns the fully provisioned instance satisfying the contract for
     * {@code Provider<T>}.
     */
    @Override
    public LatestActivitysFragment get() {
        LatestActivitysFragment result = new LatestActivitysFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * satisfying the contract for {@code MembersInjector<T>}.
     */
    @Override
    public void injectMembers(LatestActivitysFragment object) {
        object.account = accountBinding.get();
        // account is set first, then the superclass fields.
        fragmentBinding.injectMembers(object);
    }

}
