/*
 * Packs a list of piece files into one zip at savePath, then deletes the pieces. getTableName does
 * the work: it writes to savePath plus ".temp" and renames that file into place, after first
 * deleting any old file at savePath. Success reports savePath through sendResult. Each failure
 * path reports PACKAGE_ERROR through sendError and posts a package_video_zip_error statistics
 * event. buildParameters and applyParameters convert the two fields to a string map and back.
 */
package com.privetix.paidashicore.publish.application.tasks;

import android.util.Log;

import com.privetix.framework.mvc.Bus;
import com.privetix.framework.utils.ZipUtil;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.consts.ErrorCode;
import com.privetix.paidashicore.publish.application.tasks.base.AbsThreadTask;
import com.privetix.system.beans.statistics.IStatisticsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ZipTask extends AbsThreadTask {
    private String savePath;
    private String[] pieceFiles;

    @Inject IStatisticsManager statisticsManager;

    /**
     * The constructor is private, so other classes cannot create instances with new; the injector
     * adapter only fills the fields of existing ones.
     */
    private ZipTask() {
    }

    public static class MyModule {}
    @Override
    protected Object getInjectTarget() {
        // Returns a new MyModule on each call; its module adapter lists ZipTask as the injection
        // it allows.
        return new MyModule();
    }

    @Override
    protected void getTableName() throws Exception {
        Log.v(">>>>>zip_files",savePath);
        File f=new File(savePath);
        if (f.exists()) {
            f.delete();

        }
        List<String> files = new ArrayList<>();
        // The pieces keep their array order in the zip input list.
        for (int i = 0; i < pieceFiles.length; i++) {
            files.add(pieceFiles[i]);
        }
        try {
            String tempFile = savePath+".temp";
            ZipUtil.zipFiles(files, tempFile);
            File temp = new File(tempFile);
            // If the temp file is missing after zipping, the task fails and nothing is left at
            // savePath, since the old file was deleted above.
            if (!temp.exists()) {
                sendError(null, getErrorCode(), getErrorMessage());
                Bus.post(new StatisticsEvent("onStatisticsEvent","package_video_zip_error"));
            } else {
                // Success is judged by whether savePath exists after the rename.
                temp.renameTo(new File(savePath));
                File temp1 = new File(savePath);
                if (!temp1.exists()) {
                    sendError(null, getErrorCode(), getErrorMessage());
                    Bus.post(new StatisticsEvent("onStatisticsEvent","package_video_zip_error"));
                } else {
                    // The pieces are deleted only once the zip exists at savePath, so every failed
                    // run keeps them.
                    for (int i = 0; i < pieceFiles.length; i++) {
                        String filepath = pieceFiles[i];
                        File file = new File(filepath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    sendResult(savePath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendError(e, getErrorCode(), getErrorMessage());
            Bus.post(new StatisticsEvent("onStatisticsEvent","package_video_zip_error"));
        }
    }

    @Override
    protected String getErrorCode() {
        return ErrorCode.PACKAGE_ERROR;
    }

    @Override
    protected String getErrorMessage() {
        return "package fail";
    }

    @Override
    protected Map<String, String> buildParameters() {
        Map<String, String> map = new HashMap<>();
        map.put("savepath", savePath);
        // Joins the paths with commas, so {"a.mp4","b.mp4"} gives "a.mp4,b.mp4". At least one
        // piece is required, because index 0 is read without a check.
        String piecespath = pieceFiles[0];
        for (int i = 1; i < pieceFiles.length; i++) {
            piecespath += ("," + pieceFiles[i]);
        }
        map.put("piecespath", piecespath);
        return map;
    }

    @Override
    protected void applyParameters(Map<String, String> map) {
        savePath = map.get("savepath");
        // Splitting on "," reverses the join, turning "a.mp4,b.mp4" back into two paths; a missing
        // piecespath key makes this line throw.
        pieceFiles = map.get("piecespath").split(",");
    }
}
