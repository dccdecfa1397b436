/*
 * Exposes each Goplay platform builder under the IShareTaskBuilder interface. Every method returns
 * its argument unchanged, so the adapter's facebook, twitter and youtube bindings hand out
 * whichever builder the graph resolved, null included.
 */
package com.privetix.system.beans.task.shareTask.module;

import com.privetix.system.beans.task.shareTask.IShareTaskBuilder;
import com.privetix.system.beans.task.shareTask.impl.GoplayFacebookShareTask;
import com.privetix.system.beans.task.shareTask.impl.GoplayTwitterShareTask;
import com.privetix.system.beans.task.shareTask.impl.GoplayYoutubeShareTask;

public class GoplayShareTaskBuilderModule {
    public IShareTaskBuilder bindFacebookBuilder(GoplayFacebookShareTask.Builder builder){
        return builder;
    }

    public IShareTaskBuilder bindTwitterBuilder(GoplayTwitterShareTask.Builder builder){
        return builder;
    }

    public IShareTaskBuilder bindYoutubeBuilder(GoplayYoutubeShareTask.Builder builder){
        return builder;
    }
}
