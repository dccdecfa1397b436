/*
 * Supplies the IPrivetixAccount implementation by building a new PrivetixAccount on each call. Any
 * sharing of one instance comes only from the graph's singleton handling.
 */
package com.privetix.system.beans.account.module;

import com.privetix.system.beans.account.IPrivetixAccount;
import com.privetix.system.beans.account.impl.PrivetixAccount;

import javax.inject.Singleton;

public class PrivetixAccountModule {
    @Singleton
    public IPrivetixAccount provideGoplayAccount() {
        IPrivetixAccount account = new PrivetixAccount();
        return account;
    }
}
