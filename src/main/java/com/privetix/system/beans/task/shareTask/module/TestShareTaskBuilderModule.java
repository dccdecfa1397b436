/*
 * Exposes each Test platform builder under the IShareTaskBuilder interface. Every method returns
 * its argument unchanged, so the adapter's facebook, twitter and youtube bindings yield exactly
 * the builder the graph resolved, null included.
 */
package com.privetix.system.beans.task.shareTask.module;

import com.privetix.system.beans.task.shareTask.IShareTaskBuilder;
import com.privetix.system.beans.task.shareTask.impl.TestFacebookShareTask;
import com.privetix.system.beans.task.shareTask.impl.TestTwitterShareTask;
import com.privetix.system.beans.task.shareTask.impl.TestYoutubeShareTask;

public class TestShareTaskBuilderModule {
    public IShareTaskBuilder bindFacebookBuilder(TestFacebookShareTask.Builder builder){
        return builder;
    }

    public IShareTaskBuilder bindTwitterBuilder(TestTwitterShareTask.Builder builder){
        return builder;
    }

    public IShareTaskBuilder bindYoutubeBuilder(TestYoutubeShareTask.Builder builder){
        return builder;
    }
}
