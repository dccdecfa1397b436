/*
 * Provides IShare as the supplied GoplayShareAction unchanged; the adapter's singleton flag makes
 * it shared.
 */
package com.privetix.system.api.module;

import com.privetix.system.api.IShare;
import com.privetix.system.api.impl.GoplayShareAction;

import javax.inject.Singleton;

public class TestShareActionModule {

    @Singleton
    public IShare provideTestShare(GoplayShareAction action) {
        return action;
    }
}
