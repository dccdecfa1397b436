/*
 * Provides IShare as the supplied GoplayShareAction itself, and its adapter makes the result a
 * singleton.
 */
package com.privetix.system.api.module;

import com.privetix.system.api.IShare;
import com.privetix.system.api.impl.GoplayShareAction;

import javax.inject.Singleton;

public class GoplayShareActionModule {

    @Singleton
    public IShare provideShare(GoplayShareAction action) {
        return action;
    }
}
