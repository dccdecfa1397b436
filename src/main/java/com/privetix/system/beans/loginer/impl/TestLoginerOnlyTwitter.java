/*
 * Variant of AbsTestLoginerBy3rd whose only own code returns a fixed endpoint address from getUrl.
 */
package com.privetix.system.beans.loginer.impl;

import com.privetix.system.beans.loginer.ILoginerOnly3rd;

import javax.inject.Inject;

public class TestLoginerOnlyTwitter extends AbsTestLoginerBy3rd implements ILoginerOnly3rd {

	@Inject
	public TestLoginerOnlyTwitter() {
	}

	@Override
	protected String getUrl() {
		return "http://www.service.example/recnow/api/token/twitter";
	}
}
