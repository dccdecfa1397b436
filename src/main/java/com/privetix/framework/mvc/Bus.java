/*
 * Static facade over one shared Bus_impl, so every caller registers on the same EventBus and posts
 * to it. A request sent through execute carries a listener, an ExecuteType and a ResponseHandler,
 * and is posted as an event that CommandExecutor picks up.
 */
package com.privetix.framework.mvc;

import android.os.Looper;

import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.mvc.core.AbsRequest;
import com.privetix.framework.mvc.core.Bus_impl;
import com.privetix.framework.mvc.core.ExecuteType;
import com.privetix.framework.mvc.core.ICommandResponseListener;

public class Bus {
	
	private static final Bus_impl busImpl = new Bus_impl();

	/**
	 * Registers all request and response methods on the supplied {@code object}.
	 */
	public static void register(Object object) {
		
		busImpl.register(object);
	}
	
	
	/**
	 * Checks if the given subscriber has already been registered.
	 */
	public static synchronized boolean isRegistered(Object subscriber){
		return busImpl.isRegistered(subscriber);
	}

	/**
	 * Un-Registers all request and response methods on the supplied {@code object}.
	 */
	public static void unregister(Object object) {
		busImpl.unregister(object);
	}
	
	/**
	 * 同步执行命令
	 */
	public static void execute(AbsRequest request) {
		// With no listener the command still runs, but its response reaches nobody.
		busImpl.execute(request, null, ExecuteType.sameThread,null);
	}	
	
	/**
	 * 执行在sameThread
	 */
	public static void execute(AbsRequest request, ICommandResponseListener listener) {
		busImpl.execute(request, listener , ExecuteType.sameThread, null);
	}
	
	
	/**
	 * The type decides which CommandExecutor subscriber method runs the command, and so which
	 * thread it runs on.
	 */
	public static void execute(AbsRequest request, ICommandResponseListener listener, ExecuteType type) {
		busImpl.execute(request, listener, type, null);		
	}


	/**
	 * A non-null looper makes the response arrive on that looper's thread instead of the caller's.
	 */
	public static void execute(AbsRequest request, ICommandResponseListener listener, ExecuteType type, Looper looper) {
		busImpl.execute(request, listener, type, looper);		
	}
	
	/**
	 * 下发一个命令
	 */
	public static void post(Object event) {
		busImpl.post(event);			
	}
	
	/**
	 * 延迟下发一个命令
	 */
	public static void postDeferred(final Object event){
		// The event is posted from inside the Runnable handed to ThreadHelper.runOnUiThread, not
		// directly by this call.
		ThreadHelper.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Bus.post(event);				
			}
		});
	}
	
	public static void postSticky(Object event) {
		busImpl.postSticky(event);			
	}
	
}
