/*
 * Provides ILogin as the passed GoplayLoginAction itself, for test-configured graphs.
 */
package com.privetix.system.api.module;

import com.privetix.system.api.ILogin;
import com.privetix.system.api.impl.GoplayLoginAction;

public class TestLoginActionModule {

    public ILogin provideTestLogin(GoplayLoginAction action) {
        return action;
    }
}
