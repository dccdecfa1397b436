/*
 * Empty marker type; MediaRecorderEx implements it and MediaEncoderPlain accepts one.
 */
package com.privetix.paidashi.media;

public interface EventManager {
}
