package com.privetix.paidashi.media.waveditor;

/**
 * The fields of a PCM wav header. headerSize counts every byte before the samples; duration is in
 * microseconds.
 */
public class WavInfo {
    public int numChannels;
    public int sampleRate;
    public int byteRate;
    public int bitsPerSample;
    public int fmtChunkSize;
    public int headerSize;
    public int dataSize;
    public long duration;
}
