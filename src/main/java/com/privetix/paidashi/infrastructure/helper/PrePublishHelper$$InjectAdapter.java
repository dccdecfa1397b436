/*
 * Lets the Dagger object graph fill PrePublishHelper's appData field. attach asks the linker for
 * the AppData binding by its class name, and injectMembers assigns that binding's value. attach
 * must run before injectMembers, because appDataBinding is null until then.
 */
package com.privetix.paidashi.infrastructure.helper;

import com.privetix.paidashi.domain.AppData;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class PrePublishHelper$$InjectAdapter extends Binding<PrePublishHelper> implements MembersInjector<PrePublishHelper> {
  private Binding<AppData> appDataBinding;
  
  public PrePublishHelper$$InjectAdapter() {
    super(null, "members/com.privetix.paidashi.infrastructure.helper.PrePublishHelper", NOT_SINGLETON, PrePublishHelper.class);
  }
  
  @Override public void attach(Linker linker) {
    appDataBinding = (Binding<AppData>) linker.requestBinding("com.privetix.paidashi.domain.AppData", PrePublishHelper.class, getClass().getClassLoader());
  }
  
  @Override public void injectMembers(PrePublishHelper object) {
    object.appData = appDataBinding.get();
  }
}
