/*
 * Plays one video full screen; its path arrives as the "path" intent extra. onInjected reads the
 * path. afterInjectView gives the player a listener that starts playback once the status becomes
 * READY, then attaches the player to playerBox, sets the source and switches it to full screen.
 * Pausing the activity pauses the player, and destroying the activity stops it.
 */
package com.privetix.paidashi.presentation.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.privetix.paidashi.controller.module.activity.EditVideoModule;
import com.privetix.smartpixel.R;
import com.privetix.system.api.IVideoPlayer;
import com.privetix.system.beans.player.VideoPlayerEventListener;
import com.privetix.system.beans.player.VideoPlayerStatus;

import java.util.List;

import javax.inject.Inject;

public class SingleVideoFullScreenPlayerActivity extends InjectingActivity {
	
	@Inject
	IVideoPlayer player;
	

	private String videoPath;
	@BindView(R.id.playerBox)
	ViewGroup playerBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_singlevideoplayer);
	}
	
	@Override
	public void onInjected() {
		// If the extra is absent, videoPath is null and is passed as-is to setVideoSource.
		videoPath = this.getIntent().getStringExtra("path");
	}

	@Override
	public void afterInjectView(View view) {
		// The listener is set before setVideoSource, so a READY status reported while the source
		// loads is not missed.
		player.setPlayerEventListener(new VideoPlayerEventListener() {
			@Override
			public void onStatusChanged(VideoPlayerStatus status) {
				super.onStatusChanged(status);
				// Only READY triggers an action here; every other status is handled solely by the
				// superclass call.
				switch (status) {
					case READY:
						player.play();
						break;
				}
			}
		});
		player.attachTo(playerBox);
		player.setVideoSource(videoPath);
		player.setFullScreen(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		player.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		player.stop();
	}
	
	@Override
	protected List<Object> getModules() {
		List<Object> modules = super.getModules();
		// Extends the parent's module list, so this activity's object graph includes
		// EditVideoModule next to the parent's modules.
		modules.add(new EditVideoModule());
		return modules;
	}
	
}
