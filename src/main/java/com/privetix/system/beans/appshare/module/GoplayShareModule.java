package com.privetix.system.beans.appshare.module;

import com.privetix.system.beans.appshare.IAppshare;
import com.privetix.system.beans.appshare.impl.GoplayShare;

/**
 * Supplies {@link GoplayShare} as the {@link IAppshare} implementation.
 */
public class GoplayShareModule {

	/**
	 * Hands back the injected GoplayShare unchanged as the IAppshare.
	 */
	public IAppshare provideAipaishare(GoplayShare aipaishare)
	{
		return aipaishare;
	}
}
