package com.privetix.paidashi.media.module;

import dagger.internal.ModuleAdapter;

public final class MediaModule$$ModuleAdapter extends ModuleAdapter<MediaModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public MediaModule$$ModuleAdapter() {
    super(com.privetix.paidashi.media.module.MediaModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }
}
