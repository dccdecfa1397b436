/*
 * Work task that, in both constructors, asks getInjectTarget for an object and, when it is
 * non-null, injects this task's fields from the object graph extended with that object.
 */
package com.privetix.paidashicore.publish.application.tasks.base;

import android.content.Context;

import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.domain.table.IWork;

/**
 * 
 * 需要注入相关服务的workTask
 *
 */
public abstract class InjectingWorkTask extends AWorkTask {
	
	public InjectingWorkTask(){
		getTableName();
	}
	
	public InjectingWorkTask(Context context, IWork work) {
		super(context, work);
		getTableName();
	}
	
	private void getTableName(){
		Object obj=getInjectTarget();
		if(obj!=null){
			Paidashi.getInstance().getObjectGraph().plus(obj)
			.inject(this);
		}
	}
	
	protected abstract Object getInjectTarget();
	
}
