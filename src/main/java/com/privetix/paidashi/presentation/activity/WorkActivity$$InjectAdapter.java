package com.privetix.paidashi.presentation.activity;

import com.privetix.paidashi.domain.Account;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * injectMembers sets account, then delegates to the InjectingActivity binding so inherited fields
 * are injected too. get() builds a new instance and injects it the same way.
 */
public final class WorkActivity$$InjectAdapter extends Binding<WorkActivity> implements MembersInjector<WorkActivity>, Provider<WorkActivity>{
  private Binding<Account> accountBinding;
  private Binding<InjectingActivity> injectingActivityBinding;

  public WorkActivity$$InjectAdapter() {
    super("com.privetix.paidashi.presentation.activity.WorkActivity", "members/com.privetix.paidashi.presentation.activity.WorkActivity", NOT_SINGLETON, WorkActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    accountBinding = (Binding<Account>) linker.requestBinding("com.privetix.paidashi.domain.Account", WorkActivity.class, getClass().getClassLoader());
    // The superclass is bound as a members binding, so only its fields are injected here; no
    // instance is constructed.
    injectingActivityBinding = (Binding<InjectingActivity>) linker.requestBinding("members/com.privetix.paidashi.presentation.activity.InjectingActivity", WorkActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<WorkActivity>}.
   */
  @Override
  public WorkActivity get() {
    WorkActivity result = new WorkActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance with
   * the appropriate value.
   */
  @Override
  public void injectMembers(WorkActivity object) {
    // The account field is set before the superclass members are injected.
    object.account = accountBinding.get();
    injectingActivityBinding.injectMembers(object);
  }

}
