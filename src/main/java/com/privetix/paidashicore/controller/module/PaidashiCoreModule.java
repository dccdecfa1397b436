/*
 * Declares how the core's shared services are built: root and rotation managers, device
 * orientation, an orientation recorder, the prePublish task and the uploader HTTP client. Its
 * module adapter calls these methods, and the Context and userAgent arguments come from bindings
 * elsewhere in the graph.
 */
package com.privetix.paidashicore.controller.module;

import android.content.Context;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.asynchttpclient.HttpRequestClientImpl_AsyncHttpClient;
import com.privetix.framework.beans.net.module.HttpRequestClientModule;
import com.privetix.framework.tools.taskqueue.ITask;
import com.privetix.paidashicore.infrastructure.common.DeviceOrientation;
import com.privetix.paidashicore.infrastructure.common.OrientationRecoder;
import com.privetix.paidashicore.infrastructure.common.RootManager;
import com.privetix.paidashicore.infrastructure.common.RotationManager;
import com.privetix.paidashicore.publish.application.tasks.VideoPrePublishTask;

import javax.inject.Named;
import javax.inject.Singleton;

public class PaidashiCoreModule {

    @Singleton
    public RootManager provideRootManager() {
        return new RootManager();
    }

    @Singleton
    public RotationManager proviceRotationManager(Context context) {
        return new RotationManager(context);
    }

    @Singleton
    public DeviceOrientation provideDeviceOrientation(Context context) {
        return new DeviceOrientation(context);
    }

    @Singleton
    public OrientationRecoder provideOrientationRecoder() {
        return new OrientationRecoder();
    }


    /**
     * Adds no behaviour; it only exposes the injected task under the prePublish name as an ITask.
     */
    @Named("prePublish")
    public ITask provideVideoPrePublishTask(VideoPrePublishTask task) {
        return task;
    }


    @Named("uploader")
    @Singleton
    public IHttpRequestClient proviceHttpRequestClient(Context context, @Named("userAgent") String userAgent) {
        // Builds a client for uploads: it gets a fixed timeout, the injected user agent, and the
        // cookie store that HttpRequestClientModule returns for this Context.
        IHttpRequestClient ihttpCient = new HttpRequestClientImpl_AsyncHttpClient();
        ihttpCient.setTimeout(120000);
        ihttpCient.setUserAgent(userAgent);
        ihttpCient.setCookieStore(HttpRequestClientModule.getCookieStore(context));
        return ihttpCient;

    }
}
