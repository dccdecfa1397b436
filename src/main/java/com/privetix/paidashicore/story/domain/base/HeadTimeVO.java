package com.privetix.paidashicore.story.domain.base;

/**
 * A point on the story seen from inside one clip: the clip's index and the time (ms) in that
 * clip's source.
 */
public class HeadTimeVO {
    public int clipIndex;
    public int time;

    public HeadTimeVO() {
    }

    public HeadTimeVO(int clipIndex, int time) {
        this.clipIndex = clipIndex;
        this.time = time;
    }

    public void set(int clipIndex, int time) {
        this.clipIndex = clipIndex;
        this.time = time;
    }

    public HeadTimeVO copy() {
        return new HeadTimeVO(clipIndex, time);
    }
}
