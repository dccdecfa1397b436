/*
 * Dagger 1 binding that creates ShareViewActivity objects and fills their injected fields. attach
 * must run before get or injectMembers, because it resolves both bindings that those calls read:
 * the AppData provider and the members binding of InjectingActivity. injectMembers assigns this
 * class's own field and then hands the same object to the supertype binding, so the parent's
 * injected fields are filled too.
 */
package com.privetix.paidashi.presentation.activity;

import com.privetix.paidashi.domain.AppData;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class ShareViewActivity$$InjectAdapter extends Binding<ShareViewActivity> implements MembersInjector<ShareViewActivity>, Provider<ShareViewActivity> {
  /**
   * Resolved in attach; it stays null until then, so injectMembers before attach would fail.
   */
  private Binding<AppData> appData;
  private Binding<InjectingActivity> supertype;

  public ShareViewActivity$$InjectAdapter() {
    // The first key is the provider key and the "members/" key is for field injection only; false
    // marks the binding as not a singleton.
    super("com.privetix.paidashi.presentation.activity.ShareViewActivity", "members/com.privetix.paidashi.presentation.activity.ShareViewActivity", false, ShareViewActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    appData = (Binding<AppData>) linker.requestBinding("com.privetix.paidashi.domain.AppData", ShareViewActivity.class, getClass().getClassLoader());
    // Requested with the "members/" key, so this binding only injects the parent's fields into an
    // existing object and never constructs an InjectingActivity.
    supertype = (Binding<InjectingActivity>) linker.requestBinding("members/com.privetix.paidashi.presentation.activity.InjectingActivity", ShareViewActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public ShareViewActivity get() {
    ShareViewActivity result = new ShareViewActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ShareViewActivity object) {
    // Own field first, then the parent's fields, on the same object passed in.
    object.appData = appData.get();
    supertype.injectMembers(object);
  }

}
