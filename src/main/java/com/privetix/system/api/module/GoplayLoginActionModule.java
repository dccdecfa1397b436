/*
 * Provides ILogin by returning the supplied GoplayLoginAction object as it is.
 */
package com.privetix.system.api.module;

import com.privetix.system.api.ILogin;
import com.privetix.system.api.impl.GoplayLoginAction;

public class GoplayLoginActionModule {

    public ILogin provideLogin(GoplayLoginAction action) {
        return action;
    }
}
