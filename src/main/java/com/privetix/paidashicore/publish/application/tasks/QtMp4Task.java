/*
 * Runs AVConvert.fastStart to rewrite the video at videoPath into savePath and reports savePath.
 * An old savePath is deleted first. When the converter finishes without an "error" tag, a missing
 * output is replaced by a copy of the source, the source is deleted and the result is sent. An
 * "error" tag marks the task failed and posts a StatisticsEvent. The two paths round-trip through
 * buildParameters and applyParameters.
 */
package com.privetix.paidashicore.publish.application.tasks;

import android.util.Log;

import com.privetix.framework.mvc.Bus;
import com.privetix.framework.utils.FileUtil;
import com.privetix.paidashi.media.AVConvert;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.consts.ErrorCode;
import com.privetix.paidashicore.publish.application.tasks.base.AbsThreadTask;
import com.privetix.system.beans.statistics.IStatisticsManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 移动moov头
 */
public class QtMp4Task extends AbsThreadTask {
    private String videoPath;
    private String savePath;
    private AVConvert converter;

    @Inject
    IStatisticsManager statisticsManager;

    private QtMp4Task() {
    }


    @Override
    protected Object getInjectTarget() {
        // Returns a new MyModule on each call; its adapter names this class as the injection
        // target that receives statisticsManager.
        return new MyModule();
    }

    @Override
    protected void getTableName() throws Exception {
        Log.v(">>>>>qtfast_video", savePath);

        final File saveFile = new File(savePath);
        // Removing a stale output keeps the exists check in onOver tied to this run.
        if(saveFile.exists()){
            saveFile.delete();
        }

        converter = new AVConvert();
        converter.setOnCommandOverListener(new AVConvert.OnCommandOverListener() {

            @Override
            public void onOver(AVConvert sender, Object tag) {
                if (tag == null || !tag.equals("error")) {
                    // If the converter wrote nothing, the unchanged source is copied so that
                    // savePath still exists once the source is deleted next.
                    if (!saveFile.exists()){
                        FileUtil.copyFile(new File(videoPath), saveFile);
                    }

                    File f = new File(videoPath);
                    if (f.exists()) {
                        f.delete();
                    }
                    QtMp4Task.this.sendResult(savePath);
                } else {
                    // The output is not checked on failure, and the source file is kept.
                    QtMp4Task.this.markFailed(null, getErrorCode(), getErrorMessage());
                    Bus.post(new StatisticsEvent("onStatisticsEvent","qtfast_error"));


                }
            }

            @Override
            public void onProgress(int progress) {
                QtMp4Task.this.sendProgress(progress);
            }
        });

        converter.fastStart(videoPath, savePath);


    }

    @Override
    protected String getErrorCode() {
        return ErrorCode.QTFAST_FAILED;
    }

    @Override
    protected String getErrorMessage() {
        return "qtfast error!";
    }

    @Override
    protected Map<String, String> buildParameters() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("savepath", savePath);
        params.put("video", videoPath);
        return params;
    }

    @Override
    protected void applyParameters(Map<String, String> map) {
        this.videoPath = map.get("video");
        this.savePath = map.get("savepath");
    }



    public static class MyModule {


    }
}
