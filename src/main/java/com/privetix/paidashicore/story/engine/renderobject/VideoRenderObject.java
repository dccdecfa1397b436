/*
 * Wraps an injected IVideoPlayer attached to a FrameLayout and passes the player's status,
 * progress and completion on to listeners as Event objects through EventDispatcher. The
 * constructor first extends the app's Dagger graph with a MyModule for the container's activity
 * and injects the player. Only then does it attach the player and set the source, so the
 * container's context must be an Activity. Playback calls go straight to the player.
 * seekToSilently can drop the next progress report, so a seek made in code is not reported as
 * playback progress.
 */
package com.privetix.paidashicore.story.engine.renderobject;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.privetix.framework.flash.events.EventDispatcher;
import com.privetix.paidashicore.Paidashi;
import com.privetix.system.api.IVideoPlayer;
import com.privetix.system.beans.player.VideoPlayerEventListener;
import com.privetix.system.beans.player.VideoPlayerStatus;
import com.privetix.system.beans.player.impl.RotationVideoPlayer;
import com.privetix.system.beans.player.impl.VideoPlayer;

import javax.inject.Inject;

import dagger.ObjectGraph;

@SuppressWarnings("deprecation")
public class VideoRenderObject extends EventDispatcher {

    @Inject
    IVideoPlayer player;
    private FrameLayout container;
    private String videoSource;
    private boolean ignoreProgress;
    /**
     * A single event is reused for every progress report, so a listener that keeps it sees its
     * progress change on the next update.
     */
    private Event progressEvent = new Event(Event.TIME_UPDATE);

    public VideoRenderObject(FrameLayout container, String videoSource) {
        ObjectGraph objectGraph = Paidashi.getInstance().getObjectGraph();
        // The cast throws ClassCastException if the container's context is not an Activity.
        ObjectGraph plus = objectGraph.plus(new MyModule((Activity) container.getContext()));
        plus.inject(this);
        this.container = container;
        // video source
        this.videoSource = videoSource;
        // Has to come after injection and the field assignments, because it uses player, container
        // and videoSource.
        setupPlayer();
    }

    private void setupPlayer() {
        player.attachTo(container);
        player.setHideAllView(true);
        player.setVideoSource(videoSource);
        player.setPlayerEventListener(new VideoPlayerEventListener() {
            @Override
            public void onStatusChanged(VideoPlayerStatus status) {
                // Statuses other than READY, PLAY and PAUSE raise no event.
                switch (status) {
                    case READY:
                        dispatchEvent(new Event(Event.SOURCE_LOADED));
                        break;
                    case PLAY:
                        dispatchEvent(new Event(Event.PLAY, player.getHeadTime()));
                        break;
                    case PAUSE:
                        dispatchEvent(new Event(Event.PAUSE, player.getHeadTime()));
                        break;
                }
            }

            @Override
            public void onProgressChanged(float progress) {
                // A set flag swallows exactly one progress callback and then resets itself.
                if (ignoreProgress) {
                    ignoreProgress = false;
                    return;
                }

                // Progress is a fraction of the duration: a duration of 8000 at progress 0.25
                // gives 2000, and the cast truncates toward zero.
                int duration = (int) (player.getDuration() * progress);
                progressEvent.setProgress(duration);
                Log.e("VideoRenderObject", "onProgress-------------" + duration);
                dispatchEvent(progressEvent);
            }

            @Override
            public void onCompletion() {
                int duration = (int) player.getDuration();
                // Reports the full duration as the final progress value.
                dispatchEvent(new Event(Event.COMPLETE, duration));
            }
        });
    }

    public void play() {
        player.play();
    }

    public void seekTo(int time) {
        player.seekTo(time);
    }

    public void seekToSilently(int time, boolean ignore) {
        // Passing true drops the next progress callback. If the seek produces none, a later
        // callback is dropped instead.
        ignoreProgress = ignore;
        player.seekTo(time);
    }

    public void pause() {
        player.pause();
    }

    public void setLoop(boolean loop) {
    }

    public void adjustLayout(float scaleX, float scaleY, float x, float y) {
        RelativeLayout videoContainer = (RelativeLayout) player;
        if (((RelativeLayout) player).getRotation() != 90) {
            if (((RelativeLayout) player).getRotation() == 270) {
            }
        }
    }

    public void release() {
        // Only stops the player; the listener and the container reference stay in place.
        player.stop();
    }

    public void setRotation(int rotation) {
        player.setVideoRotation(rotation);
    }

    public int getVideoRotation() {
        return player.getVideoRotation();
    }

    public void setVideoScale(float x, float y) {
        // The two scale values are handed to the player as its pivot.
        player.setPivot(x, y);
    }

    /**
     * A non-static inner class, so each module also holds the VideoRenderObject that created it
     * besides the activity.
     */
    public class MyModule {

        private Activity activity;

        public MyModule(Activity activity) {
            this.activity = activity;
        }

        public IVideoPlayer provideVideoPlayer() {
            IVideoPlayer videoPlayer = null;
            // Devices at ICE_CREAM_SANDWICH or later get the rotation-capable player; older
            // devices get the plain one.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                videoPlayer = new RotationVideoPlayer(this.activity);
            } else {
                videoPlayer = new VideoPlayer(activity);
            }
            videoPlayer.setVersionPlayFlag(true);
            return videoPlayer;
        }
    }

    public static class Event extends com.privetix.framework.flash.events.Event {
        /**
         * Listeners match on these string type keys, so each one must stay distinct.
         */
        public static final String TIME_UPDATE = "1";
        public static final String SOURCE_LOADED = "2";
        public static final String PLAY = "3";
        public static final String PAUSE = "4";
        public static final String COMPLETE = "5";

        private int progress;

        public Event(String type) {
            // The null selects the (String, Object) overload, so progress stays 0.
            this(type, null);
        }

        /**
         * This overload passes no params to the base event; the value travels only in progress.
         */
        public Event(String type, int progress) {
            super(type);
            this.progress = progress;
        }

        public Event(String type, Object params) {
            super(type, params);
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }
}
