package com.privetix.paidashicore.publish.application.tasks;

import android.content.Context;

import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.publish.application.tasks.base.AbsUploadWorkTask;

/**
 * Uploads the packed video work to the address its pre-publish request gave.
 */
public class UploadVideoTask extends AbsUploadWorkTask {

    public static class MyModule {

    }

    private UploadVideoTask() {
    }

    public UploadVideoTask(Context context, VideoWork work) {
        super(context, work);
    }

    @Override
    protected String getUploadUrl() {
        return ((VideoWork) getWork()).getPublishedUrl();
    }

    @Override
    protected Object getInjectTarget() {
        return new MyModule();
    }
}
