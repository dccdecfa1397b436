/*
 * Supplies IDownload to the graph: provideDownload wraps the given Context in a new DownloadImpl
 * and is marked @Singleton.
 */
package com.privetix.framework.beans.download.module;

import android.content.Context;

import com.privetix.framework.beans.download.IDownload;
import com.privetix.framework.beans.download.impl.DownloadImpl;

import javax.inject.Singleton;

public class DownloadModule {
    @Singleton
    public IDownload provideDownload(Context context) {
        return new DownloadImpl(context);
    }
}
