package com.privetix.framework.beans.download.impl;

import android.content.Context;

import com.privetix.framework.beans.download.IDownload;

public class DownloadImpl implements IDownload {
    private final Context context;

    public DownloadImpl(Context context) {
        this.context = context;
    }
}
