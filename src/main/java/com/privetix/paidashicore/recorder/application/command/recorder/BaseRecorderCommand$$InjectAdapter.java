/*
 * Dagger 1 binding that builds BaseRecorderCommand and fills its injected fields. attach must run
 * first, because it resolves from the Linker the bindings for RootManager, the two qualified
 * Contexts and the members of InjectingCommand. get and injectMembers read those binding fields,
 * which stay null until attach runs.
 */
package com.privetix.paidashicore.recorder.application.command.recorder;

import android.content.Context;

import com.privetix.paidashicore.application.command.InjectingCommand;
import com.privetix.paidashicore.infrastructure.common.RootManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class BaseRecorderCommand$$InjectAdapter extends Binding<BaseRecorderCommand> implements MembersInjector<BaseRecorderCommand>, Provider<BaseRecorderCommand> {
  private Binding<RootManager> rootManager;
  private Binding<Context> packageContext;
  private Binding<Context> applicatonContext;
  private Binding<InjectingCommand> supertype;

  public BaseRecorderCommand$$InjectAdapter() {
    // Registers both the provide key and the members/ key of the class, and does not mark the
    // binding as a singleton.
    super("com.privetix.paidashicore.recorder.application.command.recorder.BaseRecorderCommand", "members/com.privetix.paidashicore.recorder.application.command.recorder.BaseRecorderCommand", false, BaseRecorderCommand.class);
  }

  @Override public void attach(Linker linker) {
    rootManager = (Binding<RootManager>) linker.requestBinding("com.privetix.paidashicore.infrastructure.common.RootManager", BaseRecorderCommand.class, getClass().getClassLoader());
    packageContext = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierPackageContext$packageContext()/android.content.Context", BaseRecorderCommand.class, getClass().getClassLoader());
    applicatonContext = (Binding<Context>) linker.requestBinding("@com.privetix.framework.core.QualifierApplicationContext$applicatonContext()/android.content.Context", BaseRecorderCommand.class, getClass().getClassLoader());
    supertype = (Binding<InjectingCommand>) linker.requestBinding("members/com.privetix.paidashicore.application.command.InjectingCommand", BaseRecorderCommand.class, getClass().getClassLoader(), false, true);
  }

  @Override public BaseRecorderCommand get() {
    BaseRecorderCommand result = new BaseRecorderCommand();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(BaseRecorderCommand object) {
    // The packageContext-qualified binding fills the field named context, and the
    // applicatonContext-qualified binding fills the field named packageContext, matching the
    // qualifiers on those fields. supertype then injects InjectingCommand's own members.
    object.rootManager = rootManager.get();
    object.context = packageContext.get();
    object.packageContext = applicatonContext.get();
    supertype.injectMembers(object);
  }
}
