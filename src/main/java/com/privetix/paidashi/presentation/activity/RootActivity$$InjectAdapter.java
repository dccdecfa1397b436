package com.privetix.paidashi.presentation.activity;

import com.privetix.paidashi.infrastructure.manager.RootCheckManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final  class RootActivity$$InjectAdapter extends Binding<RootActivity>
implements Provider<RootActivity>, MembersInjector<RootActivity>
{
private  Binding<RootCheckManager> rootCheckManager;

private  Binding<InjectingActivity> superBinding;

 public RootActivity$$InjectAdapter ()
{
super ("com.privetix.paidashi.presentation.activity.RootActivity", "members/com.privetix.paidashi.presentation.activity.RootActivity", false, RootActivity.class);
}

 public  void attach (Linker linker)
{
rootCheckManager = (Binding<RootCheckManager>) linker.requestBinding ("com.privetix.paidashi.infrastructure.manager.RootCheckManager", RootActivity.class, getClass().getClassLoader());
superBinding = (Binding<InjectingActivity>) linker.requestBinding ("members/com.privetix.paidashi.presentation.activity.InjectingActivity", RootActivity.class, getClass().getClassLoader(), false, true);
}

 public  RootActivity get ()
{
RootActivity result = new RootActivity();
injectMembers (result);
return result;
}

 public  void injectMembers (RootActivity object)
{
object.rootCheckManager = rootCheckManager.get();
superBinding.injectMembers (object);
}

}
