/*
 * Base for commands run by CommandExecutor. After attach gives a command a fresh Response and the
 * request's handler, a subclass's execute ends by calling one of the finish methods. That method
 * sets the status and data and routes the Response to the request's listener.
 */
package com.privetix.framework.mvc.core;

import android.os.Looper;
import android.os.Message;

import com.privetix.framework.utils.PrivetixDataFormatUtil;

/**
 * 所有命令的基类
 */
public abstract class AbsCommand implements ResponseHandler.IDispatchResponse{

	ResponseHandler handler;
	
	protected Response response;
	protected AbsRequest request;

	public AbsCommand() {

	}

	protected abstract void execute() ;
	
	protected void setData(Object data){
		response.data = data;
	}
	
	protected void finishWithData(Object data){
		setData(data);
		finishSuccess();
	}
	
	/**
	 * onSuccess runs while the status is still RUNNING; the status becomes SUCCESS only
	 * afterwards.
	 */
	protected void finishSuccess(){
		onSuccess();
		response.status = TaskStatus.SUCCESS;
		dispatchResponse();
	}

	/**
	 * Here the order is reversed: the status is already CANCEL when onCancelled runs.
	 */
	protected void finishCancel(boolean forceCancel){
		response.status = TaskStatus.CANCEL;
		onCancelled();
		dispatchResponse();
	}
	
	protected void onCancelled() {
	}

	protected void finishFail(){
		response.status = TaskStatus.FAIL;
		dispatchResponse();
	}
	
	protected void failWithData(Object data){
		setData(data);
		finishFail();
	}

	protected void failWithError(String errorCode,String errorMsg){
		setData(PrivetixDataFormatUtil.makeResultBundle(errorCode, errorMsg));
		finishFail();
	}
	
	protected void onSuccess(){

	}
	
	void dispatchResponse(){
		
		if(handler != null){
			
			// On the handler's own thread the listener is called synchronously; from any other
			// thread the Response is queued to the handler's looper.
			if(Looper.myLooper() ==  handler.getLooper()){
				onResponse(response);
			}else{
				Message msg = handler.createMessage(response);	
				handler.sendMessage(msg);
			}
			
		}else{
			// With no handler, the listener runs on whatever thread finished the command.
			onResponse(response);
		}
		
	}

	@Override
	public void onResponse(Response response) {
		ICommandResponseListener listener = request.listener;

		if(listener != null)	
			listener.onResponse(response);
	}
	
	protected void attach(){
		
		this.handler = request.handler;
		
		if(handler != null)
			handler.setDispatcher(this);
		
		// Each attach makes a new Response, so a cached command instance starts every run with
		// status NEW and no data.
		setResponse(new Response());
		response.command = this;
		request.command = this;

	}
	

	void setRequest(AbsRequest request) {
		this.request = request;
	}

	void setResponse(Response response) {
		this.response = response;
	}
	
	protected Looper getLooper(){
		return handler != null ? handler.getLooper() : null;
	}

}
