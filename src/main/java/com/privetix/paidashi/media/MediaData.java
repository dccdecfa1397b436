/*
 * Carries one buffer with its type and timestamp. release hands the buffer back to the pool queue
 * of the same type, and create returns null when the pool has none.
 */
package com.privetix.paidashi.media;

public class MediaData {
  public byte[] buffer = null;
  public long timestamp = 0;
  public int type = 0;

  public MediaData(int type) {
    this.type = type;
  }

  public void setTimestamp(long time) {
    timestamp = time;
  }

  public void release() {
    if (buffer != null) {
      MediaBufferPool.getInstance().recycle(buffer, type);
    }
  }

  public static MediaData create(int type) {
    MediaData data = new MediaData(type);
    data.buffer = MediaBufferPool.getInstance().acquireBuffer(type);
    return null == data.buffer ? null : data;
  }
}
