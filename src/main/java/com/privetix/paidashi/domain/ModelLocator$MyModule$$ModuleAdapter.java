/*
 * Module adapter for ModelLocator.MyModule. It lists ModelLocator's members-injection key as its
 * only injectable type, passes two empty class arrays, and creates the empty MyModule on request.
 */
package com.privetix.paidashi.domain;

import dagger.internal.ModuleAdapter;

public final class ModelLocator$MyModule$$ModuleAdapter extends ModuleAdapter<ModelLocator.MyModule> {
    private static final String[] injectableTypes = new String[] {
            "members/com.privetix.paidashi.domain.ModelLocator", };
    private static final Class<?>[] includedModules = new Class<?>[] {};
    private static final Class<?>[] overriddenModules = new Class<?>[] {};

    public ModelLocator$MyModule$$ModuleAdapter() {
        super(com.privetix.paidashi.domain.ModelLocator.MyModule.class, injectableTypes, includedModules, false, overriddenModules, false, true);
    }

    @Override
    public ModelLocator.MyModule newModule() {
        return new ModelLocator.MyModule();
    }
}
