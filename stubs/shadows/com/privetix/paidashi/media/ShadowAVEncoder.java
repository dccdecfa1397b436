/*
 * Stand-in for libnatmedia.so, the native half of AVEncoder (and so of MediaEncoderPlain), which
 * can't be had here: a Robolectric shadow. It loads no library and hands the encoding on to the
 * host's ffmpeg: frames and PCM samples are spooled to temporary raw files while recording, and
 * release() encodes them into output_file with the options the recorder set (scale to the output
 * size, rotation, codecs, bit rates, GOP, x264 preset file; the watermark options are not drawn).
 * The AAC encoder's sample-rate range and an MP4's key-frame times come from ffmpeg and ffprobe.
 */
package com.privetix.paidashi.media;

import android.media.AudioFormat;
import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(value = AVEncoder.class, isInAndroidSdk = false)
public class ShadowAVEncoder {
    private static final String TAG = "AVEncoder";
    private static int[] aacSampleRates;

    private final Map<String, String> params = new HashMap<String, String>();
    private File videoRaw;
    private File audioRaw;
    private OutputStream videoOut;
    private OutputStream audioOut;
    private int frameBytes;
    private int frames;
    private long audioBytes;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected int init(String filepath) {
        params.clear();
        return 0;
    }

    @Implementation
    protected void setParam(String key, String value) {
        params.put(key, value);
    }

    @Implementation
    protected synchronized int open() {
        int width = intParam("video_width_in", 0);
        int height = intParam("video_height_in", 0);
        if (param("output_file", null) == null || width <= 0 || height <= 0) {
            return -1;
        }
        frameBytes = width * height * 4;
        frames = 0;
        audioBytes = 0;
        try {
            videoRaw = File.createTempFile("avencoder", ".rgb");
            audioRaw = File.createTempFile("avencoder", ".pcm");
            videoOut = new BufferedOutputStream(new FileOutputStream(videoRaw));
            audioOut = new BufferedOutputStream(new FileOutputStream(audioRaw));
            return 0;
        } catch (IOException e) {
            Log.w(TAG, "cannot open spool files", e);
            closeSpool();
            return -1;
        }
    }

    @Implementation
    protected synchronized int writeVideo(byte[] data, int dataSize, long pts) {
        if (videoOut == null) {
            return -1;
        }
        try {
            int n = Math.min(dataSize, frameBytes);
            videoOut.write(data, 0, n);
            videoOut.write(new byte[frameBytes - n]);
            frames++;
            return 0;
        } catch (IOException e) {
            Log.w(TAG, "cannot spool a video frame", e);
            return -1;
        }
    }

    @Implementation
    protected synchronized int writeAudio(byte[] data, int dataSize, long pts) {
        if (audioOut == null) {
            return -1;
        }
        try {
            audioOut.write(data, 0, dataSize);
            audioBytes += dataSize;
            return 0;
        } catch (IOException e) {
            Log.w(TAG, "cannot spool audio", e);
            return -1;
        }
    }

    @Implementation
    protected synchronized void release() {
        if (videoOut == null) {
            return;
        }
        try {
            videoOut.close();
            audioOut.close();
            if (frames > 0 && run(encodeCommand()).exit != 0) {
                Log.w(TAG, "ffmpeg could not encode " + param("output_file", ""));
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot encode " + param("output_file", ""), e);
        } finally {
            closeSpool();
        }
    }

    @Implementation
    protected static int getAomxMinSampleRate() {
        int[] rates = aacSampleRates();
        return rates.length == 0 ? 0 : rates[0];
    }

    @Implementation
    protected static int getAomxMaxSampleRate() {
        int[] rates = aacSampleRates();
        return rates.length == 0 ? 0 : rates[rates.length - 1];
    }

    @Implementation
    protected static double[] getMP4KeyFrameTime(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        Result probe = run(Arrays.asList("ffprobe", "-v", "error", "-select_streams", "v:0", "-skip_frame",
                "nokey", "-show_entries", "frame=pts_time", "-of", "csv=p=0", path));
        List<Double> times = new ArrayList<Double>();
        for (String line : probe.lines) {
            try {
                times.add(Double.parseDouble(line.split(",")[0].trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        if (times.isEmpty()) {
            return null;
        }
        double[] result = new double[times.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = times.get(i);
        }
        Arrays.sort(result);
        return result;
    }

    private void closeSpool() {
        for (OutputStream out : new OutputStream[]{videoOut, audioOut}) {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        videoOut = null;
        audioOut = null;
        for (File f : new File[]{videoRaw, audioRaw}) {
            if (f != null) {
                f.delete();
            }
        }
        videoRaw = null;
        audioRaw = null;
    }

    private List<String> encodeCommand() {
        List<String> cmd = new ArrayList<String>(Arrays.asList("ffmpeg", "-y", "-nostdin", "-v", "error",
                "-f", "rawvideo", "-pix_fmt", param("video_in_pixel_format", "bgra"),
                "-s", param("video_width_in", "") + "x" + param("video_height_in", ""),
                "-r", param("video_frame_rate", "15"), "-i", videoRaw.getPath()));
        boolean audio = audioBytes > 0 && "1".equals(param("has_audio", "0"));
        if (audio) {
            int channels = intParam("audio_chnannels", 1);
            cmd.addAll(Arrays.asList("-f", "s16le", "-ar", param("audio_sample_rate", "22050"),
                    "-ac", Integer.toString(channels == 2 || channels == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1),
                    "-i", audioRaw.getPath()));
        }
        String filter = "scale=" + param("video_width_out", "iw") + ":" + param("video_height_out", "ih");
        switch (intParam("video_rotation", 0)) {
            case 90:
                filter += ",transpose=1";
                break;
            case 180:
                filter += ",hflip,vflip";
                break;
            case 270:
                filter += ",transpose=2";
                break;
        }
        cmd.addAll(Arrays.asList("-vf", filter, "-c:v", param("video_codec", "libx264")));
        String preset = param("preset_file", null);
        if (preset != null && new File(preset).isFile()) {
            cmd.addAll(Arrays.asList("-fpre", preset));
        }
        addOption(cmd, "-b:v", "video_bit_rate");
        addOption(cmd, "-g", "video_gop");
        cmd.addAll(Arrays.asList("-pix_fmt", param("video_out_pixel_format", "yuv420p")));
        if (audio) {
            String codec = param("audio_codec", "aac");
            cmd.addAll(Arrays.asList("-c:a", "libfaac".equals(codec) ? "aac" : codec));
            addOption(cmd, "-b:a", "audio_bit_rate");
        }
        cmd.add(param("output_file", ""));
        return cmd;
    }

    private void addOption(List<String> cmd, String flag, String key) {
        String value = param(key, null);
        if (value != null) {
            cmd.add(flag);
            cmd.add(value);
        }
    }

    private String param(String key, String fallback) {
        String value = params.get(key);
        return value == null || value.isEmpty() ? fallback : value;
    }

    private int intParam(String key, int fallback) {
        try {
            return Integer.parseInt(param(key, Integer.toString(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static synchronized int[] aacSampleRates() {
        if (aacSampleRates == null) {
            Matcher m = Pattern.compile("Supported sample rates:([0-9 ]+)").matcher(
                    String.join("\n", run(Arrays.asList("ffmpeg", "-hide_banner", "-h", "encoder=aac")).lines));
            List<Integer> rates = new ArrayList<Integer>();
            if (m.find()) {
                for (String rate : m.group(1).trim().split(" +")) {
                    rates.add(Integer.parseInt(rate));
                }
            }
            aacSampleRates = new int[rates.size()];
            for (int i = 0; i < aacSampleRates.length; i++) {
                aacSampleRates[i] = rates.get(i);
            }
            Arrays.sort(aacSampleRates);
        }
        return aacSampleRates;
    }

    private static Result run(List<String> cmd) {
        Result result = new Result();
        try {
            Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            process.getOutputStream().close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                result.lines.add(line);
            }
            reader.close();
            result.exit = process.waitFor();
            if (result.exit != 0) {
                Log.w(TAG, cmd + ": " + result.lines);
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot run " + cmd.get(0), e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }

    private static class Result {
        final List<String> lines = new ArrayList<String>();
        int exit = -1;
    }
}
