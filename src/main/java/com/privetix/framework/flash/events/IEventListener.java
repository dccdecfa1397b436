package com.privetix.framework.flash.events;

public interface IEventListener {
    void onEvent(IEvent event);
}
