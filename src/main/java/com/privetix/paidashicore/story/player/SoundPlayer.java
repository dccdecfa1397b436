/*
 * Plays at most one sound from a list according to the timeline. updateTime picks the first entry
 * whose range contains the time, switches media when the path changes and keeps the player's
 * position within 500 ms of the expected point. play and pause record whether playback is wanted,
 * so a newly selected sound starts by itself only after play has been called.
 */
package com.privetix.paidashicore.story.player;

import android.media.MediaPlayer;
import android.util.Log;

import com.privetix.paidashicore.story.domain.StoryData;
import com.privetix.paidashicore.story.domain.base.AbsSoundVO;

import java.io.IOException;
import java.util.List;

/** 
 * {类功能描述：音频/音乐播放类}<br>
 */
public class SoundPlayer extends AbsTimeBasePlayer {
	protected List<? extends AbsSoundVO> sounds;//音频/音效集合（基于AbsSoundVO）
	protected AbsSoundVO currentSound;//当前播放的音频/音效
	protected SoundMediaPlayer mediaPlayer;
	/**
	 * Set by play and cleared by pause and stop; updateTime only starts a newly selected file
	 * while this is true.
	 */
	private boolean wantPlaying;
	private StoryData storyData;

	public SoundPlayer(List<? extends AbsSoundVO> sounds, StoryData storyData) {
		super();
		this.sounds = sounds;
		this.storyData = storyData;
	}

	public void updateTime(int time) {
		boolean hit = false;

		for (AbsSoundVO sound : sounds) {
			if (sound.isInRange(time)) {

				if (currentSound == null
						|| !currentSound.getPath().equals(sound.getPath())) {//判断当前要播放的音频/音效和之前播放的音频/音效是否同一首，如果是则不需要重新加载媒体文件，否则加载新的媒体文件
					currentSound = sound;
					if (wantPlaying) {
						play();
						syncPosition(time);
					}
				} else {
					// Same file as before: there is no reload, only the new entry's start time is
					// adopted and the position resynced; playback is not restarted here.
					currentSound = sound;
					syncPosition(time);
				}
				hit = true;
				break;
			}
		}
		// Outside every range the current sound is dropped and the player paused, but wantPlaying
		// stays set, so the next hit starts playback again.
		if (!hit) {
			currentSound = null;
		}
		if (!hit && mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			Log.d("@@@@", "really pause=" + time);
		}
	}

	protected void syncPosition(float pHeadTime) {
		if (mediaPlayer != null && currentSound != null) {
			int soundTime = mediaPlayer.getCurrentPosition();
			// clipTime is how far into the sound the head should be. A start of 2000 and a head of
			// 5000 give 3000; a player at 2400 is 600 off and seeks, while one at 2700 is left
			// alone.
			int clipTime = (int) (pHeadTime - currentSound.getStartTime());
			if (Math.abs(soundTime - clipTime) > 500) {
				Log.d("@@@@", "sound player sync pHeadTime=" + pHeadTime
						+ "--------elapsedTime=" + clipTime
						+ "------- player soundTime=" + soundTime
						+ "=========clipTime=" + currentSound.getStartTime());
				mediaPlayer.seekTo(clipTime);
			}
		}
	}

	public void play() {
		if (!enabled) {
			return;
		}
		wantPlaying = true;
		if (currentSound != null) {
			if (mediaPlayer == null) {
				mediaPlayer = new SoundMediaPlayer();
				prepareSource();
			} else if (!currentSound.getPath().equals(mediaPlayer.getPath())) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = new SoundMediaPlayer();
				prepareSource();
			}
			if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
				mediaPlayer.start();
				Log.d("@@@@", "sound player play");
			}
		}
	}

	public void pause() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();
			Log.d("@@@@", "sound player pause");
		}
		wantPlaying = false;
	}

	private void prepareSource() {
		boolean prepared = false;
		try {
			String path = currentSound.getPath();

			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
			prepared = true;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// On any caught failure the half-set-up player is released and the field nulled, so the
		// next play starts from scratch.
		if (!prepared) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		currentSound = null;
		wantPlaying = false;
	}

	public void release() {
		stop();
	}

	class SoundMediaPlayer extends MediaPlayer {
		String path;

		public String getPath() {
			return path;
		}

		/**
		 * path is recorded only after the platform call succeeds, so getPath stays null when
		 * setDataSource throws.
		 */
		@Override
		public void setDataSource(String path) throws IOException,
				IllegalArgumentException, SecurityException,
				IllegalStateException {
			super.setDataSource(path);
			this.path = path;
		}

	}

}
