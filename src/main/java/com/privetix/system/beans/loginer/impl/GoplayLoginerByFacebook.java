/*
 * Supplies a fixed Facebook third-party login endpoint through getUrl; all other behavior is
 * inherited from AbsGoplayLoginerBy3rd.
 */
package com.privetix.system.beans.loginer.impl;

import com.privetix.system.beans.loginer.ILoginerBy3rd;

import javax.inject.Inject;

public class GoplayLoginerByFacebook extends AbsGoplayLoginerBy3rd implements ILoginerBy3rd {

	@Inject
	public GoplayLoginerByFacebook() {
	}

	@Override
	protected String getUrl() {
		return "http://www.service.example/app/api/login/third/app/facebook";
	}
}
