/*
 * Subclass of AbsTestLoginerBy3rd whose only own behaviour is returning a constant endpoint
 * address from getUrl.
 */
package com.privetix.system.beans.loginer.impl;

import com.privetix.system.beans.loginer.ILoginerBy3rd;

import javax.inject.Inject;

public class TestLoginerByTwitter extends AbsTestLoginerBy3rd implements ILoginerBy3rd {

	@Inject
	public TestLoginerByTwitter() {
	}

	@Override
	protected String getUrl() {
		return "http://www.service.example/recnow/api/login/third/app/twitter";
	}

}
