package com.privetix.framework.tools.popview.interf;

/**
 * Told when a PopView goes away, by the back key, a touch outside or dismiss().
 */
public interface IOnHidenListener {
    void onHidden();
}
