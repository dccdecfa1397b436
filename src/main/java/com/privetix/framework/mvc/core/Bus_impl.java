/*
 * Wraps one EventBus built with throwSubscriberException(true), so an exception thrown in a
 * subscriber is rethrown instead of only being logged.
 */
package com.privetix.framework.mvc.core;

import android.os.Looper;

import de.greenrobot.event.EventBus;

public class Bus_impl {

	private EventBus eventBus;

	public Bus_impl() {
		eventBus = EventBus.builder().throwSubscriberException(true).build();
	}

	public void post(Object event) {
		eventBus.post(event);
	}

	public synchronized boolean isRegistered(Object subscriber) {
		return eventBus.isRegistered(subscriber);
	}

	public void execute(AbsRequest request, ICommandResponseListener listener, ExecuteType type, Looper looper) {
		request.listener = listener;
		request.type = type;

		// The handler uses an explicit looper first, else the calling thread's looper; on a thread
		// without a looper the request's handler is left unchanged.
		if (looper != null) {
			request.handler = new ResponseHandler(looper);
		} else if (Looper.myLooper() != null) {

			request.handler = new ResponseHandler(Looper.myLooper());
		}
		post(request);
	}

	public void register(Object object) {
		eventBus.register(object);
	}

	public void unregister(Object object) {
		eventBus.unregister(object);
	}

	public void postSticky(Object event) {
		eventBus.postSticky(event);
	}
}
