/*
 * CommonInfoManager subclass that reports "goplayCommon" as its common name.
 */
package com.privetix.system.beans.appshare.impl;

import javax.inject.Inject;

public class GoplayShare extends CommonInfoManager{

	@Inject
	public GoplayShare() {
	}
	
	@Override
	protected String getCommonName() {
		return "goplayCommon";
	}
}
