package com.privetix.paidashi.presentation.fragment;

import com.privetix.system.beans.account.IAccount;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Dagger binding for ActivitiesFragment. It sets account first, then injects the InjectingFragment
 * members.
 */
public final class ActivitiesFragment$$InjectAdapter extends Binding<ActivitiesFragment> implements MembersInjector<ActivitiesFragment>, Provider<ActivitiesFragment> {
  private Binding<IAccount> accountBinding;
  private Binding<InjectingFragment> fragmentBinding;

  public ActivitiesFragment$$InjectAdapter() {
    super("com.privetix.paidashi.presentation.fragment.ActivitiesFragment", "members/com.privetix.paidashi.presentation.fragment.ActivitiesFragment", false, ActivitiesFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are fully qualified type names. The "members/" prefix asks for a members injector, not
    // a provider.
    accountBinding = (Binding<IAccount>) linker.requestBinding("com.privetix.system.beans.account.IAccount", ActivitiesFragment.class, getClass().getClassLoader());
    fragmentBinding = (Binding<InjectingFragment>) linker.requestBinding("members/com.privetix.paidashi.presentation.fragment.InjectingFragment", ActivitiesFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Assigns the dependency bindings from each of this binding's attached
   * linked bindings to their respective member fields.
   */
  @Override
  public void injectMembers(ActivitiesFragment object) {
    object.account = accountBinding.get();
    fragmentBinding.injectMembers(object);
  }

  /**
   * Invoked by Dagger to create instances of the type this binding handles.
   */
  @Override
  public ActivitiesFragment get() {
    // Builds the fragment with its no-argument constructor, then injects it.
    ActivitiesFragment result = new ActivitiesFragment();
    injectMembers(result);
    return result;
  }
}
