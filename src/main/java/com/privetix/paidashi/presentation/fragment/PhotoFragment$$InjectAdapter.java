/*
 * Dagger 1 binding for PhotoFragment. attach looks up the binding for IAccount and the
 * members-only binding for InjectingFragment. injectMembers sets account and then passes the
 * object to the supertype binding, and get constructs a fragment and injects it. attach has to run
 * first, because the other two methods read the bindings it stores.
 */
package com.privetix.paidashi.presentation.fragment;

import com.privetix.system.beans.account.IAccount;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class PhotoFragment$$InjectAdapter extends Binding<PhotoFragment> implements MembersInjector<PhotoFragment>, Provider<PhotoFragment> {
    private Binding<IAccount> accountBinding;
    private Binding<InjectingFragment> injectingFragmentBinding;

    public PhotoFragment$$InjectAdapter() {
        super("com.privetix.paidashi.presentation.fragment.PhotoFragment", "members/com.privetix.paidashi.presentation.fragment.PhotoFragment", false, com.privetix.paidashi.presentation.fragment.PhotoFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        accountBinding = (Binding<IAccount>) linker.requestBinding("com.privetix.system.beans.account.IAccount", com.privetix.paidashi.presentation.fragment.PhotoFragment.class, getClass().getClassLoader());
        // Requests the supertype's members-only binding, so injectMembers can pass the same object
        // on and let InjectingFragment fill its own fields once account is set.
        injectingFragmentBinding = (Binding<InjectingFragment>) linker.requestBinding("members/com.privetix.paidashi.presentation.fragment.InjectingFragment", com.privetix.paidashi.presentation.fragment.PhotoFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void injectMembers(PhotoFragment object) {
        object.account = accountBinding.get();
        injectingFragmentBinding.injectMembers(object);
    }

    @Override
    public PhotoFragment get() {
        PhotoFragment result = new PhotoFragment();
        injectMembers(result);
        return result;
    }

}
