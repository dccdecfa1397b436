/*
 * Describes ClarityView.MyModule to Dagger. ClarityView is its only injectable type, and there are
 * no static injections or included modules. newModule returns a new MyModule each time. The
 * constructor flags mark it as not overriding, not complete and not a library module, as its
 * @Module annotation declares.
 */
package com.privetix.paidashi.presentation.component;

import dagger.internal.ModuleAdapter;

/**
 * Module adapter for {@link ClarityView.MyModule}.
 */
public final class ClarityView$MyModule$$ModuleAdapter extends ModuleAdapter {
  private static final String[] injectableTypes = { "members/com.privetix.paidashi.presentation.component.ClarityView", };
  private static final Class<?>[] staticInjections = { };
  private static final Class<?>[] includes = { };

  @Override
  public Object newModule() {
    return createModule();
  }

  public ClarityView$MyModule$$ModuleAdapter() {
    super(ClarityView.MyModule.class, injectableTypes, staticInjections, false, includes, false, false);
  }

  public ClarityView.MyModule createModule() {
    return new ClarityView.MyModule();
  }
}
