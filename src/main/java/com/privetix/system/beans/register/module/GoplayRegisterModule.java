/*
 * Exposes the injected GoplayRegisterByAndroidId as the IRegisterByAndroidId contract, returning
 * the same object unchanged.
 */
package com.privetix.system.beans.register.module;

import com.privetix.system.beans.register.IRegisterByAndroidId;
import com.privetix.system.beans.register.impl.GoplayRegisterByAndroidId;

public class GoplayRegisterModule {
	public IRegisterByAndroidId provideILoginerAid(GoplayRegisterByAndroidId obj) {
		return obj;
	}
}
