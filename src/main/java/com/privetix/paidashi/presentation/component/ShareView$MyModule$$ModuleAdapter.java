/*
 * Describes ShareView.MyModule to the object graph. It declares no providers, static injections or
 * includes, and lists only ShareView's members key as injectable, so a graph built from it can
 * inject a ShareView.
 */
package com.privetix.paidashi.presentation.component;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link ShareView.MyModule}.
 */
public final class ShareView$MyModule$$ModuleAdapter extends ModuleAdapter<ShareView.MyModule> {
  private static final String[] INJECTS = { "members/com.privetix.paidashi.presentation.component.ShareView", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public ShareView$MyModule$$ModuleAdapter() {
    super(ShareView.MyModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override
  public ShareView.MyModule newModule() {
    return new ShareView.MyModule();
  }
}
