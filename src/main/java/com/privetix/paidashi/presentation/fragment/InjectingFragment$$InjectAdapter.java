/*
 * Dagger binding that creates InjectingFragment instances and fills their injected fields. attach
 * asks the Linker for the IStatisticsManager and IViewAlertBuilder bindings by type name, and for
 * the members binding of BaseFragment as the supertype. injectFields sets statisticsManager and
 * viewAlertBuilder and then passes the object to BaseFragment's members binding. Each subclass
 * adapter in this package ends its own injection by calling this one, so every fragment in the
 * chain gets these two fields. attach must run before get or injectMembers.
 */
package com.privetix.paidashi.presentation.fragment;

import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;
import com.privetix.system.beans.statistics.IStatisticsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class InjectingFragment$$InjectAdapter extends Binding<InjectingFragment>
    implements MembersInjector<InjectingFragment>, Provider<InjectingFragment> {

  private Binding<IStatisticsManager> statisticsBinding;
  private Binding<IViewAlertBuilder> alertBuilderBinding;
  private Binding<BaseFragment> supertypeBinding;

  @Override public void injectMembers(InjectingFragment object) {
    injectFields(object);
  }


  @Override public InjectingFragment get() {
    return newInstance();
  }

  public InjectingFragment$$InjectAdapter() {
    super("com.privetix.paidashi.presentation.fragment.InjectingFragment", "members/com.privetix.paidashi.presentation.fragment.InjectingFragment", false, InjectingFragment.class);
  }

  @Override public void attach(Linker linker) {
    statisticsBinding = (Binding<IStatisticsManager>) linker.requestBinding("com.privetix.system.beans.statistics.IStatisticsManager", InjectingFragment.class, getClass().getClassLoader());
    alertBuilderBinding = (Binding<IViewAlertBuilder>) linker.requestBinding("com.privetix.framework.beans.msgAlert.IViewAlertBuilder", InjectingFragment.class, getClass().getClassLoader());
    supertypeBinding = (Binding<BaseFragment>) linker.requestBinding("members/com.privetix.paidashi.presentation.fragment.BaseFragment", InjectingFragment.class, getClass().getClassLoader(), false, true);
  }

  public InjectingFragment newInstance() {
    InjectingFragment result = new InjectingFragment();
    injectFields(result);
    return result;
  }

  public void injectFields(InjectingFragment object) {
    object.statisticsManager = statisticsBinding.get();
    object.viewAlertBuilder = alertBuilderBinding.get();
    // Passing the object to BaseFragment last means that fields higher in the hierarchy are filled
    // after this class's own fields.
    supertypeBinding.injectMembers(object);
  }
}
