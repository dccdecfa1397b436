/*
 * Loads three short clips into a SoundPool at construction and plays each on request at full
 * volume. The pool is static, so each new SoundManager replaces it for every instance.
 */
package com.privetix.paidashi.infrastructure.sound;

import android.media.AudioManager;
import android.media.SoundPool;

import com.privetix.paidashi.PaiApplication;
import com.privetix.smartpixel.R;

public class SoundManager {
	private static SoundPool soundPool;
	private int recordStartSoundId;
	private int recordStopSoundId;
	private int shootSoundId;

	public SoundManager() {
		loadSounds();
	}

	@SuppressWarnings("deprecation")
	private void loadSounds() {
		// Allows up to three clips to sound at once on the music stream.
		soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		recordStartSoundId = soundPool.load(PaiApplication.getInstance(), R.raw.record_start, 0);
		recordStopSoundId = soundPool.load(PaiApplication.getInstance(), R.raw.record_stop, 0);
		shootSoundId = soundPool.load(PaiApplication.getInstance(), R.raw.shoot, 0);
	}

	public void playRecordStart() {
		// Both channels at volume 1, priority 0, no looping and normal playback rate.
		soundPool.play(recordStartSoundId, 1, 1, 0, 0, 1);
	}

	public void playRecordStop() {
		soundPool.play(recordStopSoundId, 1, 1, 0, 0, 1);
	}

	public void playShoot() {
		soundPool.play(shootSoundId, 1, 1, 0, 0, 1);
	}
}
