/*
 * Widens each platform-specific loginer to ILoginerOnly3rd by returning it unchanged; the three
 * overloads differ only by parameter type, which decides which one a caller reaches.
 */
package com.privetix.system.beans.loginer.module;

import com.privetix.system.beans.loginer.ILoginerOnly3rd;
import com.privetix.system.beans.loginer.impl.TestLoginerOnlyFacebook;
import com.privetix.system.beans.loginer.impl.TestLoginerOnlyGoogle;
import com.privetix.system.beans.loginer.impl.TestLoginerOnlyTwitter;

public class TestLoginerOnly3rdModule {

	public ILoginerOnly3rd provideILoginer3rd(TestLoginerOnlyFacebook loginer){ return loginer; }


	public ILoginerOnly3rd provideILoginer3rd(TestLoginerOnlyTwitter loginer){ return loginer; }

	public ILoginerOnly3rd provideILoginer3rd(TestLoginerOnlyGoogle loginer){ return loginer; }


}
