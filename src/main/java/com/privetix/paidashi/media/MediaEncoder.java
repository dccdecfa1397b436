package com.privetix.paidashi.media;

/**
 * Encoder behind MediaWriter. Options are set before open; writeVideo and writeAudio take over the
 * frame and release it.
 */
public abstract class MediaEncoder {

    public abstract void setOption(String name, String value);

    public abstract boolean open();

    public abstract void start();

    public abstract void stop();

    public abstract void pause();

    public abstract void resume();

    public abstract void release();

    public abstract void writeVideo(MediaData frame);

    public abstract void writeAudio(MediaData frame);
}
