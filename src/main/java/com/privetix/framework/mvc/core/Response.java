/*
 * Result of one command run: the status, which starts at NEW, the data, and the command that
 * produced it.
 */
package com.privetix.framework.mvc.core;

public class Response {
	TaskStatus status;
	Object data;
	int code = 0;
	
	AbsCommand command;

	public Response(Object data) {
		super();
		this.data = data;
		
		status = TaskStatus.NEW;
	}

	public Response() {
		this(null);
	}

	public TaskStatus getStatus() {
		return status;
	}
	
	public Object getData() {
		return data;
	}

}
