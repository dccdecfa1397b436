/*
 * Joins a list of video files into one file at savePath and reports savePath as the result. With
 * no pieces it fails at once. With one piece it moves that file to savePath by renaming. With two
 * or more it runs AVConvert.concatVideos and decides the outcome in the onOver callback, deleting
 * the pieces once the output exists and the converter reports headers written. buildParameters and
 * applyParameters turn the fields into a string map and back, so the task can be rebuilt from its
 * parameters.
 */
package com.privetix.paidashicore.publish.application.tasks;

import android.util.Log;

import com.privetix.paidashi.media.AVConvert;
import com.privetix.paidashicore.consts.ErrorCode;
import com.privetix.paidashicore.publish.application.tasks.base.AbsThreadTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 合并视频
 */
public class MergeVideoTask extends AbsThreadTask {
    private String[] pieces;
    private String savePath;
    private int duration;
    private AVConvert converter;

    private MergeVideoTask() {
    }


    @Override
    protected void getTableName() throws Exception {
        Log.v(">>>>>merge_video", savePath);

        if (pieces.length < 1) {
            this.sendError(null, getErrorCode(), getErrorMessage());
        } else if (pieces.length < 2) {
            // A single piece needs no concatenation, so it is moved rather than re-encoded, and it
            // no longer exists at its old path afterwards.
            File savefile = new File(pieces[0]);
            if (!savefile.exists()) {
                this.sendError(null, getErrorCode(), getErrorMessage());
            } else {
                final File f = new File(savePath);
                // Success requires renameTo to succeed and savePath to exist afterwards.
                if (!savefile.renameTo(f) || !f.exists()) {
                    this.sendError(null, getErrorCode(), getErrorMessage());
                } else {
                    this.sendResult(this.savePath);
                }
            }
        } else {
            converter = new AVConvert();
            converter.setOnCommandOverListener(new AVConvert.OnCommandOverListener() {
                @Override
                public void onOver(AVConvert sender, Object tag) {
                    File f = new File(savePath);
                    // Both the output file and the converter's headersWritten flag must hold. The
                    // pieces are deleted only on this path, so a failed merge keeps them.
                    if (!f.exists() || !converter.headersWritten) {
                        MergeVideoTask.this.sendError(null, getErrorCode(), getErrorMessage());
                    } else {
                        for (int i = 0; i < pieces.length; i++) {
                            File savefile = new File(pieces[i]);
                            if (savefile.exists()) {
                                savefile.delete();
                            }
                        }
                        MergeVideoTask.this.sendResult(savePath);
                    }
                }

                @Override
                public void onProgress(int progress) {
                    MergeVideoTask.this.sendProgress(progress);
                }
            });


            // Any old file at savePath is removed first; otherwise its presence would pass the
            // exists check in onOver even if this run wrote nothing.
            File f = new File(savePath);
            if (f.exists()){
                f.delete();
            }
            boolean res = converter.concatVideos(pieces, savePath, duration);
            if (!res) {
                this.sendError(null, getErrorCode(), getErrorMessage());
            }
        }
    }

    @Override
    protected String getErrorCode() {
        return ErrorCode.MERGE_FAILED;
    }

    @Override
    protected String getErrorMessage() {
        return "merge video fail!";
    }

    @Override
    protected Map<String, String> buildParameters() {
        // Requires at least one piece, since pieces[0] is read unguarded; e.g. {a.mp4, b.mp4}
        // becomes "a.mp4,b.mp4". Paths must not contain commas, because applyParameters splits on
        // them.
        String piecespath = pieces[0];
        for (int i = 1; i < pieces.length; i++) {
            piecespath += "," + pieces[i];
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("piecespath", piecespath);
        params.put("savepath", savePath);
        params.put("duration", String.valueOf(duration));
        return params;
    }

    @Override
    protected void applyParameters(Map<String, String> map) {
        this.savePath = map.get("savepath");
        // duration must be present and numeric, or Integer.valueOf throws.
        this.duration = Integer.valueOf(map.get("duration"));
        this.pieces = map.get("piecespath").split(",");
    }
}
