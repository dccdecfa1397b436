/*
 * Provides ILogin3rd by returning the given GoplayLogin3rdAction unchanged, for the test wiring.
 */
package com.privetix.system.api.module;

import com.privetix.system.api.ILogin3rd;
import com.privetix.system.api.impl.GoplayLogin3rdAction;

public class TestLoginAction3rdModule {

    public ILogin3rd provideTestLogin3rd(GoplayLogin3rdAction action) {
        return action;
    }

}
