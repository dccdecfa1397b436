/*
 * Dagger adapter for TestGlobalModule. It keeps NetModule and SmartpixelConfigerModule from the
 * Goplay global adapter but swaps in the Test variants of the login, login 3rd, share and task
 * config modules.
 */
package com.privetix.system.module;

import com.privetix.framework.module.NetModule;
import com.privetix.system.api.module.TestLoginAction3rdModule;
import com.privetix.system.api.module.TestLoginActionModule;
import com.privetix.system.api.module.TestShareActionModule;
import com.privetix.system.beans.configer.module.SmartpixelConfigerModule;
import com.privetix.system.beans.taskConfig.module.TestTaskConfigModule;

import dagger.internal.ModuleAdapter;

public final class TestGlobalModule$$ModuleAdapter extends ModuleAdapter<TestGlobalModule> {
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = {
      NetModule.class,
      SmartpixelConfigerModule.class,
      TestLoginActionModule.class,
      TestLoginAction3rdModule.class,
      TestShareActionModule.class,
      TestTaskConfigModule.class,
  };

  public TestGlobalModule$$ModuleAdapter() {
    // Same flags as the other adapters: not an override, incomplete, and a library module.
    super(TestGlobalModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public TestGlobalModule newModule() {
    return new TestGlobalModule();
  }
}
