/*
 * Exposes the login and register implementations under their interfaces by returning the injected
 * objects unchanged, so no new instances are created here.
 */
package com.privetix.paidashi.controller.module.command;

import com.privetix.paidashi.application.beans.login.ILoginBean;
import com.privetix.paidashi.application.beans.login.impl.LoginBeanImpl;
import com.privetix.paidashi.application.beans.register.IRegisterBean;
import com.privetix.paidashi.application.beans.register.impl.RegisterBeanImpl;

public class AccountCommandModule {

    public ILoginBean provideLoginBean(LoginBeanImpl loginBean) {
        return loginBean;
    }

    public IRegisterBean proviceRegisterBean(RegisterBeanImpl registerBean) {
        return registerBean;
    }
}
