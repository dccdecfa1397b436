/*
 * Stores one Context for BasePackageContextModule$$ModuleAdapter to return under the package
 * context qualifier.
 */
package com.privetix.framework.core;

import android.content.Context;

public class BasePackageContextModule {
    Context context;

    public BasePackageContextModule(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
