package com.privetix.framework.mvc.core;

/**
 * 所有发出去的事件的基类
 *
 */
public abstract class AbsRequest extends BaseEvent{

	ICommandResponseListener listener;
	ResponseHandler handler;
	ExecuteType type = ExecuteType.sameThread;
	AbsCommand command;

	public AbsRequest() {
		this(null, null);
	}
	
	
	public AbsRequest(String key) {
		this(key, null);
	}

	public AbsRequest(String key, Object obj) {
		super(key, obj);
	}

	/**
	 * 命令实例是否可复用
	 */
	public boolean isCacheable() {
		return false;
	}

	/**
	 * Cancels this request's command if it is still RUNNING. A command must already be attached.
	 */
	public void finish(){
		
		//取消仍在运行的命令
		if(	command.response != null &&
			command.response.status.equals(TaskStatus.RUNNING)){
			command.finishCancel(true);
		}
	}

}
