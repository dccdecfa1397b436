/*
 * Builds an upload package from a video work, or reuses a zip that is already ready. The main path
 * runs stage by stage: thumbnails on a background thread, a cut of the trunk's time range into
 * cut.mp4, optional voice mixing and muxing, a fast-start copy to the card path, and finally
 * info.xml plus a zip at the upload path. Each asynchronous stage starts the next one from its
 * AVConvert completion callback. The shared converter field holds the converter of the stage in
 * progress, so doPause can cancel it. Each stage adds its share of progress, scaled by
 * getProgressWeight, to the progress it saw when it started.
 */
package com.privetix.paidashicore.publish.application.tasks;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.util.Xml;

import com.privetix.framework.helper.GlobalTimer;
import com.privetix.framework.mvc.Bus;
import com.privetix.framework.utils.EscapeUtils;
import com.privetix.framework.utils.FileUtil;
import com.privetix.framework.utils.MathUtil;
import com.privetix.framework.utils.StringUtil;
import com.privetix.framework.utils.ZipUtil;
import com.privetix.paidashi.media.AVConvert;
import com.privetix.paidashi.media.AVEncoder;
import com.privetix.paidashi.media.MediaLibray;
import com.privetix.paidashi.media.waveditor.EditInfo;
import com.privetix.paidashi.media.waveditor.WavEditor;
import com.privetix.paidashi.media.waveditor.WavEditorImpl;
import com.privetix.paidashi.media.waveditor.WavFiller;
import com.privetix.paidashi.media.waveditor.WavFillerCreater;
import com.privetix.paidashicore.Paidashi;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.consts.ErrorCode;
import com.privetix.paidashicore.domain.MediaInfo;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.infrastructure.common.MediaUtil;
import com.privetix.paidashicore.publish.application.tasks.base.InjectingWorkTask;
import com.privetix.paidashicore.recorder.application.command.recorder.NeedRootHelper;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.paidashicore.story.datacenter.table.AddOnVOTable;
import com.privetix.paidashicore.story.datacenter.table.WorkTable;
import com.privetix.paidashicore.story.domain.base.AbsClipVO;
import com.privetix.paidashicore.story.domain.base.TrunkVO;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.paidashicore.story.domain.subtitle.SubtitleAddonInfo;
import com.privetix.paidashicore.story.domain.voice.VoiceVO;
import com.privetix.paidashicore.story.util.clips.ClipTimeUtil;
import com.privetix.system.beans.statistics.IStatisticsManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.xmlpull.v1.XmlSerializer;

public class MakeVideoTask extends InjectingWorkTask {

	public static class MyModule {

	}

	private static final String TAG = MakeVideoTask.class.getSimpleName();

	@Inject
	IStatisticsManager statisticsManager;

	private VideoWork work3;
	/**
	 * Holds the wall-clock start of makeThumbs until packageZip turns it into the elapsed
	 * milliseconds.
	 */
	private long startTime;
	private VideoClipVO clip;
	private TrunkVO trunk;
	private String zipPath;
	private String thumbLieyouPath;
	private String thumbPath;
	private String thumbMiddlePath;
	private String thumbSmallPath;
	private String thumb400Path;
	private String cardPath;
	private String infoXmlPath;
	/**
	 * Set in cutVideo and read by makeThumbs and writeInfoXml, so thumbnails use the value left
	 * over from earlier, which is 0 on a new task.
	 */
	private int rotation = 0;
	/**
	 * Replaced by each asynchronous stage and cleared by completion callbacks and doPause; null
	 * means no conversion can be cancelled.
	 */
	private AVConvert converter;
	private boolean cutSucceeded;
	private GlobalTimer.MyTimerTask timerTask;

	private MakeVideoTask() {
	}

	public MakeVideoTask(Context context, VideoWork work) {
		super(context, work);
		loadWork(work);
	}

	/**
	 * Resolves the clip and trunk from the work's first work table row. Only SQLException is
	 * caught, so clip and trunk stay null after a database error, and an empty result list throws
	 * out of this method.
	 */
	private void loadWork(VideoWork work) {
		this.work3 = work;
		if (work != null) {
			try {
				WorkTable workTable = StoryWorkCenter.getInstance().queryWorkTables(work3.getWorkId()).get(0);
				clip = StoryAssetCenter.getInstance().getVideo(workTable.getClipId());
				if (clip != null) {
					trunk = StoryWorkCenter.getInstance().findTrunks(work.getWorkId(), clip.getId(), clip.getType())
							.get(0);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Common divisor for stage progress shares. For example, the thumbnail stage adds (int)(2 / 22
	 * * 100) = 9.
	 */
	private float getProgressWeight() {
		return 22;
	}

	/**
	 * If moveZipToUpload returns a file, an earlier package is renamed into the upload path and
	 * the task completes without re-encoding. Otherwise the whole pipeline starts at makeThumbs.
	 */
	@Override
	protected void doStart() {
		if (work3 != null) {
			markStarted();

			boolean isDone = false;
			File file = work3.moveZipToUpload(getContext());
			if (file != null) {
				file.renameTo(new File(work3.getUploadFilePath(getContext())));
				isDone = true;
			}
			if (isDone) {
				dispatchEvent(this, new WorkTaskEvent(1, 9));
				markCompleted(work3);
			} else {
				dispatchEvent(this, new WorkTaskEvent(1, 3));
				makeThumbs();
			}
		} else {
			markFailed(null, ErrorCode.WORK_NULL, "work is null!");
		}
	}

	/**
	 * Cancelling and clearing the converter makes makeThumbs see a different converter and not go
	 * on to cutVideo.
	 */
	@Override
	protected void doPause() {
		if (converter != null) {
			converter.cancel();
			converter = null;
		}
		cancelTimer();
		markPaused();
	}

	/**
	 * Runs the thumbnail extraction on a new thread. Any missing output file fails the task with
	 * THUMB_FAILED and ends the thread before cutVideo.
	 */
	private void makeThumbs() {
		if (isRunning()) {
			startTime = System.currentTimeMillis();

			final int progressBase = getProgress();
			new Thread(new Runnable() {
				@Override
				public void run() {
					Log.i(TAG, "creatThumbs");
					String path = work3.getWorkDir(getContext()).getAbsolutePath() + File.separator;
					thumbLieyouPath = path + "thumb_lieyou.jpg";
					thumbPath = path + "thumb.jpg";
					thumbMiddlePath = path + "thumb_middle.jpg";
					thumbSmallPath = path + "thumb_small.jpg";
					thumb400Path = path + "thumb_400.jpg";

					final int[] clipw = new int[2];
					try {
						final AVConvert thumbConverter = converter = new AVConvert();
						double[] metadata = AVEncoder.getMP4KeyFrameTime(clip.getPath());
						Log.d("@@@@", "metadata= " + metadata);
						// Integer division of the trunk start in milliseconds. For example, a
						// start of 5500 gives 5 + 2 = 7.
						int secondTime = trunk.getStart() / 1000 + 2;
						// If the last key frame time reported for the clip is below 2, the
						// thumbnail is taken at 0.
						if (metadata != null && metadata[metadata.length - 1] < 2) {
							secondTime = 0;
						}
						converter.extractThumbnailDefault(clip.getPath(), secondTime, thumbLieyouPath, rotation, clipw);
						if (!FileUtil.exists(thumbLieyouPath)) {
							markFailed(null, ErrorCode.THUMB_FAILED, "make thumb_lieyou fail");
							return;
						}

						converter.extractThumbnailAuto(clip.getPath(), secondTime, thumbPath, 120, 87, rotation, clipw);
						if (!FileUtil.exists(thumbPath)) {
							markFailed(null, ErrorCode.THUMB_FAILED, "make thumb fail");
							return;
						}

						converter.extractThumbnailAuto(clip.getPath(), secondTime, thumbMiddlePath, 90, 65, rotation,
								clipw);
						if (!FileUtil.exists(thumbMiddlePath)) {
							markFailed(null, ErrorCode.THUMB_FAILED, "make thumb_middle fail");
							return;
						}

						converter.extractThumbnailAuto(clip.getPath(), secondTime, thumbSmallPath, 41, 30, rotation,
								clipw);
						if (!FileUtil.exists(thumbSmallPath)) {
							markFailed(null, ErrorCode.THUMB_FAILED, "make thumb_small fail");
							return;
						}

						converter.extractThumbnailAuto(clip.getPath(), secondTime, thumb400Path, 400, 300, rotation,
								clipw);
						if (!FileUtil.exists(thumb400Path)) {
							markFailed(null, ErrorCode.THUMB_FAILED, "make thumb_400 fail");
							return;
						}

						// Adds a fixed 9 points over progressBase, the value read before the
						// thread started.
						int progress = (int) (2 / getProgressWeight() * 100);
						setProgress(progress + progressBase);

						// A pause replaces the converter; a restarted run must not share this thread.
						if (converter == thumbConverter) {
							cutVideo();
						}

					} catch (Exception e) {
						e.printStackTrace();
						// Failure is reported only while the task still runs, so an exception
						// after a pause does not mark the task failed.
						if (isRunning()) {
							markFailed(null, ErrorCode.THUMB_FAILED, "make thumb fail!");
						}
					}
				}
			}).start();
		}
	}

	/**
	 * convertVideo only starts the cut. If it returns true, the listener's onOver decides between
	 * prepareVoice and a CUT_VIDEO_FAILED failure.
	 */
	private void cutVideo() {
		if (isRunning()) {
			final int progressBase = getProgress();

			Log.i(TAG, "cut video begin");
			final String cutPath = work3.getWorkDir(getContext()) + File.separator + "cut.mp4";
			converter = new AVConvert();
			converter.setOnCommandOverListener(new AVConvert.OnCommandOverListener() {
				@Override
				public void onProgress(int progress) {
					// Scales the converter's progress by 12/22. For example, a report of 50 adds
					// (int)(27.27) = 27 to progressBase.
					progress = (int) (progressBase + progress * (12 / getProgressWeight()));
					setProgress(progress);
				}

				@Override
				public void onOver(AVConvert converter, Object result) {
					cancelTimer();
					// Success needs the cut file on disk and the headersWritten flag of the
					// converter currently stored in the task field.
					if (new File(cutPath).exists() && MakeVideoTask.this.converter.headersWritten) {
						prepareVoice(cutPath);
					} else {
						markFailed(null, ErrorCode.CUT_VIDEO_FAILED, "cut video fail!");
						Bus.post(new StatisticsEvent("onStatisticsEvent", "cut_video_error_count"));
					}
				}

			});
			// Trunk bounds are in milliseconds. For example, 3000..8500 gives start 3.0 and
			// duration 5.5 seconds.
			float start = trunk.getStart() / 1000.0f;
			float duration = ((float) trunk.getEnd() - trunk.getStart()) / 1000.0f;
			File localFile = new File(cutPath);
			// Deleting an old cut.mp4 makes the existence check in onOver reflect only this run.
			if (localFile.exists()) {
				localFile.delete();
			}

			String watermarkPath = null;
			// Only imported clips get a non-null watermark argument, and only when the recorder
			// config reports ready.
			if (clip.isImported()) {
				watermarkPath = Paidashi.getInstance().getRecorderConfig().isReady() ? Paidashi
						.getInstance().getRecorderConfig().getOutputPath() : null;
			}

			// Imported clips use their stored rotation. Recorded clips with more than one
			// orientation point use the rotation at the trunk start. Otherwise the stored rotation
			// is used only when the device does not require root. If none of these applies,
			// rotation keeps its previous value.
			if (clip.isImported()) {
				if (!StringUtil.isNullOrEmpty(clip.getOrientationOrDefault())) {
					rotation = (int) clip.getRotation();
				}
			} else {
				if (clip.getOrientationPoints().size() > 1) {
					rotation = clip.getRotationAt(trunk.getStart());
				} else {
					if (!NeedRootHelper.isRootRequired(MediaLibray.getContext())) {
						if (!StringUtil.isNullOrEmpty(clip.getOrientationOrDefault())) {
							rotation = (int) clip.getRotation();
						}
					}
				}
			}
			cutSucceeded = converter.convertVideo(clip.getPath(), cutPath, watermarkPath, start, duration, rotation,
					false, work3.isMute());
			if (!cutSucceeded) {
				markFailed(null, ErrorCode.CUT_VIDEO_FAILED, "cut video fail!");
				Bus.post(new StatisticsEvent("onStatisticsEvent", "cut_video_error_count"));
			}
		}
	}

	/**
	 * With no voice records, the cut video goes straight to optimizeMp4. A SQLException is only
	 * logged, and the voice path continues.
	 */
	private void prepareVoice(final String videoPath) {
		final int progressBase = getProgress();
		try {
			List<VoiceVO> list = StoryWorkCenter.getInstance().listVoices(work3.getWorkId());
			if (list.size() == 0) {
				optimizeMp4(videoPath);
				return;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		converter = new AVConvert();
		final String voiceSourcePath = work3.getWorkDir(getContext()).getAbsolutePath() + "/videosource.wav";
		final String voiceResultPath = work3.getWorkDir(getContext()).getAbsolutePath() + "/videosourceresult.wav";

		converter.setOnCommandOverListener(new AVConvert.OnCommandOverListener() {

			@Override
			public void onProgress(int progress) {
				progress = (int) (progressBase + progress * (1 / getProgressWeight()));
				setProgress(progress);
			}

			@Override
			public void onOver(AVConvert converter, Object result) {
				// An "error" result ends the chain here without changing the task state.
				if (result != null && result.equals("error")) {
					return;
				}
				MakeVideoTask.this.converter = null;

				File voiceFile = new File(voiceSourcePath);
				// File.length returns 0 for a missing file too, so a missing file and an empty
				// extraction both fall back to a filled empty WAV of the video's length.
				if (voiceFile.length() == 0 || !voiceFile.exists()) {
					MediaInfo videoInfo = MediaUtil.getMediaInfo(videoPath);
					WavFiller wavEditorCreater = WavFillerCreater.createEmptyFile(voiceSourcePath,
							videoInfo.duration * 1000, 22050, 2, 16);
					if (wavEditorCreater.fill()) {
						mixVoice(voiceSourcePath, voiceResultPath, videoPath);
					} else {
						markFailed(null, ErrorCode.VOICE_FAILED, "merge voice fail!");
					}
				} else {
					mixVoice(voiceSourcePath, voiceResultPath, videoPath);
				}
			}
		});

		MediaInfo videoInfo = MediaUtil.getMediaInfo(videoPath);
		// Muted works skip extraction and build the source WAV directly with the same format
		// arguments as the fallback in onOver.
		if (work3.isMute()) {
			WavFiller wavEditorCreater = WavFillerCreater.createEmptyFile(voiceSourcePath, videoInfo.duration * 1000,
					22050, 2, 16);
			if (wavEditorCreater.fill()) {
				mixVoice(voiceSourcePath, voiceResultPath, videoPath);
			} else {
				markFailed(null, ErrorCode.VOICE_FAILED, "fill voice fail");
			}
		} else {
			converter.extractAudio(videoPath, voiceSourcePath, 0, videoInfo.duration / 1000.0f);
		}
	}

	/**
	 * Runs synchronously, mixing every voice record into a copy of the source WAV. If no record
	 * has a positive length, the mix is skipped and the unmixed video goes on to optimizeMp4.
	 */
	private void mixVoice(String voiceSourcePath, String voiceResultPath, String videoPath) {
		try {
			WavEditor wavEditor = new WavEditorImpl();
			if (!wavEditor.configure(voiceSourcePath, voiceResultPath)) {
				markFailed(null, ErrorCode.VOICE_FAILED, "merge voice fail!");
			} else {
				boolean hasSinkFile = false;
				List<VoiceVO> list = StoryWorkCenter.getInstance().listVoices(work3.getWorkId());
				for (int i = 0, len = list.size(); i < len; i++) {
					VoiceVO voice = list.get(i);

					// Wraps the single trunk and the clip duration in the list shapes ClipTimeUtil
					// expects, to find the clip time under the voice's start.
					List<List<TrunkVO>> list2 = new ArrayList<List<TrunkVO>>();
					List<TrunkVO> list3 = new ArrayList<TrunkVO>();
					list3.add(trunk);
					list2.add(list3);
					List<Integer> list4 = new ArrayList<Integer>();
					list4.add(clip.getDuration());
					// For example, a located time of 10, an offset of 1 and a start of 4..7 give
					// seekStart 9000, mixStart 4000 and mixDuration 3000. seekStart is clamped at
					// 0.
					int seekStart = Math.max(0,
							(ClipTimeUtil.locateHeadTime(list2, list4, voice.getStartTime()).time - voice.getOffset())
									* 1000);
					int mixStart = voice.getStartTime() * 1000;
					int mixDuration = (voice.getEndTime() - voice.getStartTime()) * 1000;
					if (mixDuration > 0) {
						wavEditor.addSinkFile(new EditInfo(voice.getPath(), seekStart, mixStart, mixDuration, 2));
						hasSinkFile = true;
					}
				}
				if (!hasSinkFile) {
					optimizeMp4(videoPath);
				} else if (!wavEditor.process()) {
					markFailed(null, ErrorCode.VOICE_FAILED, "merge voice fail!");
				} else {
					Bus.post(new StatisticsEvent("onStatisticsEvent", "publish_video_with_voice_count"));
					// The muxed output gets its own file name, so the cut video stays as the mux
					// input.
					String resultPath = work3.getWorkDir(getContext()) + File.separator + "result_video.mp4";
					muxAudio(voiceResultPath, videoPath, resultPath);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			markFailed(null, ErrorCode.VOICE_FAILED, "merge voice fail!");
		}
	}

	/**
	 * onOver optimizes the muxed result file, not the cut video.
	 */
	private void muxAudio(String mixVoicePath, String sourceVideoPath, final String videoPath) {
		final int progressBase = getProgress();
		converter = new AVConvert();
		converter.setOnCommandOverListener(new AVConvert.OnCommandOverListener() {
			@Override
			public void onProgress(int progress) {
				// The mux share is 5/22, so a report of 100 adds (int)(22.7) = 22 points.
				progress = (int) (progress * (5.0f / getProgressWeight()) + progressBase);
				setProgress(progress);
			}

			@Override
			public void onOver(AVConvert converter, Object result) {
				if (result != null && result.equals("error")) {
					return;
				}
				MakeVideoTask.this.converter = null;
				optimizeMp4(videoPath);
			}
		});
		MediaInfo videoInfo = MediaUtil.getMediaInfo(sourceVideoPath);
		converter.muxAudioVideo(mixVoicePath, sourceVideoPath, videoPath, videoInfo.duration / 1000);
	}

	/**
	 * Rewrites the video into the card path with fast start. onOver then sets progress and moves
	 * on to packageZip.
	 */
	private void optimizeMp4(final String videoPath) {
		if (isRunning()) {
			final int progressBase = getProgress();

			Log.i(TAG, "qt mp4 " + videoPath);
			cardPath = work3.getCardPath(getContext());
			final File localFile = new File(cardPath);
			// Removing an old card file lets onOver tell whether fastStart produced output this
			// time.
			if (localFile.exists()) {
				Log.i(TAG, "remove exist card.mp4");
				localFile.delete();
			}

			converter = new AVConvert();
			converter.setOnCommandOverListener(new AVConvert.OnCommandOverListener() {
				@Override
				public void onProgress(int progress) {
				}

				@Override
				public void onOver(AVConvert converter, Object result) {
					if (result != null && result.equals("error")) {
						markFailed(null, ErrorCode.QTFAST_FAILED, "qtfast error!");
						Bus.post(new StatisticsEvent("onStatisticsEvent", "qtfast_error"));
						return;
					}
					// If fastStart wrote no file, the unmodified input video is copied in as the
					// card.
					if (!localFile.exists()) {
						FileUtil.copyFile(new File(videoPath), localFile);
					}
					int progress = (int) (progressBase + 100 * (2 / getProgressWeight()));
					setProgress(progress);
					MakeVideoTask.this.converter = null;
					packageZip();
				}
			});
			Log.i(TAG, "qtfaststart " + videoPath);
			converter.fastStart(videoPath, cardPath);
		}
	}

	private void cancelTimer() {
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	/**
	 * Checks isRunning first, because the callback chain calls it even after a pause. For example,
	 * if makeThumbs started at 1000 and this runs at 61000, localName becomes "60000".
	 */
	private void packageZip() {
		if (isRunning()) {
			final int progressBase = getProgress();

			Log.i(TAG, "package zip");
			boolean flag = writeInfoXml();
			if (flag) {
				flag = zipOutput();
				if (flag) {
					int progress = (int) (progressBase + 100 * (2 / getProgressWeight()));
					setProgress(progress);

					dispatchEvent(this, new WorkTaskEvent(1, 9));
					startTime = System.currentTimeMillis() - startTime;
					work3.localName = startTime + "";

					markCompleted(work3);
					return;
				}
			}
			if (!flag) {
				markFailed(null, ErrorCode.PACKAGE_FAILED, "package fail");
				Bus.post(new StatisticsEvent("onStatisticsEvent", "package_video_zip_error"));
			}
		}
	}

	/**
	 * Writes orientation and subtitle metadata for the package. Returning true only means
	 * serialization did not throw; endDocument flushes the serializer into the writer, which is
	 * flushed and closed in finally.
	 */
	private boolean writeInfoXml() {
		// Any old info.xml is deleted and the file is rewritten from scratch, so repeated runs
		// never append.
		infoXmlPath = work3.getWorkDir(getContext()) + File.separator + "info.xml";
		File localFile = new File(infoXmlPath);
		if (localFile.exists()) {
			localFile.delete();
		}
		BufferedWriter localBufferedWriter = null;
		try {
			FileOutputStream localFileOutputStream = new FileOutputStream(localFile);
			OutputStreamWriter localOutputStreamWriter = new OutputStreamWriter(localFileOutputStream, "UTF-8");
			localBufferedWriter = new BufferedWriter(localOutputStreamWriter);
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(localBufferedWriter);
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "root");
			serializer.attribute("", "from", "android");

			{
				// Describes the clip's orientation over the trunk's millisecond range. "normal" is
				// the first value of the first point, and each point array holds [ori, time].
				serializer.startTag("", "orientation");
				serializer.attribute("", "start", String.valueOf(trunk.getStart()));
				serializer.attribute("", "end", String.valueOf(trunk.getEnd()));

				List<int[]> list = clip.getOrientationPoints();
				if (list.size() > 0) {
					serializer.attribute("", "normal", String.valueOf(list.get(0)[0]));
				}
				// By default width and height are written unchanged. Imported clips with a
				// rotation of 90 or 270 swap them; for example, 1920x1080 rotated 90 is written as
				// width 1080, height 1920.
				int h = clip.getWidth(), w = clip.getHeight();
				if (clip.isImported() && rotation % 180 != 0) {
					h = clip.getHeight();
					w = clip.getWidth();
				}
				serializer.attribute("", "type", "1");
				serializer.attribute("", "width", String.valueOf(h));
				serializer.attribute("", "height", String.valueOf(w));
				serializer.attribute("", "manufacturer", Build.MANUFACTURER);
				serializer.attribute("", "model", Build.MODEL);
				serializer.attribute("", "import", clip.isImported() ? "1" : "0");
				for (int i = 0; i < list.size(); i++) {
					int ori = list.get(i)[0];
					int time = list.get(i)[1];
					serializer.startTag("", "item");
					serializer.attribute("", "time", String.valueOf(time));
					serializer.attribute("", "ori", String.valueOf(ori));
					serializer.endTag("", "item");
				}
				serializer.endTag("", "orientation");
			}
			{

				// Subtitles come from add-ons of type 1. subInfo is reused and refilled by
				// fromJson for each entry.
				List<AddOnVOTable> addonList = StoryWorkCenter.getInstance().listAddOns(work3.getWorkId(), 1);
				int subtitleCount = addonList.size();
				SubtitleAddonInfo subInfo = new SubtitleAddonInfo();
				List<AbsClipVO> clipList = StoryWorkCenter.getInstance().listClips(work3.getWorkId());
				for (AbsClipVO clip : clipList) {
					TrunkVO trunkVO = StoryWorkCenter.getInstance().findTrunks(work3.getWorkId(), clip.getId(),
							clip.getType()).get(0);
				}
				if (subtitleCount > 0) {
					Bus.post(new StatisticsEvent("onStatisticsEvent", "publish_video_with_subtitle_count"));
				}
				for (int i = 0; i < subtitleCount; i++) {
					AddOnVOTable addOnVO = addonList.get(i);
					float length = ((float) addOnVO.getEndTime() - addOnVO.getStartTime()) / 1000f;
					float cardTime = addOnVO.getStartTime() / 1000f;
					// Skips entries with a negative start or a non-positive length. For example,
					// 1500..4000 ms becomes cardTime 1.5 and length 2.5.
					if (cardTime < 0 || length <= 0) {
						continue;
					}
					subInfo.fromJson(addOnVO.getInfoJson());
					serializer.startTag("", "sub");
					serializer.attribute("", "bgColor", "0");
					serializer.attribute("", "bgAlpha", "0");
					serializer.attribute("", "effect", "fx");
					serializer.attribute("", "filter", "fl_android_escape");
					serializer.attribute("", "bottomPositionOffset", "0");
					serializer.attribute("", "filterPack", "" + 6);
					serializer.attribute("", "bottomBlackHeight", "0");
					serializer.attribute("", "flvTime", (addOnVO.getFlvTime() / 1000f) + "");
					serializer.attribute("", "cardTime", Math.max(0f, cardTime) + "");
					serializer.attribute("", "time", Math.max(0f, cardTime) + "");
					serializer.attribute("", "length", length + "");
					serializer.attribute("", "stay", length + "");
					// The text markup is escaped before it becomes an attribute. Its color keeps
					// only the low 24 bits, for example 0xFFFF0000 gives FF0000.
					serializer.attribute(
							"",
							"text",
							EscapeUtils.escape("<TEXTFORMAT LEADING=\"2\"><P ALIGN=\"CENTER\"><FONT SIZE=\"16\" COLOR=\"#"
									+ String.format("%06X", 0xFFFFFF & subInfo.getColor())
									+ "\" LETTERSPACING=\"0\" KERNING=\"0\"><B>" + subInfo.getText()
									+ "</B></FONT></P></TEXTFORMAT>"));
					// %X prints a negative int without a sign, so opaque 0xFFFF0000 formats as
					// FFFF0000. Dropping two digits leaves FF0000, which is written as 16711680.
					serializer.attribute(
							"",
							"color",
							(Integer.parseInt(
									String.format("%06X", 0xFFFFFFFF & subInfo.getColor()).substring(2), 16))
									+ "");
					serializer.endTag("", "sub");
				}
			}
			serializer.endTag("", "root");
			serializer.endDocument();
			return true;
		} catch (Exception localException) {
			localException.printStackTrace();
			return false;
		} finally {
			if (localBufferedWriter != null) {
				try {
					localBufferedWriter.flush();
					localBufferedWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * Zips the card, the five thumbnails and info.xml into the upload path. The result is false
	 * only when an exception is thrown.
	 */
	private boolean zipOutput() {
		boolean flag = true;
		zipPath = work3.getUploadFilePath(getContext());
		List<String> list = new ArrayList<String>();
		list.add(cardPath);
		list.add(thumbLieyouPath);
		list.add(thumbPath);
		list.add(thumbMiddlePath);
		list.add(thumbSmallPath);
		list.add(thumb400Path);
		list.add(infoXmlPath);

		try {
			// The archive is built under a .temp name and then renamed, so the upload path never
			// holds a half-written zip.
			String zipPathTemp = zipPath + ".temp";
			ZipUtil.zipFiles(list, zipPathTemp);
			File zipFile = new File(zipPath);
			File tempZipFile = new File(zipPathTemp);
			tempZipFile.renameTo(zipFile);

			// Stores the zip size in megabytes rounded to one decimal. For example, 5,452,595
			// bytes becomes 5.2.
			work3.setProgress(MathUtil.roundToDecimals(zipFile.length() / 1024f / 1024f, 1));
		} catch (Exception e) {
			flag = false;
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Reloads clip and trunk after the superclass applies the parameters, so they match the work
	 * that getWork now returns.
	 */
	@Override
	protected void applyParameters(Map<String, String> params) {
		super.applyParameters(params);

		loadWork((VideoWork) getWork());
	}

	/**
	 * Supplies the module whose adapter lists this class as its injection target.
	 */
	@Override
	protected Object getInjectTarget() {
		return new MyModule();
	}

}
