/*
 * Supplies a fixed Google third-party login endpoint through getUrl; all other behavior is
 * inherited from AbsGoplayLoginerBy3rd.
 */
package com.privetix.system.beans.loginer.impl;

import com.privetix.system.beans.loginer.ILoginerBy3rd;

import javax.inject.Inject;

public class GoplayLoginerByGoogle extends AbsGoplayLoginerBy3rd implements ILoginerBy3rd {

	@Inject
	public GoplayLoginerByGoogle() {
	}

	@Override
	protected String getUrl() {
		return "http://www.service.example/app/api/login/third/app/google";
	}
}
