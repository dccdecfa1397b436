/*
 * Converts each concrete Goplay loginer to the interface it is bound as, by returning the argument
 * unchanged; the bindings in GoplayLoginerModule$$ModuleAdapter call these methods from get. The
 * facebook, twitter and google methods all return ILoginerBy3rd, so the requested qualifier, not
 * the return type, decides which one runs.
 */
package com.privetix.system.beans.loginer.module;

import com.privetix.system.beans.loginer.ILoginer;
import com.privetix.system.beans.loginer.ILoginerBy3rd;
import com.privetix.system.beans.loginer.ILoginerByAndroidId;
import com.privetix.system.beans.loginer.ILoginerByToken;
import com.privetix.system.beans.loginer.impl.GoplayLoginer;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByAndroidId;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByFacebook;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByGoogle;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByToken;
import com.privetix.system.beans.loginer.impl.GoplayLoginerByTwitter;

/**
 * Holds no fields, so a single instance can serve every binding.
 */
public class GoplayLoginerModule {

    /**
     * A null argument comes back as null.
     */
    public ILoginer toLoginer(GoplayLoginer loginer){
        return loginer;
    }

    public ILoginerByAndroidId toLoginerByAndroidId(GoplayLoginerByAndroidId loginer){
        return loginer;
    }

    public ILoginerBy3rd toLoginerByFacebook(GoplayLoginerByFacebook loginer){
        return loginer;
    }

    public ILoginerBy3rd toLoginerByTwitter(GoplayLoginerByTwitter loginer){
        return loginer;
    }

    public ILoginerBy3rd toLoginerByGoogle(GoplayLoginerByGoogle loginer){
        return loginer;
    }

    public ILoginerByToken toLoginerByToken(GoplayLoginerByToken loginer){
        return loginer;
    }

}
