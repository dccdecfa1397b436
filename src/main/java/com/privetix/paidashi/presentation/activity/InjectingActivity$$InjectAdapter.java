/*
 * Dagger members-injection binding for InjectingActivity. attach must run before injectMembers. It
 * asks the linker for bindings of the three injected types, keyed by class name, and for the
 * members binding of BaseActivity. injectMembers then fills the activity's fields from those
 * bindings. It also passes the activity to the BaseActivity binding so inherited fields are
 * injected too.
 */
package com.privetix.paidashi.presentation.activity;

import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;
import com.privetix.paidashi.infrastructure.manager.UpdateManager;
import com.privetix.system.beans.statistics.IStatisticsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class InjectingActivity$$InjectAdapter extends Binding<InjectingActivity>
  implements MembersInjector<InjectingActivity>
{
  private Binding<UpdateManager> updateManager;
  private Binding<IViewAlertBuilder> viewAlertBuilder;
  private Binding<IStatisticsManager> statisticsManager;
  private Binding<BaseActivity> supertype;

  public InjectingActivity$$InjectAdapter()
  {
    // The null provide key and the members key mark this binding as members injection only, not a
    // provider of instances; false marks it as not a singleton.
    super(null, "members/com.privetix.paidashi.presentation.activity.InjectingActivity", false, InjectingActivity.class);
  }

  @Override
  public void attach(Linker linker)
  {
    this.updateManager = (Binding<UpdateManager>) linker.requestBinding("com.privetix.paidashi.infrastructure.manager.UpdateManager", InjectingActivity.class, getClass().getClassLoader());
    this.viewAlertBuilder = (Binding<IViewAlertBuilder>) linker.requestBinding("com.privetix.framework.beans.msgAlert.IViewAlertBuilder", InjectingActivity.class, getClass().getClassLoader());
    this.statisticsManager = (Binding<IStatisticsManager>) linker.requestBinding("com.privetix.system.beans.statistics.IStatisticsManager", InjectingActivity.class, getClass().getClassLoader());
    this.supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.privetix.paidashi.presentation.activity.BaseActivity", InjectingActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(InjectingActivity activity)
  {
    activity.updateManager = this.updateManager.get();
    activity.viewAlertBuilder = this.viewAlertBuilder.get();
    activity.statisticsManager = this.statisticsManager.get();
    this.supertype.injectMembers(activity);
  }
}
