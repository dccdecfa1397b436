/*
 * Maps concrete loginer classes to the interfaces consumers ask for; every method returns its
 * argument unchanged, so the generated adapter supplies the dependency and these methods only
 * widen its type.
 */
package com.privetix.system.beans.loginer.module;

import com.privetix.system.beans.loginer.ILoginer;
import com.privetix.system.beans.loginer.ILoginerBy3rd;
import com.privetix.system.beans.loginer.ILoginerByAndroidId;
import com.privetix.system.beans.loginer.ILoginerByToken;
import com.privetix.system.beans.loginer.impl.GoplayLoginer;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByAndroidId;
import com.privetix.system.beans.loginer.impl.TestLoginerByFacebook;
import com.privetix.system.beans.loginer.impl.TestLoginerByGoogle;
import com.privetix.system.beans.loginer.impl.TestLoginerByToken;
import com.privetix.system.beans.loginer.impl.TestLoginerByTwitter;

public class TestLoginerModule {

	public ILoginer provideILoginer(GoplayLoginer loginer){
		return loginer;
	}

	public ILoginerByAndroidId provideILoginerAid(GoplayLoginerByAndroidId loginer){
		return loginer;
	}

	/**
	 * The four provideILoginer3rd overloads differ only by parameter type; callers pick one
	 * through the static type of the argument.
	 */
	public ILoginerBy3rd provideILoginer3rd(TestLoginerByFacebook loginer){ return loginer; }


	public ILoginerBy3rd provideILoginer3rd(TestLoginerByTwitter loginer){ return loginer; }

	public ILoginerBy3rd provideILoginer3rd(TestLoginerByGoogle loginer){ return loginer; }


	/**
	 * Unlike the other overloads this one returns ILoginerByToken.
	 */
	public ILoginerByToken provideILoginer3rd(TestLoginerByToken loginer){
		return loginer;
	}


}
