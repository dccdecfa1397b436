/*
 * An event whose type string selects which listeners a dispatcher calls; the dispatcher sets the
 * target just before delivery, and optional data travels with it.
 */
package com.privetix.framework.flash.events;

public class Event implements IEvent {

	protected Object target;
	private String type;
	private Object data;

	@Override
	public String getType() {
		return type;
	}

	@Override
	public void setTarget(Object target) {
		this.target = target;
	}

	public Event(String type) {
		this.type = type;

	}

	public Event(String type, Object data) {
		this(type);
		this.data = data;
	}
}
