/*
 * A SoundPlayer for a list of background music entries, created without story data.
 */
package com.privetix.paidashicore.story.player;

import com.privetix.paidashicore.story.domain.music.MusicVO;

import java.util.List;

/** 
 * {类功能描述：背景音乐播放类}<br>
 */
public class MusicPlayer extends SoundPlayer {

	public MusicPlayer(List<MusicVO> musics) {
		super(musics, null);
	}
}
