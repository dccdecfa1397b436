/*
 * Keeps event listeners grouped by type string and calls them in registration order when an event
 * of that type is dispatched. The map is guarded by locking on itself, while each per-type list is
 * copy-on-write, so dispatch fetches the list under the lock and then iterates it unlocked.
 * Listeners added or removed during a dispatch do not affect that pass. The reported target can be
 * another dispatcher that wraps this one.
 */
package com.privetix.framework.flash.events;

import android.util.Log;

import com.privetix.framework.helper.ThreadHelper;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatcher implements IDispatcher {

    private final static String tag = EventDispatcher.class.getSimpleName();

    private IDispatcher target;

    private HashMap<String, CopyOnWriteArrayList<IEventListener>> listeners = new HashMap<String, CopyOnWriteArrayList<IEventListener>>();

    public EventDispatcher() {
        this(null);
    }

    /**
     * A null target means the dispatcher reports itself as the event's target.
     */
    public EventDispatcher(IDispatcher target) {
        if (target == null) {
            target = this;
        }

        this.target = target;
    }

    public void addEventListener(String eventType, IEventListener eventListener) {

        // Registering the same listener twice for a type does nothing; this check runs outside the
        // lock, and addIfAbsent repeats it inside so a racing duplicate is still dropped.
        if (hasEventListener(eventType, eventListener)) {
            return;
        }

        synchronized (listeners) {
            CopyOnWriteArrayList<IEventListener> list = listeners.get(eventType);
            if (list == null) {
                list = new CopyOnWriteArrayList<IEventListener>();
                listeners.put(eventType, list);
            }
            list.addIfAbsent(eventListener);
        }
    }

    public void removeEventListener(String eventType, IEventListener eventListener) {

        synchronized (listeners) {
            CopyOnWriteArrayList<IEventListener> list = listeners.get(eventType);
            if (list != null) {
                list.remove(eventListener);
                // Empty lists are removed, so the map holds only types that still have listeners.
                if (list.size() == 0) {
                    listeners.remove(eventType);
                }
            }
        }
    }

    public boolean hasEventListener(String eventType, IEventListener eventListener) {

        boolean result = false;

        synchronized (listeners) {
            CopyOnWriteArrayList<IEventListener> list = listeners.get(eventType);
            if (list != null) {
                result = list.contains(eventListener);
            }
        }

        return result;
    }

    public void dispatchEvent(IEvent event) {
        if (event == null) {
            Log.e(tag, "can not dispatch null event");
            return;
        }

        String eventType = event.getType();
        event.setTarget(target);

        CopyOnWriteArrayList<IEventListener> list = null;

        synchronized (listeners) {
            list = listeners.get(eventType);
        }

        if (list != null) {
            // A listener that throws stops delivery to the listeners after it, and the exception
            // reaches the caller.
            for (IEventListener item : list) {
                item.onEvent(event);
            }
        }
    }

    /**
     * Posts to the UI thread after a fixed 400 ms delay.
     */
    public void runDelayed(Runnable runnable) {
        ThreadHelper.runOnUiThreadDelayed(runnable, 400);
    }

}
