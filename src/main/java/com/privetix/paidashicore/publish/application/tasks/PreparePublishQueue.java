/*
 * Task queue that prepares a work for publishing. Applying extra params also loads the work's
 * first WorkTable, its video clip, and the first trunk for that clip. onBegin and onQueueCompleted
 * dispatch WorkTaskEvents, and completion stores the upload file's size in megabytes as the work's
 * progress.
 */
package com.privetix.paidashicore.publish.application.tasks;

import android.util.Log;

import com.privetix.framework.utils.MathUtil;
import com.privetix.paidashicore.publish.application.tasks.base.AWorkTaskQueue;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.paidashicore.story.datacenter.table.WorkTable;
import com.privetix.paidashicore.story.domain.base.TrunkVO;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;

import java.io.File;
import java.sql.SQLException;
import java.util.Map;

public class PreparePublishQueue extends AWorkTaskQueue {


    private TrunkVO trunk;
    private VideoClipVO clip;
    private int duration;



    private PreparePublishQueue() {
        this.duration = 0;
    }



    @Override
    protected void applyExtraParams(Map<String, String> map) {
        super.applyExtraParams(map);
        scheduleTasks();
    }

    private void scheduleTasks() {

        // Only SQLException is caught, which leaves clip or trunk null; an empty result list makes
        // get(0) throw instead.
        try {
            WorkTable workTable = (WorkTable) StoryWorkCenter.getInstance().queryWorkTables(work.getWorkId()).get(0);
            clip =  StoryAssetCenter.getInstance().getVideo(workTable.getClipId());
            trunk = (TrunkVO) StoryWorkCenter.getInstance().findTrunks(work.getWorkId(),clip.getId(),clip.getType()).get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onBegin() {
        this.dispatchEvent(this, new WorkTaskEvent(1, 3));


        // clip is null if scheduleTasks failed, hence the check.
        if(clip != null && clip.isRotated()) {
            this.duration =(int) clip.getRotation();
        }
    }


    @Override
    protected void onQueueCompleted() {
        String uploadPath = work.getUploadFilePath(getContext());

        File f = new File(uploadPath);

        // Bytes are divided by 1024 twice and rounded to one decimal: 5767168 bytes give 5.5. A
        // missing file has length 0, giving 0.
        work.setProgress(MathUtil.roundToDecimals((f.length()/1024.0f/1024f),1));
        this.dispatchEvent(this, new WorkTaskEvent(1, 9));
    }

    @Override
    protected void onQueueFailed(Throwable error, String code, String errorString) {
        // Failures are only logged, with "null" when no throwable is given.
        Log.v("----PreparePublishQueue", error == null?"null":error.toString());
    }



}
