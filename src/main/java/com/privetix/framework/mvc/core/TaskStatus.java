/*
 * Command states: NEW, then RUNNING, then SUCCESS, CANCEL or FAIL.
 */
package com.privetix.framework.mvc.core;

public enum TaskStatus{
	NEW, RUNNING,SUCCESS, CANCEL,FAIL;
	
	public boolean isFailed(){
		return this == FAIL;
	}
	
	public boolean isSuccess(){
		return this == SUCCESS;
	}
}
