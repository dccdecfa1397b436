/*
 * Keyed event; Paidashi reacts to its root begin and end keys.
 */
package com.privetix.paidashicore.application.event;

import com.privetix.framework.mvc.core.AbsRequest;

public class RootEvent extends AbsRequest{
    public RootEvent(String key) {
        super(key);
    }
}
