/*
 * Wraps a MediaPlayer that plays a sound resource once each time play is called, and releases it
 * on request or at finalization.
 */
package com.privetix.paidashi.conv;

import android.content.Context;
import android.media.MediaPlayer;

public class AutoFocusBeep {
	private Context context;
	private MediaPlayer player;
	
	/**
	 * Leaves player null, so play and release do nothing.
	 */
	public AutoFocusBeep(Context context) {
		this.context = context;
	}
	
	public AutoFocusBeep(Context context, int resId) {
		this.context = context;
		player = MediaPlayer.create(context, resId);
	}
	
	public void play() {
		if (player != null) {
			player.setLooping(false);
			player.setOnCompletionListener(null);
			player.start();
		}
	}
	
	public void release() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		release();
		super.finalize();
	}
}
