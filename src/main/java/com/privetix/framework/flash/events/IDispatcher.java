/*
 * Marker interface with no methods; an EventDispatcher reports an instance as the event target.
 */
package com.privetix.framework.flash.events;

public interface IDispatcher {
}
