package com.privetix.system.beans.register.module;

import com.privetix.system.beans.register.IRegisterByAndroidId;
import com.privetix.system.beans.register.impl.PrivetixRegisterByAndroidId;

public class PrivetixRegisterModule {
	/**
	 * Binds the Android-ID register contract to the Privetix implementation unchanged.
	 */
	public IRegisterByAndroidId provideILoginerAid(PrivetixRegisterByAndroidId obj) {
		return obj;
	}
}
