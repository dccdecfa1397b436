package com.privetix.system.api.module;

import com.privetix.system.api.IRegister;
import com.privetix.system.api.impl.PrivetixRegisterAction;

public class PrivetixRegisterActionModule {
    /**
     * The returned IRegister is the very PrivetixRegisterAction passed in.
     */
    public IRegister provideRegister(PrivetixRegisterAction action) {
        return action;
    }
}
