/*
 * Provides IAppConfiger as a new RecnowConfiger on every call; the module holds no state.
 */
package com.privetix.system.beans.configer.module;

import com.privetix.system.beans.configer.IAppConfiger;
import com.privetix.system.beans.configer.impl.RecnowConfiger;

public class RecnowConfigerModule {
  public IAppConfiger provideAipaishare() {
    return new RecnowConfiger();
  }
}
