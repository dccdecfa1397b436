/*
 * Base event holding a key and a data object; both are set at construction, and only the key can
 * be replaced later, through setKey.
 */
package com.privetix.framework.mvc.core;

public abstract class BaseEvent {

	private String key;
	private Object data;

	public BaseEvent() {
		this(null, null);
	}

	public BaseEvent(String key) {
		this(key, null);
	}

	public BaseEvent(String key, Object data) {
		super();
		this.key = key;
		this.data = data;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Object getData() {
		return data;
	}

}
