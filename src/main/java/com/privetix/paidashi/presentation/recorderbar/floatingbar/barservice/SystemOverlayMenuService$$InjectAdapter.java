/*
 * Dagger binding that creates and injects SystemOverlayMenuService. attach asks the Linker for an
 * IAccount binding and for the members binding of InjectingService. injectMembers sets the account
 * field and then hands the same object to that parent binding so the superclass fields are filled
 * too. get builds a service with the no-argument constructor and injects it. attach must run
 * before get or injectMembers, because both read the bindings it fills.
 */
package com.privetix.paidashi.presentation.recorderbar.floatingbar.barservice;

import com.privetix.paidashi.presentation.service.InjectingService;
import com.privetix.system.beans.account.IAccount;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class SystemOverlayMenuService$$InjectAdapter extends Binding<SystemOverlayMenuService>
    implements Provider<SystemOverlayMenuService>, MembersInjector<SystemOverlayMenuService> {
  private Binding<IAccount> account;
  private Binding<InjectingService> parent;

  public SystemOverlayMenuService$$InjectAdapter() {
    // The first key is the provides key and the second the members-injection key; false marks the
    // binding as not a singleton.
    super("com.privetix.paidashi.presentation.recorderbar.floatingbar.barservice.SystemOverlayMenuService", "members/com.privetix.paidashi.presentation.recorderbar.floatingbar.barservice.SystemOverlayMenuService", false, SystemOverlayMenuService.class);
  }

  @Override
  public void attach(Linker linker) {
    account = (Binding<IAccount>) linker.requestBinding("com.privetix.system.beans.account.IAccount", SystemOverlayMenuService.class, getClass().getClassLoader());
    parent = (Binding<InjectingService>) linker.requestBinding("members/com.privetix.paidashi.presentation.service.InjectingService", SystemOverlayMenuService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public SystemOverlayMenuService get() {
    SystemOverlayMenuService result = new SystemOverlayMenuService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SystemOverlayMenuService object) {
    object.account = account.get();
    parent.injectMembers(object);
  }

}
