/*
 * Returns the same Facebook third-party login endpoint as GoplayLoginerByFacebook, but inherits
 * its other behavior from AbsTestLoginerBy3rd.
 */
package com.privetix.system.beans.loginer.impl;

import com.privetix.system.beans.loginer.ILoginerBy3rd;

import javax.inject.Inject;

public class TestLoginerByFacebook extends AbsTestLoginerBy3rd implements ILoginerBy3rd {

	@Inject
	public TestLoginerByFacebook() {
	}

	@Override
	protected String getUrl() {
		return "http://www.service.example/app/api/login/third/app/facebook";
	}
}
