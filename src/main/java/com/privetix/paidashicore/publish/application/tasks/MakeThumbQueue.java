/*
 * Adds nothing to TaskQueue; its sole constructor is private.
 */
package com.privetix.paidashicore.publish.application.tasks;

import com.privetix.system.beans.taskqueue.impl.TaskQueue;

public class MakeThumbQueue extends TaskQueue{
	
	private MakeThumbQueue(){
		
	}
}
