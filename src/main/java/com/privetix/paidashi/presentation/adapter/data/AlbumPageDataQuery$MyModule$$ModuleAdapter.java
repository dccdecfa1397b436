/*
 * Describes AlbumPageDataQuery.MyModule to Dagger. AlbumPageDataQuery is its only injectable type,
 * and it has no static injections and no included modules. newModule creates a fresh MyModule on
 * each call.
 */
package com.privetix.paidashi.presentation.adapter.data;

import dagger.internal.ModuleAdapter;

/**
 * Module adapter for {@link AlbumPageDataQuery.MyModule}.
 */
public final class AlbumPageDataQuery$MyModule$$ModuleAdapter extends ModuleAdapter {
  private static final String[] injectableTypes = { "members/com.privetix.paidashi.presentation.adapter.data.AlbumPageDataQuery", };
  private static final Class<?>[] staticInjections = { };
  private static final Class<?>[] includes = { };

  @Override
  public Object newModule() {
    return createModule();
  }

  public AlbumPageDataQuery$MyModule$$ModuleAdapter() {
    // The trailing flags mark the module as not overriding, not complete and library, matching the
    // attributes of its @Module annotation.
    super(AlbumPageDataQuery.MyModule.class, injectableTypes, staticInjections, false, includes, false, true);
  }

  public AlbumPageDataQuery.MyModule createModule() {
    return new AlbumPageDataQuery.MyModule();
  }
}
