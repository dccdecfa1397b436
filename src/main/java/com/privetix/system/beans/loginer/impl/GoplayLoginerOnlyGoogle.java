/*
 * Builds the Google token endpoint in getUrl from the inherited loginParam; other behavior comes
 * from AbsGoplayLoginerBy3rd.
 */
package com.privetix.system.beans.loginer.impl;

import android.text.TextUtils;

import com.privetix.system.beans.loginer.ILoginerOnly3rd;

import javax.inject.Inject;

public class GoplayLoginerOnlyGoogle extends AbsGoplayLoginerBy3rd implements ILoginerOnly3rd {

	@Inject
	public GoplayLoginerOnlyGoogle() {
	}

	@Override
	protected String getUrl() {
		// Example: loginParam "42" yields .../token/google?bid=42, while null or "" yields the
		// bare path.
		return TextUtils.isEmpty(loginParam) ? "http://www.service.example/app/api/token/google"
				: ("http://www.service.example/app/api/token/google?bid=" + loginParam);
	}
}
