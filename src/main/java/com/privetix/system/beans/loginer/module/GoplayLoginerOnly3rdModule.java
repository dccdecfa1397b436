/*
 * Returns each Goplay platform loginer unchanged as ILoginerOnly3rd for the matching qualified
 * binding in GoplayLoginerOnly3rdModule$$ModuleAdapter; the class keeps no state and only widens
 * the static type, so a null argument is returned as null.
 */
package com.privetix.system.beans.loginer.module;

import com.privetix.system.beans.loginer.ILoginerOnly3rd;
import com.privetix.system.beans.loginer.impl.GoplayLoginerOnlyFacebook;
import com.privetix.system.beans.loginer.impl.GoplayLoginerOnlyGoogle;
import com.privetix.system.beans.loginer.impl.GoplayLoginerOnlyTwitter;

public class GoplayLoginerOnly3rdModule {
    public ILoginerOnly3rd toLoginerOnlyFacebook(GoplayLoginerOnlyFacebook loginer){
        return loginer;
    }

    public ILoginerOnly3rd toLoginerOnlyTwitter(GoplayLoginerOnlyTwitter loginer){
        return loginer;
    }

    public ILoginerOnly3rd toLoginerOnlyGoogle(GoplayLoginerOnlyGoogle loginer){
        return loginer;
    }
}
