package com.privetix.paidashicore.publish.application.tasks;

import android.content.Context;

import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.publish.application.tasks.base.AbsUploadWorkTask;

import org.json.JSONException;
import org.json.JSONObject;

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

    /**
     * The answer names the video's id on the site, which the work's share tasks send.
     */
    @Override
    protected void onUploaded(String answer) {
        try {
            ((VideoWork) getWork()).setVid(new JSONObject(answer).getString("vid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object getInjectTarget() {
        return new MyModule();
    }
}
