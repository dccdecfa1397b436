/*
 * Minimal event contract: the dispatcher reads the type and sets the target.
 */
package com.privetix.framework.flash.events;

public interface IEvent {
    String getType();

    void setTarget(Object target);
}
