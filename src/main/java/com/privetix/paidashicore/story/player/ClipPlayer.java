/*
 * Plays one MediaClip of a story at a time through its VideoRenderObject and turns that object's
 * events into head-time, status and completion events of its own. play binds a clip and defers the
 * first seek until the video reports ready. Progress events update the head time and global time.
 * While auto-advancing and playing, the player jumps over gaps between the clip's trunks, or
 * finishes after the last one. Seeks go through seekTo, which switches clips when the index
 * differs; stop and play both detach listeners from the current video object first.
 */
package com.privetix.paidashicore.story.player;

import com.privetix.framework.flash.events.EventDispatcher;
import com.privetix.framework.flash.events.IEvent;
import com.privetix.framework.flash.events.IEventListener;
import com.privetix.framework.mvc.Bus;
import com.privetix.paidashicore.story.domain.StoryData;
import com.privetix.paidashicore.story.domain.base.HeadTimeVO;
import com.privetix.paidashicore.story.domain.base.TrunkVO;
import com.privetix.paidashicore.story.domain.mediaclip.MediaClip;
import com.privetix.paidashicore.story.engine.renderobject.VideoRenderObject;
import com.privetix.paidashicore.story.event.StoryEvent;
import com.privetix.paidashicore.story.util.clips.ClipTimeUtil;

/**
 * {类功能描述：MediaClip视频播放类}<br>
 */
public class ClipPlayer extends EventDispatcher implements IEventListener, IPlayer {
    /**
     * {播放器状态枚举类}<br>
     */
    public enum Status {
        IDLE, PAUSED, PLAYING, COMPLETED, STOPED
    }

    /**
     * Payload for this player's events; each event fills only its own fields: status for status
     * changes, and head and global time for progress and completion.
     */
    public class Event extends com.privetix.framework.flash.events.Event {
        public HeadTimeVO headTime;
        public Status status;
        public int globalTime;

        public Event(String type) {
            super(type);
        }
    }

    private Status status = Status.IDLE;//播放状态标识
    private boolean seeking;
    private int pendingSeekTime = -1;//拖动结束后要跳转的时间点
    private boolean autoAdvance = true;//是否自动推进

    private MediaClip clip;//视频剪辑
    private VideoRenderObject videoObject;//视频剪辑渲染对象
    private IEventListener readyListener;//视频就绪事件监听
    private int globalTime;//全局时间
    private TrunkVO currentTrunk;//当前播放的主干
    private HeadTimeVO headTime;//当前播放头时间

    /**
     * Each event is a single reused instance whose fields are overwritten before every dispatch.
     * headTime points at the player's own live HeadTimeVO, so values a listener reads later may
     * have changed.
     */
    private Event headTimeChangeEvent = new Event("clipPlayer_headTimeChange");//播放进度时间改变事件
    private Event completeEvent = new Event("clipPlayer_complete");//播放完毕事件
    private Event statusChangedEvent = new Event("clipPlayer_status_changed");//播放状态改变事件

    private StoryData storyData;

    public ClipPlayer(StoryData storyData) {
        super();
        this.storyData = storyData;
        headTime = new HeadTimeVO();
    }

    /**
     * 设置播放状态
     *
     * @param status
     */
    public void setStatus(Status status) {
        // Only a real change is dispatched, so setting the same status twice dispatches once.
        if (!this.status.equals(status)) {
            this.status = status;
            statusChangedEvent.status = status;
            dispatchEvent(statusChangedEvent);
        }
    }

    /**
     * 设置视频剪辑，绑定视频剪辑渲染对象事件
     *
     * @param clip
     */
    public void play(MediaClip clip) {
        if (clip == null) {
            return;
        }
        // -1 tells the ready handler to rewind to the first trunk instead of seeking to a fixed
        // time.
        play(clip, -1);
    }

    /**
     * 设置视频剪辑，绑定视频剪辑渲染对象事件
     *
     * @param clip
     * @param startTime
     */
    public void play(MediaClip clip, final int startTime) {
        // Detaching first removes this player's listeners from any previous video object, so that
        // object's events no longer reach this player.
        detach();
        this.clip = clip;
        videoObject = clip.getRenderObject();
        videoObject.addEventListener("1", this);//视频播放进度改变事件
        videoObject.addEventListener("4", this);//视频进入暂停状态事件
        videoObject.addEventListener("3", this);//视频进入播放状态事件
        //视频就绪后跳转到指定时间点，未指定时跳转到第一段主干的起点
        readyListener = new IEventListener() {
            @Override
            public void onEvent(IEvent event) {
                // The handler removes itself, so it runs only for the first ready event after this
                // play call.
                videoObject.removeEventListener("2", this);
                if (startTime >= 0) {
                    videoObject.seekTo(startTime);
                } else {
                    rewind();
                }
                //投递媒体就绪事件
                Bus.post(new StoryEvent("media_ready", null));
            }
        };
        videoObject.addEventListener("2", readyListener);
        videoObject.addEventListener("5", this);//视频播放完成事件
    }

    /**
     * 返回视频剪辑
     *
     * @return
     */
    public MediaClip getClip() {
        return clip;
    }

    /**
     * 设置当前视频剪辑播放位置
     *
     * @return
     */
    public int rewind() {
        // Returns the first trunk's start, or 0 when there is no clip, video object or trunk;
        // currentTrunk is set to that first trunk as a side effect.
        int startTime = 0;
        if (clip != null && videoObject != null) {
            currentTrunk = clip.getTrunk(0);
            if (currentTrunk != null) {
                if (!seeking) {
                    videoObject.seekTo(currentTrunk.getStart());
                }
                startTime = currentTrunk.getStart();
            }
        }
        return startTime;
    }

    /**
     * 视频剪辑播放
     *
     * @param advance 是否自动推进
     */
    public void start(boolean advance) {
        if (videoObject != null) {
            // advance decides whether progress events may move the head across trunk gaps.
            autoAdvance = advance;
            videoObject.play();
            setStatus(Status.PLAYING);
        }
    }

    /**
     * 视频剪辑暂停
     */
    public void pause() {
        if (videoObject != null) {
            videoObject.pause();
            setStatus(Status.PAUSED);
        }
    }

    /**
     * 跳转到播放点（基于全局时间点）
     *
     * @param time
     */
    public void seekToTime(int time) {
        // Converts the story-wide time into a clip index and local time, then seeks as for a head
        // time.
        HeadTimeVO headTimeVO = ClipTimeUtil.toHeadTime(storyData, time);
        seekTo(headTimeVO);
    }

    /**
     * 跳转到播放点（基于视频剪辑索引和时间点）
     *
     * @param clipOrder
     * @param time
     */
    public void seekTo(int clipOrder, int time) {
        // With no video bound, or a different clip index, the target clip is started from scratch
        // and the seek happens when its video is ready; an index with no clip does nothing.
        if (videoObject == null || clip.getIndex() != clipOrder) {
            MediaClip c = storyData.getClip(clipOrder);
            if (c != null) {
                play(c, time);
            }
        } else {
            if (seeking) {
                pendingSeekTime = time;
            } else {
                pendingSeekTime = -1;
                videoObject.seekTo(time);
            }
        }
    }
    /**
     * 跳转到播放点
     *
     * @param headTimeVO
     */
    public void seekTo(HeadTimeVO headTimeVO) {
       seekTo(headTimeVO.clipIndex, headTimeVO.time);
    }

    /**
     * 停止视频剪辑
     */
    public void stop() {
        if (videoObject != null) {
            videoObject.pause();
            setStatus(Status.STOPED);
        }
        // The clip and video object stay referenced after stop, so release can still free the
        // video.
        detach();
    }

    /**
     * 释放视频剪辑
     */
    public void release() {
        stop();
        if (videoObject != null) {
            videoObject.release();
        }
    }

    private void detach() {
        if (videoObject != null) {
            // Leaves the old video object non-looping and without this player's listeners; the
            // clip and videoObject fields are not cleared here.
            videoObject.setLoop(false);
            videoObject.removeEventListener("1", this);
            videoObject.removeEventListener("4", this);
            videoObject.removeEventListener("3", this);
            videoObject.removeEventListener("5", this);
            videoObject.removeEventListener("2", readyListener);
        }
        currentTrunk = null;
    }

    public int getGlobalTime() {
        return globalTime;
    }

    public HeadTimeVO getHeadTime() {
        return headTime;
    }

    private void updateHeadTime(int clipOrder, int pHeadTime) {
        headTime.set(clipOrder, pHeadTime);
        // globalTime is recomputed from the whole story on every head update, so the two values
        // describe the same position.
        globalTime = ClipTimeUtil.calcTimeBeforeHead(storyData, headTime);
    }

    @Override
    public void onEvent(IEvent event) {
        if (event instanceof VideoRenderObject.Event) {
            VideoRenderObject.Event videoEvent = (VideoRenderObject.Event) event;
            if (videoEvent.getType().equals("1")) {
                updateHeadTime(clip.getIndex(), videoEvent.getProgress());
                headTimeChangeEvent.headTime = headTime;
                headTimeChangeEvent.globalTime = globalTime;
                dispatchEvent(headTimeChangeEvent);
                if (seeking) {
                    if (videoEvent.getProgress() > 0.05) {
                        pause();
                        runDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (pendingSeekTime != -1) {
                                    videoObject.seekTo(pendingSeekTime);
                                }
                                seeking = false;
                            }
                        });
                    }
                } else if (autoAdvance && isPlaying()) {
                    advanceTrunk();
                }
            } else if (videoEvent.getType().equals("5")) {
                // The completion event carries the final head and global time, and the status
                // becomes COMPLETED before listeners hear of it.
                updateHeadTime(clip.getIndex(), videoEvent.getProgress());
                completeEvent.headTime = headTime;
                completeEvent.globalTime = globalTime;
                //投递播放完成事件
                setStatus(Status.COMPLETED);
                dispatchEvent(completeEvent);
            } else if (videoEvent.getType().equals("3")) {
                setStatus(Status.PLAYING);
            } else if (videoEvent.getType().equals("4")) {
                setStatus(Status.PAUSED);
            }
        }
    }

    /**
     * 跳过剩余的主干段，播放下一段
     */
    private void advanceTrunk() {
        // Trunks are scanned in list order, and the scan stops at the first one that either
        // contains the head time or reports isAfter for it. A containing trunk becomes
        // currentTrunk and nothing else happens. An isAfter trunk makes the player seek to that
        // trunk's start. With neither, the player pauses and dispatches completion, leaving the
        // status PAUSED rather than COMPLETED.
        if (clip != null) {
            TrunkVO skipTrunk = null;
            TrunkVO nextTrunk = null;
            for (int i = 0, l = clip.getTrunks().size(); i < l; i++) {
                TrunkVO trunk = clip.getTrunk(i);
                if (trunk.contains(headTime.time)) {
                    nextTrunk = trunk;
                    break;
                } else if (trunk.isAfter(headTime.time)) {
                    skipTrunk = trunk;
                    break;
                }
            }
            currentTrunk = nextTrunk;
            if (currentTrunk == null) {
                if (skipTrunk != null) {
                    seekTo(clip.getIndex(), skipTrunk.getStart());
                }else {
                    pause();
                    completeEvent.headTime = headTime;
                    completeEvent.globalTime = globalTime;
                    dispatchEvent(completeEvent);
                }
            }
        }
    }

    /**
     * 放大/缩小视频剪辑
     *
     * @param scaleX
     * @param scaleY
     */
    public void setRange(float scaleX, float scaleY) {
        if (videoObject != null) {
            // Only scales the bound video; before any clip is played this does nothing.
            videoObject.setVideoScale(scaleX, scaleY);
        }
    }

    /**
     * 视频剪辑是否处于播放状态
     *
     * @return
     */
    public boolean isPlaying() {
        return status.equals(Status.PLAYING);
    }
}
