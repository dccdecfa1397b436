package com.privetix.paidashi.presentation.fragment;

import com.privetix.system.beans.account.IAccount;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Dagger binding for AboutMeFragment. It sets account first, then injects the InjectingFragment
 * members.
 */
public final class AboutMeFragment$$InjectAdapter extends Binding<AboutMeFragment> implements MembersInjector<AboutMeFragment>, Provider<AboutMeFragment> {
  private Binding<IAccount> accountBinding;
  private Binding<InjectingFragment> fragmentBinding;

  public AboutMeFragment$$InjectAdapter() {
    super("com.privetix.paidashi.presentation.fragment.AboutMeFragment", "members/com.privetix.paidashi.presentation.fragment.AboutMeFragment", false, AboutMeFragment.class);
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
    accountBinding = (Binding<IAccount>) linker.requestBinding("com.privetix.system.beans.account.IAccount", AboutMeFragment.class, getClass().getClassLoader());
    fragmentBinding = (Binding<InjectingFragment>) linker.requestBinding("members/com.privetix.paidashi.presentation.fragment.InjectingFragment", AboutMeFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Assigns the dependency bindings from each of this binding's attached
   * linked bindings to their respective member fields.
   */
  @Override
  public void injectMembers(AboutMeFragment object) {
    object.account = accountBinding.get();
    // Superclass members are injected after this class's own field.
    fragmentBinding.injectMembers(object);
  }

  /**
   * Invoked by Dagger to create instances of the type this binding handles.
   */
  @Override
  public AboutMeFragment get() {
    // Builds the fragment with its no-argument constructor, then injects it.
    AboutMeFragment result = new AboutMeFragment();
    injectMembers(result);
    return result;
  }
}
