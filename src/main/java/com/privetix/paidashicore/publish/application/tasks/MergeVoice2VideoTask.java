/*
 * Combines a voice audio file with a video into one file at savePath and reports savePath. If the
 * voice file is missing, the video is moved to savePath unchanged. Otherwise
 * AVConvert.muxAudioVideo runs with a length taken from the video's MediaInfo, and onOver decides
 * the outcome. On success both inputs are deleted; on any failure they stay in place. The three
 * paths round-trip through buildParameters and applyParameters under the keys savepath, video and
 * voice.
 */
package com.privetix.paidashicore.publish.application.tasks;

import android.util.Log;

import com.privetix.paidashi.media.AVConvert;
import com.privetix.paidashicore.consts.ErrorCode;
import com.privetix.paidashicore.domain.MediaInfo;
import com.privetix.paidashicore.infrastructure.common.MediaUtil;
import com.privetix.paidashicore.publish.application.tasks.base.AbsThreadTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MergeVoice2VideoTask extends AbsThreadTask {

    private String videoPath;
    private String voicePath;
    private String savePath;
    private AVConvert converter;

    private MergeVoice2VideoTask() {
    }

    @Override
    protected void getTableName() throws Exception {

        Log.v(">>>>>merge_voice2video", savePath);
        File voicefile = new File(voicePath);
        // With no voice to add there is nothing to mux, so the video itself becomes the output,
        // and only a missing video is an error.
        if (!voicefile.exists()) {
            File videofile = new File(videoPath);
            if (!videofile.exists()) {
                this.sendError(null, getErrorCode(), getErrorMessage());
            } else {
                File f = new File(savePath);
                boolean moved = videofile.renameTo(f);
                // renameTo reports failure only through its return value, so both it and the
                // target's existence are checked.
                if (!moved || !f.exists()) {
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
                    // An "error" tag fails the task without looking at the output.
                    if (tag != null && tag.equals("error")) {
                        MergeVoice2VideoTask.this.sendError(null, getErrorCode(), getErrorMessage());

                    } else {
                        File f = new File(savePath);
                        // The output must exist and the converter must have written headers before
                        // the inputs are deleted.
                        if (!f.exists() || !converter.headersWritten) {
                            MergeVoice2VideoTask.this.sendError(null, getErrorCode(), getErrorMessage());
                        } else {

                            File ffile = new File(videoPath);
                            if (ffile.exists()) {
                                ffile.delete();
                            }
                            File vfile = new File(voicePath);
                            if (vfile.exists()) {
                                vfile.delete();
                            }

                            MergeVoice2VideoTask.this.sendResult(savePath);
                        }
                    }
                }

                @Override
                public void onProgress(int progress) {
                    MergeVoice2VideoTask.this.sendProgress(progress);
                }
            });

            MediaInfo minfo = MediaUtil.getMediaInfo(videoPath);

            // The MediaInfo duration is divided by 1000 with integer division, so 12500 becomes
            // 12.
            converter.muxAudioVideo(voicePath, videoPath, savePath, minfo.duration / 1000);

        }
    }

    @Override
    protected String getErrorCode() {
        return ErrorCode.MERGE_FAILED;
    }

    @Override
    protected String getErrorMessage() {
        return "merge voice to video fail!";
    }

    @Override
    protected Map<String, String> buildParameters() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("savepath", savePath);
        params.put("video", videoPath);
        params.put("voice", voicePath);
        return params;
    }

    @Override
    protected void applyParameters(Map<String, String> map) {
        this.videoPath = map.get("video");
        this.voicePath = map.get("voice");
        this.savePath = map.get("savepath");
    }
}
