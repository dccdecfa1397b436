/*
 * Defines the editing sequence: configure the source and destination, add sink segments, then
 * process.
 */
package com.privetix.paidashi.media.waveditor;

public interface WavEditor {

    boolean configure(String sourceWavFile, String destWavFile);

    boolean addSinkFile(EditInfo editInfo);

    boolean process();
}
