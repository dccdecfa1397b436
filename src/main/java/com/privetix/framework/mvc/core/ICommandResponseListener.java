/*
 * Callback that receives a command's final Response from AbsCommand.onResponse.
 */
package com.privetix.framework.mvc.core;

public interface ICommandResponseListener {
	
	public void onResponse(Response response);
	
}
