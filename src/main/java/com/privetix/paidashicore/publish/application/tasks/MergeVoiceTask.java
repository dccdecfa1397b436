/*
 * Mixes every voice recorded for a work onto the audio of its video and writes the result as a wav
 * at savePath, reporting the work itself as the result. getTableName first lists the work's
 * voices. With none, it deletes savePath and succeeds; otherwise AVConvert.extractAudio writes the
 * video's audio to an intermediate videosource.wav. When extraction ends, onOver checks that file,
 * feeds it and each voice to a WavEditor, processes them, and deletes the intermediate wav once
 * savePath exists. applyParameters must set work first, taking it from an AWorkTaskQueue or
 * loading it by id and type.
 */
package com.privetix.paidashicore.publish.application.tasks;

import android.util.Log;

import com.privetix.framework.tools.taskqueue.ITaskQueue;
import com.privetix.paidashi.media.AVConvert;
import com.privetix.paidashi.media.waveditor.EditInfo;
import com.privetix.paidashi.media.waveditor.WavEditor;
import com.privetix.paidashi.media.waveditor.WavEditorImpl;
import com.privetix.paidashicore.consts.ErrorCode;
import com.privetix.paidashicore.domain.MediaInfo;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.infrastructure.common.MediaUtil;
import com.privetix.paidashicore.publish.application.tasks.base.AWorkTaskQueue;
import com.privetix.paidashicore.publish.application.tasks.base.AbsThreadTask;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.paidashicore.story.domain.voice.VoiceVO;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合并声音到一个wav文件,用于发布合并处理
 * 需要work参数
 */

public class MergeVoiceTask extends AbsThreadTask {

    private IWork work;
    private String videoPath;
    private String savePath;
    private AVConvert converter;


    private MergeVoiceTask() {

    }

    @Override
    protected void getTableName() throws Exception {
        Log.v(">>>>>merge__voice", savePath);

        try {
            List<VoiceVO> voicelist = StoryWorkCenter.getInstance().listVoices(work.getWorkId());
            // With no voices nothing is mixed. An older file at savePath is removed so it is not
            // taken for this work's mix, and the task still succeeds.
            if (voicelist.size() == 0) {
                File f = new File(savePath);
                if (f.exists()) {
                    f.delete();
                }
                this.sendResult(work);
            } else {
                converter = new AVConvert();

                // The intermediate file has a fixed name inside the work directory, so every run
                // for the same work uses the same path.
                final String wavPath = work.getWorkDir(this.getContext()).getAbsolutePath() + "/" + "videosource.wav";

                converter.setOnCommandOverListener(new AVConvert.OnCommandOverListener() {
                    @Override
                    public void onProgress(int progress) {
                        MergeVoiceTask.this.sendProgress(progress);
                    }

                    @Override
                    public void onOver(AVConvert sender, Object tag) {
                        if (tag != null && tag.equals("error")) {
                            MergeVoiceTask.this.sendError(null, getErrorCode(), getErrorMessage());

                        } else {
                            File f = new File(wavPath);
                            // Extraction counts as done only if the wav exists and the converter
                            // reports headers written.
                            if (!f.exists() || !converter.headersWritten) {
                                MergeVoiceTask.this.sendError(null, getErrorCode(), getErrorMessage());
                            } else {
                                try {
                                    WavEditor editor = new WavEditorImpl();
                                    // savePath is the file checked after process, and wavPath
                                    // holds the extracted track.
                                    editor.configure(wavPath, savePath);

                                    // Voices are listed again here, so the mix uses the list as it
                                    // stands when extraction finishes, not the one read before it
                                    // started.
                                    List<VoiceVO> voicelist = StoryWorkCenter.getInstance().listVoices(work.getWorkId());


                                    for (int i = 0, l = voicelist.size(); i < l; i++) {
                                        VoiceVO voice = voicelist.get(i);
                                        // Voice times are multiplied by 1000; e.g. start 5, offset
                                        // 1 and end 8 give a position of 4000, an offset of 1000
                                        // and a length of 3000.
                                        EditInfo info = new EditInfo(voice.getPath(), (voice.getStartTime() - voice.getOffset()) * 1000, voice.getOffset() * 1000, (voice.getEndTime() - voice.getStartTime()) * 1000, 2);
                                        editor.addSinkFile(info);
                                    }

                                    editor.process();

                                    File wavfile = new File(savePath);
                                    if (!wavfile.exists()) {
                                        MergeVoiceTask.this.sendError(null, getErrorCode(), getErrorMessage());
                                    } else {
                                        // The intermediate wav is deleted only once the mix
                                        // exists; on failure it is kept.
                                        if (f.exists()) {
                                            f.delete();
                                        }
                                        MergeVoiceTask.this.sendResult(work);
                                    }


                                } catch (SQLException e) {
                                    e.printStackTrace();
                                    MergeVoiceTask.this.sendError(e, getErrorCode(), getErrorMessage());
                                }


                            }
                        }

                    }
                });

                MediaInfo minfo = MediaUtil.getMediaInfo(this.videoPath);
                // Audio is taken from time 0 for the MediaInfo duration divided by 1000 with
                // integer division.
                converter.extractAudio(videoPath, wavPath, 0, minfo.duration / 1000);
            }
        } catch (SQLException e) {

            this.sendError(e, getErrorCode(), getErrorMessage());

        }

    }

    @Override
    protected String getErrorCode() {
        return ErrorCode.MERGE_FAILED;
    }

    @Override
    protected String getErrorMessage() {
        return "merge voice fail!";
    }

    @Override
    protected Map<String, String> buildParameters() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("workId", String.valueOf(work.getWorkId()));
        params.put("workType", String.valueOf(work.getMediaType()));
        params.put("savepath", savePath);
        params.put("video", videoPath);
        return params;
    }

    @Override
    protected void applyParameters(Map<String, String> map) {
        // A queue that carries a work supplies it directly, so the stored workId and workType are
        // read only otherwise.
        ITaskQueue queue = getTaskQueue();
        if (queue instanceof AWorkTaskQueue) {
            this.work = ((AWorkTaskQueue) queue).getWork();
        } else {
            int workId = Integer.valueOf(map.get("workId"));
            int workType = Integer.valueOf(map.get("workType"));
            // A workId of zero or less, or a failed lookup, leaves work unset, and getTableName
            // then has no work to read.
            if (workId > 0) {
                try {
                    this.work = StoryWorkCenter.getInstance().getWork(workId, workType);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }

        this.videoPath = map.get("video");
        this.savePath = map.get("savepath");
    }
}
