/*
 * Abstract base for third-party loginers that receives an application Context and a package
 * Context by injection and leaves login to subclasses.
 */
package com.privetix.system.beans.loginer.impl;

import android.content.Context;

import com.privetix.system.beans.loginer.ILoginerBy3rd;
import com.privetix.system.tools.networkTask.AbsNetworkTask;

import javax.inject.Inject;

public abstract class AbsGoplayLoginerBy3rd_4SDk extends AbsNetworkTask
		implements ILoginerBy3rd {

	@Inject
	Context applicationContext;
	
	@Inject
	Context packageContext;
	
	
}
