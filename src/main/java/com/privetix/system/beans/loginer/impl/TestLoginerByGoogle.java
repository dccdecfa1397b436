/*
 * Variant of AbsTestLoginerBy3rd that only supplies a fixed endpoint address through getUrl and
 * inherits everything else.
 */
package com.privetix.system.beans.loginer.impl;

import com.privetix.system.beans.loginer.ILoginerBy3rd;

import javax.inject.Inject;

public class TestLoginerByGoogle extends AbsTestLoginerBy3rd implements ILoginerBy3rd {

	@Inject
	public TestLoginerByGoogle() {
	}

	@Override
	protected String getUrl() {
		return "http://www.service.example/recnow/api/login/third/app/google";
	}

}
