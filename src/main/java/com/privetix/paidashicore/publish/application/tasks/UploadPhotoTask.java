package com.privetix.paidashicore.publish.application.tasks;

import android.content.Context;

import com.privetix.paidashicore.domain.table.PhotoWork;
import com.privetix.paidashicore.publish.application.tasks.base.AbsUploadWorkTask;

/**
 * Uploads the packed photos of the work to the work's upload address.
 */
public class UploadPhotoTask extends AbsUploadWorkTask {

    public static class MyModule {

    }

    private UploadPhotoTask() {
    }

    public UploadPhotoTask(Context context, PhotoWork work) {
        super(context, work);
    }

    @Override
    protected String getUploadUrl() {
        return ((PhotoWork) getWork()).getPublishedUrl();
    }

    @Override
    protected Object getInjectTarget() {
        return new MyModule();
    }
}
