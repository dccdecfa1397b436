/*
 * Turns a WavInfo into a little-endian RIFF/WAVE PCM header, writing the RIFF size, the fmt fields
 * and the data chunk size at fixed offsets 0 to 43. A headerSize above 44 leaves the extra
 * trailing bytes zero. Null input or a headerSize under 44 returns null.
 */
package com.privetix.paidashi.media.waveditor;

import java.io.UnsupportedEncodingException;

/**
 * 封装生成wav header的类.
 * 
 * 注：先使用pack()生成wav header的byte数组， 然后使用{@link WavHeaderParser#parseHeader(byte[])}
 * 解析生成的byte数组即可得到一个完整的WavInfo对象。
 * 
 */
public class WavHeaderPacker {
    
    /**
     * 使用给定的WavInfo对象来生成一个byte数组
     * 
     * @param wavInfo WavInfo对象，保存着要生成的wav简单数据信息
     * @return 保存wav文件头的byte数组
     */
    public static byte[] pack(WavInfo wavInfo) {

        /* verify params */
        if (wavInfo == null) {
            System.err.println("input wavInfo is null");
            return null;
        }
        if (wavInfo.headerSize < 44) {
            System.err.println("wavInfo.headerSize is less than 44");
            return null;
        }

        byte[] retBuf = new byte[wavInfo.headerSize];
        writeAscii(new String("RIFF"), retBuf, 0);
        
        // The RIFF size counts everything after its own 8-byte prefix, e.g. fmt body 16 and data
        // 176400 give 4 + 24 + 176408 = 176436.
        int nChunkSize = 4 + (8 + wavInfo.fmtChunkSize) + (8 + wavInfo.dataSize);
        writeInt(nChunkSize, retBuf, 4);
        
        writeAscii(new String("WAVE"), retBuf, 8);
        writeAscii(new String("fmt "), retBuf, 12);
        writeInt(wavInfo.fmtChunkSize, retBuf, 16);
        
        short compressionCode = 0x0001; // for PCM 
        writeShort(compressionCode, retBuf, 20);

        writeShort((short) wavInfo.numChannels, retBuf, 22); /* number of channel */
        writeInt(wavInfo.sampleRate, retBuf, 24); /* sample rate */
        writeInt(wavInfo.byteRate, retBuf, 28); /* byte rate */
        // Block align, e.g. 2 channels at 16 bits gives 4.
        writeShort((short) (wavInfo.numChannels * (wavInfo.bitsPerSample / 8)), retBuf, 32); /* number of bytes per frame */
        writeShort((short) wavInfo.bitsPerSample, retBuf, 34); /* number of bits per sample */
        
        writeAscii(new String("data"), retBuf, 36);
        writeInt(wavInfo.dataSize, retBuf, 40);

        return retBuf;
    }
    
    /**
     * Copies the string's UTF-8 bytes from pos onward; the four-letter tags used here are ASCII,
     * so each takes exactly four bytes.
     */
    private static void writeAscii(String str, byte[] data, int pos) {
        try {
            byte[] tmpB = str.getBytes("UTF8");
            int len = tmpB.length;
            for (int i = 0; i < len; ++i) {
                data[pos + i] = tmpB[i];
            }
        } catch (UnsupportedEncodingException e) {
            System.err.println("catch UnsupportedEncodingException.");
            e.printStackTrace();
        }
    }

    /**
     * Little-endian: e.g. 44100 (0x0000AC44) is stored as 44, AC, 00, 00.
     */
    private static void writeInt(int value, byte[] data, int position) {
        data[position + 3] = (byte) ((value >> 24) & 0xFF);
        data[position + 2] = (byte) ((value >> 16) & 0xFF);
        data[position + 1] = (byte) ((value >> 8) & 0xFF);
        data[position + 0] = (byte) ((value >> 0) & 0xFF);
    }


    /**
     * Little-endian with the low byte first, matching writeInt.
     */
    private static void writeShort(short value, byte[] data, int position) {
        data[position + 1] = (byte) ((value >> 8) & 0xFF);
        data[position + 0] = (byte) ((value >> 0) & 0xFF);
    }

}
