/*
 * Supplies the IGoplayAccount implementation by building a new GoplayAccount on each call. Reuse
 * of one instance comes only from the graph's singleton handling.
 */
package com.privetix.system.beans.account.module;

import com.privetix.system.beans.account.IGoplayAccount;
import com.privetix.system.beans.account.impl.GoplayAccount;

import javax.inject.Singleton;

public class GoplayAccountModule {
    @Singleton
    public IGoplayAccount provideGoplayAccount() {
        IGoplayAccount account = new GoplayAccount();
        return account;
    }
}
