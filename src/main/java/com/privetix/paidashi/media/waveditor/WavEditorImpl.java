/*
 * Builds a destination WAV from a source WAV by replacing or mixing timed spans with audio from
 * other WAV files of the same format. configure must succeed before addSinkFile, whose checks read
 * the parsed source header. addSinkFile keeps sinks sorted by target start and non-overlapping, so
 * process can read the source once, front to back, copying gaps and writing edited spans in turn.
 * Times are microseconds, turned into frame-aligned byte offsets. Each edited span has the same
 * byte length as the source span it covers, so the source header copied as is still fits the
 * output.
 */
package com.privetix.paidashi.media.waveditor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class WavEditorImpl implements WavEditor {

    /**
     * Set once by a successful configure; a second configure is refused, so one instance edits a
     * single source.
     */
    private boolean configured = false;

    private String sourcePath;
    private WavInfo sourceInfo;

    private String destPath;

    /**
     * Kept in ascending target start order by insertSinkFile; process depends on that order to
     * move through the source stream only forward.
     */
    private List<SinkFileInfo> sinkFiles = new ArrayList<SinkFileInfo>();

    /**
     * Pairs a caller's edit request with the parsed header of its sink file, so process can turn
     * times into byte offsets without rereading headers.
     */
    private class SinkFileInfo {
        public EditInfo editInfo;
        public WavInfo wavInfo;

        public SinkFileInfo(EditInfo editInfo, WavInfo wavInfo) {
            this.editInfo = editInfo;
            this.wavInfo = wavInfo;
        }
    }

    @Override
    public boolean configure(String sourceWavFile, String destWavFile) {
        if (sourceWavFile == null || !sourceWavFile.contains(".wav")) {
            System.err.println("input sourceWavFile(" + sourceWavFile + ") is invalid");
            return false;
        }
        if (destWavFile == null || !destWavFile.contains(".wav")) {
            System.err.println("input destWavFile(" + destWavFile + ") is invalid");
            return false;
        }

        if (configured) {
            System.err.println("already configured");
            return false;
        }

        byte[] headerBytes = WavHeaderParser.readHeaderBytes(sourceWavFile);
        if(headerBytes == null) {
            System.err.println("can not read wav header from file: " + sourceWavFile);
            return false;
        }

        sourceInfo = WavHeaderParser.parseHeader(headerBytes);
        if(sourceInfo == null) {
            System.err.println("can not parse wav header from source file: " + sourceWavFile);
            return false;
        }

        sourcePath = new String(sourceWavFile);
        destPath = new String(destWavFile);
        configured = true;
        System.out.println("configure successfully.");
        return true;
    }

    @Override
    public boolean addSinkFile(EditInfo editInfo) {
        if(editInfo == null) {
            System.err.println("input editInfo object is null.");
            return false;
        }

        // Each sink header is parsed now, so format and range errors surface before any output is
        // written.
        byte[] headerBytes = WavHeaderParser.readHeaderBytes(editInfo.getFilePath());
        if(headerBytes == null) {
            System.err.println("can not read wav header from sink file: " + editInfo.getFilePath());
            return false;
        }

        WavInfo sinkWavInfo = WavHeaderParser.parseHeader(headerBytes);
        if (sinkWavInfo == null) {
            System.err.println("can not parse wav header from sink file: " + editInfo.getFilePath());
            return false;
        }

        /* 检查音频格式是否与源一致 */
        if (isSameFormat(sourceInfo, sinkWavInfo) == false) {
            System.err.println("the audio info is dismatch with source audio info");
            return false;
        }

        // Validation may shorten editInfo's duration to fit both files, and it rejects overlap
        // with sinks already added.
        if (validateEditInfo(editInfo, sinkWavInfo) == false) {
            System.err.println("the edit info is invalid");
            return false;
        }

        insertSinkFile(new SinkFileInfo(editInfo, sinkWavInfo));
        System.out.println("add sink file info successfully");
        return true;
    }

    @Override
    public boolean process() {
        // ret carries the outcome of each step; a false stops the loop, skips the tail copy and
        // deletes the destination.
        boolean ret = true;

        if (configured == false) {
            System.err.println("have not configured");
            return false;
        }

        if (sinkFiles.isEmpty()) {
            System.err.println("have not added any sink wav file");
            return false;
        }

        /* 打开源文件 */
        InputStream sourceIS = null;
        FileOutputStream destFOS;
        try {
            sourceIS = new FileInputStream(sourcePath);
            destFOS = new FileOutputStream(destPath);
        } catch (Exception e) {
            System.err.println("catch exception when opening file");
            e.printStackTrace();
            // If the destination cannot be opened, the source stream already opened is closed
            // before returning.
            if (sourceIS != null) {
                try {
                    sourceIS.close();
                } catch (IOException ce) {
                    ce.printStackTrace();
                }
            }
            return false;
        }

        // Positions are absolute file offsets with the header included; posEnd_source outlives the
        // loop and marks where the tail copy starts.
        int posEnd_source = 0;
        int posBegin_source = 0;
        int posBegin_sink = 0;
        int posEnd_sink = 0;
        /* 源文件中已处理到的位置 */
        int copiedEnd_source = 0;

        Iterator<SinkFileInfo> iter = sinkFiles.iterator(); 
        while (iter.hasNext()) {
            SinkFileInfo sinkFile = iter.next();
            int beginTS_sink = sinkFile.editInfo.getLocalBeginTS();
            int beginTS_source = sinkFile.editInfo.getTargetBeginTS();
            int editDuration = sinkFile.editInfo.getEditDuration();
            // sampleRate holds the sink's byteRate, so seconds times it gives bytes. The same rate
            // also converts source times, since addSinkFile has checked that the formats match.
            int sampleRate = sinkFile.wavInfo.byteRate;

            int headerSize = sinkFile.wavInfo.headerSize;
            int frameSize = sinkFile.wavInfo.numChannels * sinkFile.wavInfo.bitsPerSample / 8;

            // Example at 176400 bytes/s with a 4-byte frame: editDuration 500000 µs gives 88200
            // bytes, already a multiple of 4. A sink start of 250000 µs gives 44100 bytes, so with
            // a 44-byte header posBegin_sink is 44144 and posEnd_sink is 132344.
            int byteRate = (int) ((editDuration / 1E06F) * sampleRate); /* 要编辑的字节数 */
            byteRate = (byteRate / frameSize) * frameSize; /* 向帧对齐 */
            int tmp1 = (int) ((beginTS_sink / 1E06F) * sampleRate) / frameSize * frameSize;
            posBegin_sink = headerSize + tmp1;
            posEnd_sink = posBegin_sink + byteRate;

            // Source offsets reuse the same span length, so both windows cover equal byte counts.
            int tmp2 = (int) ((beginTS_source / 1E06F) * sampleRate) / frameSize * frameSize;
            posBegin_source = sourceInfo.headerSize + tmp2;
            posEnd_source = posBegin_source + byteRate;

            System.out.println("posBegin_sink = " + String.valueOf(posBegin_sink));
            System.out.println("posEnd_sink = " + String.valueOf(posEnd_sink));
            System.out.println("posBegin_source = " + String.valueOf(posBegin_source));
            System.out.println("posEnd_source = " + String.valueOf(posEnd_source));

            // On the first pass copiedEnd_source is 0, so this copy also carries the source header
            // into the destination.
            if (copiedEnd_source < posBegin_source) {
                /* 复制源文件的这一小段到目的文件 */
                ret = copyBytes(sourceIS, destFOS, posBegin_source - copiedEnd_source);
                if (ret == false) {
                    break;
                }
            }

            InputStream sinkFileIS;
            try {
                /* 打开要插入的Sink File */
                sinkFileIS = new FileInputStream(sinkFile.editInfo.getFilePath());
                // skip moves the sink stream to the start of its span; nothing has been read from
                // it yet, so the absolute offset applies directly.
                sinkFileIS.skip(posBegin_sink);
            } catch (Exception e) {
                System.err.println("catch exception when opening file: " + sinkFile.editInfo.getFilePath());
                e.printStackTrace();
                ret = false;
                break;
            }

            /* 如果是不混音，则简单的复制即可 */
            if (sinkFile.editInfo.getMixMode() == 1) {
                // Mode 1 replaces: the sink span is written as is and the matching source span is
                // skipped, keeping both streams aligned. Any other mode averages the two.
                ret = copyBytes(sinkFileIS, destFOS, posEnd_sink - posBegin_sink);
                try {
                    sourceIS.skip(posEnd_sink - posBegin_sink);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else { /* 要进行混音操作 */
                // mixBytes consumes the same count from both streams, which keeps the source
                // aligned just as the skip above does.
                ret = mixBytes(sourceIS, sinkFileIS, destFOS, posEnd_sink - posBegin_sink);
            }

            try {
                sinkFileIS.close();
            } catch (Exception e) {
                System.err.println("catch exception when closing file: " + sinkFile.editInfo.getFilePath());
                e.printStackTrace();
            }

            if (ret == false) {
                break;
            }
            // The next gap copy starts from here, so the source bytes under this edit are not
            // copied.
            copiedEnd_source = posEnd_source;
        }

        // The tail runs to headerSize + dataSize, so any bytes after the data chunk in the source
        // are not copied.
        if (ret == true && posEnd_source < sourceInfo.headerSize + sourceInfo.dataSize) {
            /* 复制剩余部分 */
            ret = copyBytes(sourceIS, destFOS, sourceInfo.headerSize + sourceInfo.dataSize - posEnd_source);
        }

        try {
            sourceIS.close();
            destFOS.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ret == false) {
            deleteFile(destPath); /* 失败则删除目标文件 */
        }

        return ret;
    }

    /**
     * Compares only channel count, sample rate and bit depth; header sizes may differ, which
     * process handles by using each file's own headerSize.
     */
    private boolean isSameFormat(WavInfo info1, WavInfo info2) {
        if (info1.numChannels != info2.numChannels || info1.sampleRate != info2.sampleRate
                || info1.bitsPerSample != info2.bitsPerSample) {
            System.out.println("audio info is not same.");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks one new edit against both files and the sinks already added, clipping its duration to
     * fit. Example: a 3000000 µs sink with localBeginTS 2500000 and editDuration 1000000 is
     * clipped to 500000.
     */
    private boolean validateEditInfo(EditInfo editInfo, WavInfo wavInfo) {

        int localBeginTS = editInfo.getLocalBeginTS();
        int targetBeginTS = editInfo.getTargetBeginTS();
        int editDuration = editInfo.getEditDuration();

        if (localBeginTS < 0 || targetBeginTS < 0) {
            System.err.println("localBeginTS(" + String.valueOf(localBeginTS) + ") or targetBeginTS("
                    + String.valueOf(targetBeginTS) + ") is invalid");
            return false;
        }
        if (editDuration <= 0) {
            System.err.println("editDuration(" + String.valueOf(editDuration) + ") is invalid");
            return false;
        }
        if (wavInfo.duration <= localBeginTS) { /* 编辑的起始时间大于wav的总时长 */
            System.err.println("the edit duration(beginTS:" + String.valueOf(localBeginTS) + ",EditDuration:"
                    + String.valueOf(editDuration) + ") exceed total duration( " + String.valueOf(wavInfo.duration)
                    + " ) of the sink wav(" + editInfo.getFilePath() + ")");
            return false;
        } else if (wavInfo.duration <= localBeginTS + editDuration) { /* 编辑的结束时间大于wav的总时长 */
            editDuration = (int) (wavInfo.duration - localBeginTS);
        }

        if (sourceInfo.duration <= targetBeginTS) { /* 编辑的起始时间大于wav的总时长 */
            System.err.println("the edit duration(beginTS:" + String.valueOf(targetBeginTS) + " ,Duration:"
                    + String.valueOf(editDuration) + ") exceed total duration( " + String.valueOf(sourceInfo.duration)
                    + " ) of the source wav(" + sourcePath + ")");
            return false;
        } else if (sourceInfo.duration <= targetBeginTS + editDuration) { /* 编辑的结束时间大于wav的总时长,忽略超过部分 */
            editDuration = (int) (sourceInfo.duration - targetBeginTS);
        }

        int newEndTS = targetBeginTS + editDuration;
        /* 验证插入点是否有重合 */
        Iterator<SinkFileInfo> iter = sinkFiles.iterator(); 
        while (iter.hasNext()) {
            SinkFileInfo sinkFile = iter.next();
            int curBeginTS = sinkFile.editInfo.getTargetBeginTS();
            int curEndTS = curBeginTS + sinkFile.editInfo.getEditDuration();
            // Spans are half-open [begin, end), so an edit that ends exactly where another begins
            // is accepted. Stored durations are already clipped, so the comparison uses real
            // lengths.
            if (targetBeginTS < curEndTS && newEndTS > curBeginTS) {
                System.err.println("the edit region[" + String.valueOf(targetBeginTS) + "," + String.valueOf(newEndTS)
                        + "] of File(" + editInfo.getFilePath() + ") is overlapped with [" + String.valueOf(curBeginTS) + ","
                        + String.valueOf(curEndTS) + "] of File(" + sinkFile.editInfo.getFilePath() + ")");
                return false;
            }
        }

        // The clipped duration is written back only after every check passes, so a rejected
        // request leaves editInfo unchanged, and process later reads the clipped value.
        if (editInfo.getEditDuration() != editDuration) {
            editInfo.setEditDuration(editDuration); /* 保存修正后的编辑时长 */
        }
        return true;
    }

    /**
     * Inserts before the first entry with a strictly later target start, otherwise appends.
     * Returning right after the add avoids continuing an iterator over a changed list.
     */
    private void insertSinkFile(SinkFileInfo sinkFile) {
        Iterator<SinkFileInfo> iter = sinkFiles.iterator(); 
        while (iter.hasNext()) {
            SinkFileInfo tmp = iter.next();
            if (tmp.editInfo.getTargetBeginTS() > sinkFile.editInfo.getTargetBeginTS()) {
                int index = sinkFiles.indexOf(tmp);
                sinkFiles.add(index, sinkFile);
                return;
            }
        }
        sinkFiles.add(sinkFile);
    }

    /**
     * Only regular files are removed; a missing path or a directory returns false.
     */
    private boolean deleteFile(String filePath) {
        boolean ret = false;
        File f = new File(filePath);
        if (f.isFile() && f.exists()) {
            f.delete();
            ret = true;
        }
        return ret;
    }

    /**
     * Copies exactly bytesToCopy bytes or returns false. While more than 8192 remain, each read is
     * written as it arrives; the last 8192 bytes or fewer are read fully. Example: 20000 bytes
     * with full reads go 8192, 8192, then 3616 through readFully. A stream that ends early raises
     * an IOException.
     */
    private boolean copyBytes(InputStream src, OutputStream dest, int bytesToCopy) {
        boolean bret = true;

        byte[] tmpBuf = new byte[8192];
        try {
            int readSize;
            while (bytesToCopy > 8192) {
                readSize = src.read(tmpBuf);
                if (readSize < 0) {
                    throw new IOException("unexpected end of stream");
                }
                dest.write(tmpBuf, 0, readSize);
                bytesToCopy -= readSize;
            }

            readSize = readFully(src, tmpBuf, bytesToCopy);
            if (readSize < bytesToCopy) {
                throw new IOException("unexpected end of stream");
            }
            dest.write(tmpBuf, 0, bytesToCopy);

        } catch (IOException e) {
            e.printStackTrace();
            bret = false;
        }

        return bret;
    }

    /**
     * Averages two streams sample by sample into dest, in chunks of up to 8192 bytes, and returns
     * false on an IOException. The sample width comes from the source header; the sink has the
     * same width because of the format check.
     */
    private boolean mixBytes(InputStream src1, InputStream src2, OutputStream dest, int bytesToMix) {
        boolean bret = true;

        byte[] tmpBuf1 = new byte[8192];
        byte[] tmpBuf2 = new byte[8192];
        int chunkSize = 0;

        while (bytesToMix > 0) {
            try {
                /* 确定此次要读取的字节数 */
                if (bytesToMix > 8192) {
                    chunkSize = 8192;
                } else {
                    chunkSize = bytesToMix;
                }

                int readSize1 = readFully(src1, tmpBuf1, chunkSize);
                int readSize2 = readFully(src2, tmpBuf2, chunkSize);
                // A short read is logged; the missing bytes are filled with silence before mixing.
                if(chunkSize != readSize1 || chunkSize != readSize2) {
                    System.err.println("readSize1: " + String.valueOf(readSize1) + " is different with readSize2: " + String.valueOf(readSize2));
                }
                // Silence is 0 for signed 16-bit samples and 128 for unsigned 8-bit ones, so
                // padding a short read does not shift the mix.
                byte silence = (sourceInfo.bitsPerSample == 16) ? 0 : (byte) 128;
                Arrays.fill(tmpBuf1, readSize1, chunkSize, silence);
                Arrays.fill(tmpBuf2, readSize2, chunkSize, silence);

                /* 合并这两个缓存中的数据 */
                if (sourceInfo.bitsPerSample == 16) { /* 16-bit per sample */
                    short short1 = 0, short2 = 0;
                    float tmpNum = 0f;
                    // Samples are signed little-endian. Frame-aligned lengths keep chunkSize even,
                    // so i+1 stays in range. Example: 16384 and 8192 give (0.5 + 0.25) * 0.5 =
                    // 0.375, written as 12287. Halving the sum keeps the value within -1 to 1, so
                    // the clamps do not change it.
                    for (int i = 0; i < chunkSize; i += 2) {
                        short1 = (short) ((tmpBuf1[i+1]<<8) + (tmpBuf1[i] & 0xff));
                        short2 = (short) ((tmpBuf2[i+1]<<8) + (tmpBuf2[i] & 0xff));
                        tmpNum = (short1/32768.0f + short2/32768.0f) * 0.5f;
                        tmpNum = (tmpNum > 1.0f) ? 1.0f : tmpNum;
                        tmpNum = (tmpNum < -1.0f) ? -1.0f : tmpNum;
                        short1 = (short) (tmpNum * 32767);

                        tmpBuf1[i+1] = (byte) ((short1>>>8) & 0xFF);
                        tmpBuf1[i] = (byte) (short1 & 0xFF);
                    }
                } else { /* 8-bit per sample */
                    float tmpNum = 0f;
                    for (int i = 0; i < chunkSize; ++i) {
                        // Each byte is an unsigned sample centred at 128.
                        tmpNum = (((tmpBuf1[i] & 0xff) - 128) / 128.0f + ((tmpBuf2[i] & 0xff) - 128) / 128.0f) * 0.5f;
                        tmpNum = (tmpNum > 1.0f) ? 1.0f : tmpNum;
                        tmpNum = (tmpNum < -1.0f) ? -1.0f : tmpNum;
                        // Example: bytes 192 and 128 give (0.5 + 0) * 0.5 = 0.25, stored as 31 +
                        // 128 = 159.
                        tmpBuf1[i] = (byte) ((int) (tmpNum * 127) + 128);
                    }
                    
                }

                dest.write(tmpBuf1, 0, chunkSize);
                bytesToMix -= chunkSize;
            } catch (IOException e) {
                e.printStackTrace();
                bret = false;
                break;
            }
        }
        return bret;
    }

    /**
     * Reads until len bytes arrive or the stream ends, and returns the count actually read;
     * callers treat a smaller count as a short read.
     */
    private int readFully(InputStream src, byte[] buf, int len) throws IOException {
        int total = 0;
        while (total < len) {
            int n = src.read(buf, total, len - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total;
    }

}
