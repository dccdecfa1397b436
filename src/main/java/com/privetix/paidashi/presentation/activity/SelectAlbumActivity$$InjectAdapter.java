/*
 * Supplies SelectAlbumActivity instances to the Dagger object graph. attach asks the linker for
 * the IAccount binding and for the members binding of InjectingActivity, and get and injectMembers
 * then read both, so attach must run before either. injectMembers sets the account field itself,
 * then hands the same object to the parent-class binding so the fields InjectingActivity declares
 * are filled too.
 */
package com.privetix.paidashi.presentation.activity;

import com.privetix.system.beans.account.IAccount;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class SelectAlbumActivity$$InjectAdapter extends Binding<SelectAlbumActivity>
        implements Provider<SelectAlbumActivity>, MembersInjector<SelectAlbumActivity> {
    private Binding<IAccount> accountBinding;
    private Binding<InjectingActivity> injectingActivityBinding;

    public SelectAlbumActivity$$InjectAdapter() {
        // Registers under both the plain key and the members/ key, so one adapter answers provide
        // and member-injection requests; NOT_SINGLETON means each get builds a new activity.
        super("com.privetix.paidashi.presentation.activity.SelectAlbumActivity", "members/com.privetix.paidashi.presentation.activity.SelectAlbumActivity", NOT_SINGLETON, SelectAlbumActivity.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        accountBinding = (Binding<IAccount>) linker.requestBinding("com.privetix.system.beans.account.IAccount", SelectAlbumActivity.class, getClass().getClassLoader());
        // Passing false for mustHaveInjections lets linking succeed even when InjectingActivity
        // declares no injected fields.
        injectingActivityBinding = (Binding<InjectingActivity>) linker.requestBinding("members/com.privetix.paidashi.presentation.activity.InjectingActivity", SelectAlbumActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Returns the instance represented by this binding.
     */
    @Override
    public SelectAlbumActivity get() {
        SelectAlbumActivity result = new SelectAlbumActivity();
        injectMembers(result);
        return result;
    }

    /**
     * Injects dependencies into the fields of {@code t}.
     */
    @Override
    public void injectMembers(SelectAlbumActivity t) {
        t.account = accountBinding.get();
        injectingActivityBinding.injectMembers(t);
    }
}
