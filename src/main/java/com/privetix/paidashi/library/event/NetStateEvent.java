/*
 * Carries a network state string fixed in the constructor.
 */
package com.privetix.paidashi.library.event;

public class NetStateEvent {

    private String state;

    public NetStateEvent(String state) {
        this.state = state;
    }
}
