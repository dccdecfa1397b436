/*
 * Single-operation contract for writing a generated WAV file, returning whether it succeeded.
 */
package com.privetix.paidashi.media.waveditor;

public interface WavFiller {
    boolean fill();
}
