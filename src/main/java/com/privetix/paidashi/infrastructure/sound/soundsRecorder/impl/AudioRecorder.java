/*
 * Records stereo 16-bit PCM from the microphone at 22050 Hz into a .pcm file. When the format
 * argument is 2, it then rewrites that data as a .wav file with a 44-byte header. startRecording
 * builds the AudioRecord if needed, sets the volatile recording flag, starts a worker thread, and
 * starts a one-second timer that reports elapsed seconds. The worker reads into the file until
 * stopRecording clears the flag, then does any WAV conversion and calls the stop listener with the
 * counted seconds and the output path. release frees the AudioRecord and drops every listener, so
 * the next startRecording builds a new AudioRecord.
 */
package com.privetix.paidashi.infrastructure.sound.soundsRecorder.impl;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.privetix.paidashi.infrastructure.sound.soundsRecorder.IRecordSound;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioRecorder implements IRecordSound {

    //输入采样率
    private int sampleRate = 22050;
    //音频输入-麦克风
    private int audioSource = MediaRecorder.AudioSource.MIC;
    //采样精度-PCM_16是所有安卓设备的支持的
    private int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
    //声道设置：android支持双声道立体声和单声道。MONO单声道，STEREO立体声
    private int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    /**
     * Created on the first startRecording and reused for later recordings until release sets it
     * back to null.
     */
    private AudioRecord audioRecord;
    /**
     * Filled by initAudioRecord from AudioRecord.getMinBufferSize. It sizes both the read chunk in
     * writeAudioData and the copy buffer in convertToWav, so both depend on initAudioRecord having
     * run first.
     */
    private int bufferSize = 0;
    /**
     * Written on the caller's thread and polled by the worker's read loop; volatile so that the
     * false set by stopRecording is seen and the loop ends.
     */
    private volatile boolean recording = false;
    private File pcmFile;
    private File wavFile;
    /**
     * Any value other than 2 leaves the raw .pcm file as the result; 2 also produces a .wav file
     * and makes it the reported output.
     */
    private int outputFormat = 1;
    /**
     * Absolute path handed to the stop listener: the .pcm path, or the .wav path when the format
     * is 2.
     */
    private String outputPath;

    /**
     * The timer adds one to this each second. startRecording sets it back to 0.
     */
    private int recordedSeconds = 0;
    private Timer timer = null;
    private TimerTask timerTask = null;
    private OnErrorListener errorListener;
    private OnRecordingListener recordingListener;

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public void startRecording(String path, String name, int format) {
        // Stored before the worker thread starts, because AudioRecordThread.run reads it after the
        // read loop to decide on conversion.
        outputFormat = format;
        try {
            pcmFile = new File(path, name + ".pcm");
            outputPath = pcmFile.getAbsolutePath();
            // For format 2 the .pcm is still written first, and outputPath switches to the .wav
            // because convertToWav deletes the .pcm after a successful copy.
            if (outputFormat == 2) {
                wavFile = new File(path, name + ".wav");
                outputPath = wavFile.getAbsolutePath();
            }

        } catch (Exception e) {
            notifyError(102, "文件路径错误", e);
        }

        if (audioRecord == null) {
            initAudioRecord();
        }
        // The flag is set after the recorder starts and before the thread starts; if the thread
        // began with recording still false, writeAudioData's loop would exit at once.
        audioRecord.startRecording();
        recording = true;
        new Thread(new AudioRecordThread()).start();
        // Reset before the timer starts, so the first tick reports 1.
        recordedSeconds = 0;
        startTimer();
        if (startListener != null)
            startListener.onStarted();
    }

    private void initAudioRecord() {
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioEncoding);
        audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioEncoding, bufferSize);
    }

    private void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                recordedSeconds++;
                if (recordingListener != null) {
                    recordingListener.onRecordingProgress(recordedSeconds);
                }
            }
        };
        // The first tick comes after 1000 ms and then every 1000 ms; after 3.5 s of recording the
        // listener has seen 1, 2 and 3. Ticks run on the Timer's own thread, not the caller's.
        timer.scheduleAtFixedRate(timerTask, 1000, 1000);
    }

    @Override
    public void stopRecording() {
        // Clearing the flag first lets the worker loop exit after its current read; the file and
        // any WAV conversion are then finished on the worker thread, not here.
        recording = false;
        if (audioRecord != null) {
            audioRecord.stop();
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Runs once per startRecording on its own thread. Conversion and the stop callbacks happen
     * only after the read loop ends, that is, after stopRecording.
     */
    class AudioRecordThread implements Runnable {
        @Override
        public void run() {
            writeAudioData(pcmFile);
            if (outputFormat == 2) {
                convertToWav(pcmFile, wavFile);
            }

            finished = true;

            // The stop listener receives the seconds counted by the timer and outputPath.
            if (stopListener != null) {
                stopListener.onStopped();
                stopListener.onStopError(recordedSeconds, outputPath);
            }
        }
    }

    @Override
    public void release() {
        if (releaseListener != null)
            releaseListener.onReleased();
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        timer = null;
        timerTask = null;

        errorListener = null;
        recordingListener = null;
        pauseListener = null;
        resumeListener = null;
        releaseListener = null;
        stopListener = null;
        startListener = null;
        if (releaseListener != null)
            releaseListener.onReleaseFailed();
    }

    /**
     * Uses the error listener when one is set and otherwise logs the message. The stack trace is
     * printed either way, so ex must not be null.
     */
    private void notifyError(int code, String message, Exception ex) {
        if (errorListener != null) {
            errorListener.onError(code, message);
        } else {
            Log.e("RecordSound", message);
        }
        ex.printStackTrace();
    }

    /**
     * Reads up to bufferSize bytes per call and writes only the bytes actually read; zero or
     * negative read results are skipped. If the file cannot be opened, the loop still drains the
     * recorder until the flag clears.
     */
    private void writeAudioData(File file) {
        byte[] audiodata = new byte[bufferSize];
        int read = 0;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
        }

        while (recording == true) {
            read = audioRecord.read(audiodata, 0, bufferSize);
            // 如果读取音频数据没有出现错误，就将数据写入到文件
            if (read > 0 && null != fileOutputStream) {
                try {
                    fileOutputStream.write(audiodata, 0, read);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The stream is closed after the loop, so the .pcm is complete before convertToWav reopens
        // it.
        if (null != fileOutputStream) {
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 音频文件转换为Wav 格式
     */
    private void convertToWav(File pcmFile, File wavFile) {
        // ChunkSize is the file length minus the first 8 bytes: 44 - 8 = 36 header bytes plus the
        // data. For 88200 bytes of PCM it is 88236.
        long totalLen = 0 + 36;
        // 22050 samples/s × 16 bits × 2 channels / 8 = 88200 bytes per second.
        long byteRate = sampleRate * 16 * 2 / 8;
        byte[] data = new byte[bufferSize];
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            //filesize(不包括RIFF和WAV): 4 字节,ChunkSize，表示文件总长度减 8（文件开始 8 个字节）。
            fileInputStream = new FileInputStream(pcmFile);
            fileOutputStream = new FileOutputStream(wavFile);
            // The channel size is the .pcm length in bytes, which becomes both the data length and
            // part of ChunkSize.
            totalLen = totalLen + fileInputStream.getChannel().size();
            writeWavHeader(fileOutputStream, fileInputStream.getChannel().size(), totalLen, sampleRate, 2, byteRate);
            int length;
            while ((length = fileInputStream.read(data)) != -1) {
                fileOutputStream.write(data, 0, length);
            }
            fileInputStream.close();
            fileOutputStream.close();
            fileOutputStream = null;
            //删除pcm文件
            pcmFile.delete();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /***
     *
     * @param outStream 当前开启的文件输出流（wav）
     * @param file_size PCM 数据长度
     * @param FileLength 文件总长度减 8
     * @param sampleRate 采样率
     * @param channels 声道数
     * @param byteRate 数据传输速率
     * @throws IOException
     */
    private void writeWavHeader(FileOutputStream outStream, long file_size, long FileLength, long sampleRate, int channels, long byteRate) throws IOException {
        // Each multi-byte field is little-endian: the low byte is masked first, then shifts of 8,
        // 16 and 24 follow. For example, 22050 = 0x5622 is written as 0x22, 0x56, 0, 0, and 88200
        // = 0x15888 as 0x88, 0x58, 0x01, 0.
        byte[] header = new byte[44];
        header[0] = 'R'; // RIFF
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        header[4] = (byte) (FileLength & 0xff);//ChunkSize，小端序
        header[5] = (byte) ((FileLength >> 8) & 0xff);
        header[6] = (byte) ((FileLength >> 16) & 0xff);
        header[7] = (byte) ((FileLength >> 24) & 0xff);
        header[8] = 'W';//WAVE
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        header[12] = 'f'; // 'fmt '
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        header[16] = 16;  //Subchunk1Size，大小为16字节
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        header[20] = 1;  // 编码方式，1 为 PCM
        header[21] = 0;
        header[22] = (byte) channels;// 声道数，1单声道，2立体声
        header[23] = 0;
        header[24] = (byte) (sampleRate & 0xff);//采样率
        header[25] = (byte) ((sampleRate >> 8) & 0xff);
        header[26] = (byte) ((sampleRate >> 16) & 0xff);
        header[27] = (byte) ((sampleRate >> 24) & 0xff);
        header[28] = (byte) (byteRate & 0xff);//每秒字节
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);
        // 4 bytes per frame: 2 channels × 16 bits / 8.
        header[32] = (byte) (2 * 16 / 8); // block align
        header[33] = 0;
        header[34] = 16; // bits per sample
        header[35] = 0;
        header[36] = 'd'; //data
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        header[40] = (byte) (file_size & 0xff); //数据长度，小端序
        header[41] = (byte) ((file_size >> 8) & 0xff);
        header[42] = (byte) ((file_size >> 16) & 0xff);
        header[43] = (byte) ((file_size >> 24) & 0xff);
        outStream.write(header, 0, 44);  //直接在字节数组头部写入，数组大小为44
    }

    private OnStartListener startListener;
    private OnStopListener stopListener;
    private OnReleaseListener releaseListener;
    private OnResumeListener resumeListener;
    private OnPauseListener pauseListener;
    private boolean finished = false;

    @Override
    public void setOnStopListener(OnStopListener listener) {
        // The stop listener is called from the worker thread, not the thread that set it.
        stopListener = listener;
    }

}
