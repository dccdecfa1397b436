/*
 * Contract for frame producers: Track polls readData, and EffectCameraSource returns null when no
 * frame is ready.
 */
package com.privetix.paidashi.media;

public abstract class MediaSource {
  public abstract boolean start();

  public abstract void stop();

  public abstract MediaData readData();

  public abstract int getType();

  public abstract void pause();

  public abstract void resume();
}
