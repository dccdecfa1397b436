package com.privetix.paidashi.infrastructure.manager;

import dagger.internal.ModuleAdapter;

/**
 * Module adapter for {@link GameDataManager.MyModule}.
 */
public final class GameDataManager$MyModule$$ModuleAdapter extends ModuleAdapter<GameDataManager.MyModule> {
  private static final String[] INJECTS = { "members/com.privetix.paidashi.infrastructure.manager.GameDataManager", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public GameDataManager$MyModule$$ModuleAdapter() {
    super(GameDataManager.MyModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public GameDataManager.MyModule newModule() {
    return new GameDataManager.MyModule();
  }
}
