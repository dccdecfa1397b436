/*
 * Writes a WAV file of the requested duration whose audio data is all zero bytes. fill builds a
 * WavInfo from the constructor's format values, packs it into a 44-byte PCM header, then writes
 * the header and the data in chunks of up to 8192 bytes. It returns false if the header cannot be
 * packed or a write fails. The stream is closed in finally whether or not writing succeeds.
 */
package com.privetix.paidashi.media.waveditor;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class WavFillerImpl_EmptyFile implements WavFiller {

    private String filePath;

    private int durationMicros;
    private int sampleRate;
    private int channels;
    private int bitsPerSample;

    public WavFillerImpl_EmptyFile(String filePath, int durationMicros, int sampleRate, int channels, int bitsPerSample) {
        this.filePath = filePath;
        this.durationMicros = durationMicros;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bitsPerSample = bitsPerSample;
    }

    @Override
    public boolean fill() {

        boolean ret = false;
        // Bytes per frame, e.g. stereo 16-bit gives 4. For the data size below, 1 s at 44100 Hz
        // stereo 16-bit gives 176400 bytes. The size is rounded down to a whole number of frames.
        int frameSize = channels * bitsPerSample / 8;

        WavInfo wavinfo = new WavInfo();
        wavinfo.numChannels = channels;
        wavinfo.sampleRate = sampleRate;
        wavinfo.byteRate = sampleRate * frameSize;
        wavinfo.bitsPerSample = bitsPerSample;
        /* 数据长度向帧对齐 */
        int rawDataSize = (int) ((durationMicros / 1E06) * (wavinfo.byteRate));
        // A frame size of 0, e.g. mono at 4 bits per sample (1 * 4 / 8), yields an empty data
        // chunk instead of a modulo by zero.
        wavinfo.dataSize = frameSize > 0 ? rawDataSize - rawDataSize % frameSize : 0;
        wavinfo.duration = durationMicros;
        // 44 is the smallest header pack accepts and the size of the fixed layout it writes.
        wavinfo.headerSize = 44;
        // 16 is the fmt chunk body, from format code through bits per sample; pack also uses it in
        // the RIFF size.
        wavinfo.fmtChunkSize = 16;

        /* 生成一个wav header的byte数组 */
        byte[] headerBytes = WavHeaderPacker.pack(wavinfo);
        if (headerBytes == null) {
            return false;
        }
        /* parse the generated header; the result is not used */
        WavHeaderParser.parseHeader(headerBytes);

        // Success is assumed from here and reset to false by either catch block.
        ret = true;

        OutputStream os = null;
        FileOutputStream fos = null;
        try {
            /* create file and set streams */
            fos = new FileOutputStream(filePath);
            os = fos;

            /* write header */
            os.write(headerBytes, 0, headerBytes.length);

            /* write data */
            int bytesToCopy = wavinfo.dataSize;
            // The buffer is never written to, so every chunk written from it is zero bytes.
            byte[] tmpBuf = new byte[8192];
            int readSize;
            while (bytesToCopy > 0) {
                if (bytesToCopy > 8192) {
                    readSize = 8192;
                } else {
                    readSize = bytesToCopy;
                }

                /* write to the file */
                if (readSize == 8192) {
                    os.write(tmpBuf, 0, readSize);
                } else {
                    byte[] leftBuf = new byte[readSize];
                    os.write(tmpBuf, 0, readSize);
                }

                bytesToCopy -= readSize;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ret = false;
        } catch (IOException e) {
            e.printStackTrace();
            ret = false;
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (Exception e) {
            }
        }

        return ret;
    }
}
