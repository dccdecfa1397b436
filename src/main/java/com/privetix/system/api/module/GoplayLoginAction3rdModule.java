/*
 * Supplies the ILogin3rd implementation by returning the given GoplayLogin3rdAction itself.
 */
package com.privetix.system.api.module;

import com.privetix.system.api.ILogin3rd;
import com.privetix.system.api.impl.GoplayLogin3rdAction;

public class GoplayLoginAction3rdModule {

    public ILogin3rd provideLogin3rd(GoplayLogin3rdAction action) {
        return action;
    }

}
