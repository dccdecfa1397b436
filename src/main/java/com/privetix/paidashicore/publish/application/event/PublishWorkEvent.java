/*
 * Carries an IWork through the event bus with an event name and an optional attachment. The
 * two-argument constructor passes a null attachment to the three-argument one.
 */
package com.privetix.paidashicore.publish.application.event;

import com.privetix.framework.mvc.core.BaseEvent;
import com.privetix.paidashicore.domain.table.IWork;

/** 
 * 对作品的操作，比如进度更新、创建、发布、修改、成功、失败。
 */
public class PublishWorkEvent extends BaseEvent{
	private IWork work;
	
	public PublishWorkEvent(String eventName,IWork work) {
		this(eventName,work,null);
	}

	public PublishWorkEvent(String eventName,IWork work, Object attachment) {
		super(eventName, attachment);
		this.work = work;
	}
	
	public IWork getWork(){
		return work;
	}

}
