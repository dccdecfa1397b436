/*
 * Token account whose own preferences name keeps its token and expiry apart from the other
 * subclasses.
 */
package com.privetix.system.beans.account3rd.impl;

import javax.inject.Inject;

public class AccountFacebook extends AbsAccount3rd {
    @Inject
    public AccountFacebook() {

    }

    @Override
    protected String getPrefsName() {
        return "goplay_3rd_account_facebook";
    }
}
