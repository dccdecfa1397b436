/*
 * Stores one Context for BaseContextModule$$ModuleAdapter to hand out under the unqualified
 * Context key.
 */
package com.privetix.framework.core;

import android.content.Context;

public class BaseContextModule {
    private Context context;

    public BaseContextModule(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }
}
