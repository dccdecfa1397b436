/*
 * Dagger 1 members injector for MakeVideoTask. attach asks the Linker for the statistics manager
 * binding and for InjectingWorkTask's members binding, and injectMembers uses them to fill the
 * statisticsManager field and then run the supertype's injection. attach must run before
 * injectMembers, because both binding fields stay null until then.
 */
package com.privetix.paidashicore.publish.application.tasks;

import com.privetix.paidashicore.publish.application.tasks.base.InjectingWorkTask;
import com.privetix.system.beans.statistics.IStatisticsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * Binding of MakeVideoTask for injection.
 */
public final class MakeVideoTask$$InjectAdapter extends Binding<MakeVideoTask> implements MembersInjector<MakeVideoTask> {
  private Binding<IStatisticsManager> statisticsManagerBinding;
  private Binding<InjectingWorkTask> injectingWorkTaskBinding;

  public MakeVideoTask$$InjectAdapter() {
    super(null, "members/com.privetix.paidashicore.publish.application.tasks.MakeVideoTask", 
        false, MakeVideoTask.class);
  }

  @Override
  public void attach(Linker linker) {
    statisticsManagerBinding = (Binding<IStatisticsManager>)linker.requestBinding("com.privetix.system.beans.statistics.IStatisticsManager", MakeVideoTask.class, getClass().getClassLoader());
    injectingWorkTaskBinding = (Binding<InjectingWorkTask>)linker.requestBinding("members/com.privetix.paidashicore.publish.application.tasks.base.InjectingWorkTask", MakeVideoTask.class, getClass().getClassLoader(),false, true);
  }

  @Override
  public void injectMembers(MakeVideoTask object) {
    object.statisticsManager = statisticsManagerBinding.get();
    // Running the supertype's injection last means InjectingWorkTask's own fields are filled on
    // this same object.
    injectingWorkTaskBinding.injectMembers(object);
  }

}
