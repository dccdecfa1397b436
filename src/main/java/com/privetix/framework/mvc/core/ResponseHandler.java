/*
 * Handler that carries a Response from the thread that finished a command to the looper the
 * request was executed with. There it passes the Response to the last dispatcher set, which attach
 * makes the command itself.
 */
package com.privetix.framework.mvc.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 命令与调用者之间的管道处理类
 */
public class ResponseHandler extends Handler{

	public final static int TASK_FINISHED_ON_SUCCESS = 1;

	private IDispatchResponse dispatcher;

	public ResponseHandler() {
		super();
	}
	
	public ResponseHandler(Looper looper) {
		super(looper);
	}
	
	public void setDispatcher(IDispatchResponse dispatcher) {
		this.dispatcher = dispatcher;
	}
	
	@Override
	public void handleMessage(Message msg) {

		int whatMsg = msg.what;
		Response response = (Response) msg.obj;

		switch (whatMsg) {
		case TASK_FINISHED_ON_SUCCESS:
			if (dispatcher != null)
				dispatcher.onResponse(response);
			
			break;

		default:
			break;
		}
	}

	/**
	 * 构建一个Message
	 */
	public Message createMessage(Response data) {
		// Every message uses this one what code whatever the status, so handleMessage forwards
		// success, failure and cancel alike.
		Message msg = obtainMessage(TASK_FINISHED_ON_SUCCESS);
		msg.obj = data;

		return msg;
	}
	
	public interface IDispatchResponse{
		public void onResponse(Response response);
	}
	

}
