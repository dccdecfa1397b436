/*
 * Picks a player implementation by platform level and enables its version play flag before
 * returning it.
 */
package com.privetix.paidashi.controller.module.activity;

import android.app.Activity;
import android.os.Build;

import com.privetix.system.api.IVideoPlayer;
import com.privetix.system.beans.player.impl.RotationVideoPlayer;
import com.privetix.system.beans.player.impl.VideoPlayer;

public class EditVideoModule {

    public IVideoPlayer provideVideoPlayer(Activity activity) {
        IVideoPlayer videoPlayer = null;

        // For example, a device at API level 21 gets RotationVideoPlayer, while one at level 10
        // gets VideoPlayer.
        if (Build.VERSION.SDK_INT >= 14) {
            videoPlayer = new RotationVideoPlayer(activity);// 视频旋转功能播放器，播放时候可以用用于视频的旋转功能
        } else {
            videoPlayer = new VideoPlayer(activity);
        }

        videoPlayer.setVersionPlayFlag(true);
        return videoPlayer;
    }
}
