/*
 * Builds shell command lines for executables kept in the app's files directory (convDir, and
 * qtfsDir for fast start) and runs each by writing it to a spawned sh process and reading that
 * process's stderr. Conversion, concat, audio extraction, muxing and fast start run on a
 * background command thread behind the ready flag, so only one is in flight, and they report
 * completion, plus progress from time= log lines, through OnCommandOverListener on that thread.
 * Thumbnail extraction also starts a command thread but blocks until it finishes, bypassing the
 * flag. probeStream and isCodecValid run the executable inline and parse its log lines.
 */
package com.privetix.paidashi.media;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.privetix.paidashi.conv.ConvContext;
import com.privetix.paidashi.conv.ICommand;
import com.privetix.paidashi.conv.MediaUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AVConvert {

    private static final String TAG = AVConvert.class.getSimpleName();
    /**
     * The command most recently started through runCommand; cancel forwards to it, and it stays
     * referenced after it finishes.
     */
    private ICommand currentCommand;
    /**
     * True when no asynchronous command is running. runCommand clears it; reset, called from a
     * command thread that ends uncancelled, or cancel sets it again.
     */
    private boolean ready = true;
    /**
     * File name, under ConvContext's files directory, of the executable that every ffmpeg-style
     * command line here starts with.
     */
    private String convDir = "conv";
    private OnCommandOverListener listener;
    /**
     * File name, under the same files directory, of the executable that fastStart runs.
     */
    private String qtfsDir = "qtfs";
    /**
     * Set by FFmpegCommand when a log line mentions global headers; nothing in this class clears
     * it, so it carries over between commands.
     */
    public boolean headersWritten = false;

    /**
     * Only one asynchronous command at a time: while another is running this returns false and the
     * new command is never started. ready is cleared before start() is called and is set again
     * by reset() or cancel().
     */
    private boolean runCommand(ICommand command) {
        if (ready) {
            currentCommand = command;
            ready = false;
            currentCommand.start();
            return true;
        }
        return false;
    }

    /**
     * Asks the running command to stop and reopens the gate at once, without waiting. With its
     * cancelled flag set, the command's thread skips reset and onOver, so the listener hears
     * nothing for a cancelled command; the process itself is destroyed only when the next stderr
     * line arrives.
     */
    public void cancel() {
        if (currentCommand != null) {
            currentCommand.cancel();
        }
        ready = true;
    }

    /**
     * Command threads call this before onOver, so a listener may start the next command from
     * inside the callback.
     */
    public void reset() {
        ready = true;
    }

    /**
     * Wraps the value in single quotes for sh and turns each embedded quote into '\'' (close,
     * escaped quote, reopen): it's becomes 'it'\''s'. A null value becomes the text null through
     * String.valueOf.
     */
    private static String shellQuote(String value) {
        return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
    }

    /**
     * Logs and returns false when nothing exists at path; probing and thumbnail extraction use it
     * as their precondition.
     */
    private boolean fileExists(String path){
        if (!new File(path).exists()) {
            Log.d(TAG, path + " doesn't exist");
            return false;
        }
        return true;
    }
    /*************************************************************
     * video  convert and concat
     *************************************************************/

    public boolean convertVideo(String input, String output, String watermark, float startTime, float duration, final int rotation, boolean ts, boolean mute) {
        Log.i(TAG, "convertVideo");
        ConvContext cc = ConvContext.getInstance();
        boolean result = false;
        try {
            // A missing file makes this null, and the NullPointerException on the next line is
            // caught below, so convertVideo returns false.
            StreamInfo streamInfo = probeStream(input);
            // Chooses output size, frame rate, bitrates and GOP size from the source dimensions;
            // the rotation handling below starts from q's output size.
            ConvParams.Quality q = ConvParams.selectQuality(streamInfo.width, streamInfo.height);
            String ffmpegPath = cc.getFilesDirectory() + "/" + convDir;
            String transpose = "";
            int oW, oH;
            oW = q.outWidth;
            oH = q.outHeight;
            // Rotation is in degrees: 90 and 270 swap output width and height, 180 applies two
            // transposes without swapping, and any other value adds no transpose. If q is 640x360,
            // rotation 90 gives a 360x640 output.
            if (rotation == 90) {
                transpose = "transpose=1,";
                oW = q.outHeight;
                oH = q.outWidth;
            } else if (rotation == 180) {
                transpose = "transpose=2,transpose=2,";
            } else if (rotation == 270) {
                transpose = "transpose=2,";
                oW = q.outHeight;
                oH = q.outWidth;
            }

            String tsOpt = "";
            // With ts set, the H.264 stream is converted to Annex B and written as MPEG-TS.
            if (ts)
                tsOpt = " -bsf:v h264_mp4toannexb -f mpegts";

            // audio channel
            String audioChannel = " -c:a libfaac -b:a 32k";

            // Muting drops audio with -an; otherwise audio is encoded with libfaac at 32 kbit/s.
            if (mute)
                audioChannel = " -an";

            String cmd = "";
            if (!TextUtils.isEmpty(watermark)) {
                // The watermark is 7/108 of the shorter output side tall and keeps a 172:56
                // width-to-height ratio, both truncated. For a 640x360 output: 7*360/108 = 23 and
                // 172*23/56 = 70, so it is scaled to 70x23.
                int offset = oW > oH ? oH : oW;
                int wm_height = 7 * offset / 108;
                int wm_width = 172 * wm_height / 56;
                Log.d("@@@@", "水印的大小 " + wm_width + "----" + wm_height);

                // Top-left inset for the overlay; with 360 as the shorter side it is 5*360/108 =
                // 16 on both axes.
                int pos[] = computeWatermarkPosition(new int[]{oW, oH});
                // Filter graph: the watermark file is loaded as a movie source and scaled; the
                // input is transposed if needed and scaled to oW x oH; the two are then overlaid.
                // The graph contains spaces and semicolons, so it goes through shellQuote.
                String filter = String
                        .format("movie=%s [wm] ; [wm] scale=%d:%d [wm1] ; [in] %sscale=%d:%d [in1] ; [in1][wm1] overlay=%d:%d:96 [out]",
                                watermark, wm_width, wm_height, transpose, oW, oH, pos[0], pos[1]);
                // The trailing newline ends the line written to sh's stdin. Input, filter and
                // output are shell-quoted, and the preset is the superfast file under
                // ConvContext's files path.
                cmd = String
                        .format("%s -y -async 1 -ss %f -t %f -i %s -vf %s -c:v libx264 -fpre %s -r %d -b:v %d -g %d -bufsize %d -maxrate %d -s %dx%d"
                                + audioChannel + tsOpt + " %s\n", ffmpegPath, startTime,
                                duration, shellQuote(input), shellQuote(filter),
                                cc.getFilesPath() + "/superfast", q.frameRate, q.minBitrate,
                                q.gopSize, q.maxBitrate, q.bitrate, oW, oH, shellQuote(output));
            } else {
                // Same command without the movie source, so only transpose and scale are applied.
                cmd = String
                        .format("%s -y -async 1 -ss %f -t %f -i %s -vf \"%sscale=%d:%d \" -c:v libx264 -fpre %s -r %d -b:v %d -g %d -bufsize %d -maxrate %d -s %dx%d"
                                + audioChannel + tsOpt + " %s\n", ffmpegPath, startTime, duration, shellQuote(input),
                                transpose, oW, oH, cc.getFilesPath() + "/superfast", q.frameRate,
                                q.minBitrate, q.gopSize, q.maxBitrate, q.bitrate, oW, oH, shellQuote(output));
            }

            // The duration is truncated to a whole number and later divides the time= values to
            // give progress percentages.
            ICommand command = new FFmpegCommand(this, cmd, (int) duration);
            Log.i(TAG, "cmd   " + cmd);
            // Returns false, and the command never starts, while another asynchronous command
            // holds the gate.
            result = runCommand(command);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Joins the inputs with | into a concat protocol URL and stream-copies them into output
     * without re-encoding; aac_adtstoasc rewrites ADTS AAC headers for MP4. Inputs a and b give
     * the argument 'concat:a|b'. duration is used only to scale progress.
     */
    public boolean concatVideos(String[] inputs, String output, int duration) {
        ConvContext cc = ConvContext.getInstance();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < inputs.length; ++i) {
            if (i > 0)
                sb.append("|");
            sb.append(inputs[i]);
        }

        // ./ffmpeg -i "concat:input1|input2" -c copy -absf aac_adtstoasc
        // output.mp4
        String ffmpegPath = cc.getFilesDirectory() + "/" + convDir;
        String cmd = String.format("%s -i %s -c copy -absf aac_adtstoasc %s", ffmpegPath,
                shellQuote("concat:" + sb.toString()), shellQuote(output));
        ICommand command = new FFmpegCommand(this, cmd, duration);
        boolean result = runCommand(command);
        return result;
    }




    /*************************************************************
     * audio
     *************************************************************/

    public boolean extractAudio(String input, String output, float startTime, float duration) {
        // Decodes the chosen range to 16-bit little-endian PCM at 22050 Hz in stereo. startTime
        // and duration are formatted with %s, so 1.5 is written as 1.5 rather than with %f's six
        // decimals.
        ConvContext cc = ConvContext.getInstance();
        String filePath = cc.getFilesDirectory();
        String ffmpegPath = filePath + "/"+convDir;
        String cmd = String.format("%s -i %s -async 1 -ss %s -t %s -c:a pcm_s16le -ar 22050 -ac 2 %s", ffmpegPath,
                shellQuote(input), startTime, duration, shellQuote(output));
        ICommand command = new FFmpegCommand(this, cmd, (int) duration);
        boolean ret = runCommand(command);
        return ret;
    }

    /**
     * Gives the video and audio files as two inputs and result as the output, leaving stream
     * choice and codecs to the executable's defaults; duration is used only to scale progress.
     */
    public boolean muxAudioVideo(String video, String audio, String result, int duration){

        ConvContext cc = ConvContext.getInstance();
        String filePath = cc.getFilesDirectory();
        String ffmpegPath = filePath + '/'+ convDir;
        String cmd = String.format("%s -i %s -i %s %s", ffmpegPath, shellQuote(video), shellQuote(audio),
                shellQuote(result));
        ICommand command = new FFmpegCommand(this, cmd, duration);

        return runCommand(command);
    }

    /*************************************************************
     * watermark
     *************************************************************/

    private int[] computeWatermarkPosition(int videoSize[]) {
        // Returns the same inset for both axes: 5/108 of the shorter side, truncated.
        int offset = videoSize[0] > videoSize[1] ? videoSize[1] : videoSize[0];
        int wmOffset = 5 * offset / 108;
        Log.d("@@@@", "水印的位置： " + wmOffset);
        return new int[]{wmOffset, wmOffset};
    }

    /************************************************************* stream info *************************************************************/
    public boolean isCodecValid(String input) {
        // Runs on the caller's thread and blocks until the sh process exits.
        ConvContext cc = ConvContext.getInstance();
        String filePath = cc.getFilesDirectory();
        // No output file is named, so the run only reports on the input through stderr.
        String cmd = String.format("%s"+'/'+"%s -y -i %s\n", filePath, convDir, shellQuote(input));
        Log.d(TAG, cmd);

        boolean invalid = false;
        try {
            Process process = Runtime.getRuntime().exec("sh");
            OutputStreamWriter out = new OutputStreamWriter(process.getOutputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            out.write(cmd);
            out.write("exit\n");
            out.flush();
            out.close();
            // The file counts as invalid only if some stderr line contains this message; any other
            // output, or none, counts as valid.
            Pattern invalidPattern = Pattern.compile(".*Could not find codec parameters.*");
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher mInvalid = invalidPattern.matcher(line);
                if(mInvalid.find()) {
                    invalid = true;
                }
            }

            reader.close();
            process.waitFor();

            return !invalid;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Reached only after an IOException or InterruptedException; returns what was found before
        // the failure, which is true if nothing had matched yet.
        return !invalid;
    }

    /**
     * Runs the executable on the input synchronously and fills a StreamInfo from its stderr lines.
     * Returns null without running anything when the file doesn't exist, and lets errors from
     * starting or waiting on the process propagate.
     */
    public StreamInfo probeStream(String input) throws Exception {

        if (fileExists(input)) {
            StreamInfo streamInfo = new StreamInfo();

            ConvContext cc = ConvContext.getInstance();
            String filePath = cc.getFilesDirectory();
            String cmd = String.format("%s"+'/'+"%s -y -i %s\n", filePath, convDir, shellQuote(input));
            Log.d(TAG, cmd);

            Process process = Runtime.getRuntime().exec("sh");
            OutputStreamWriter out = new OutputStreamWriter(process.getOutputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            out.write(cmd);
            out.write("\n\nexit\n");
            out.flush();
            out.close();
            // Captures a stream line's type, codec and WxH size. Each matching line overwrites the
            // earlier values, so the last stream line with a size wins.
            Pattern patternStreaminfo = Pattern.compile("Stream.*: ([a-zA-Z]+): (\\S+).*, (\\S+), ([0-9]+)x([0-9]+).*");
            Pattern patternRotate = Pattern.compile("\\s*rotate\\s*:\\s*([0-9]+).*");
            // Reads duration as HH:MM:SS.hh; the dot before the hundredths is unescaped, so any
            // character matches there.
            Pattern patternDur = Pattern.compile("Duration: (\\d{2}):(\\d{2}):(\\d{2}).(\\d{2}).*");
            String line;
            while ((line = reader.readLine()) != null) {

                try {
                    Matcher matcherDur = patternDur.matcher(line);
                    if (matcherDur.find()) {
                        int hour = Integer.parseInt(matcherDur.group(1));
                        int min = Integer.parseInt(matcherDur.group(2));
                        int sec = Integer.parseInt(matcherDur.group(3));
                        // Converted to milliseconds: 00:01:05.50 gives (0*3600 + 60*1 + 5)*1000 =
                        // 65000, plus 50*10 = 500, so 65500.
                        streamInfo.duration = ((hour * 3600) + (60 * min) + sec) * 1000;
                        int secd = Integer.parseInt(matcherDur.group(4));
                        streamInfo.duration = streamInfo.duration + secd * 10;
                    }

                    Matcher matcherStream = patternStreaminfo.matcher(line);
                    if (matcherStream.find()) {
                        streamInfo.type = matcherStream.group(1);
                        streamInfo.codec = matcherStream.group(2);
                        streamInfo.width = Integer.parseInt(matcherStream.group(4));
                        streamInfo.height = Integer.parseInt(matcherStream.group(5));
                    }
                    Matcher matcherRotate = patternRotate.matcher(line);
                    if (matcherRotate.find()) {
                        streamInfo.rotate = Integer.parseInt(matcherRotate.group(1));
                    }
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
            }

            reader.close();
            process.waitFor();
            streamInfo.dump();
            return streamInfo;
        }
        return null;
    }

    /**
     * Probe result in public fields. Defaults remain when no matching line is seen, so a width or
     * height of 0 means no size was found.
     */
    public static class StreamInfo {
        private static final String TAG = StreamInfo.class.getSimpleName();
        public String type = "";
        public String codec = "";
        public int width = 0;
        public int height = 0;
        /**
         * -1 means no rotate metadata line was seen.
         */
        public int rotate = -1;
        /**
         * Milliseconds.
         */
        public int duration = 0;
        public void dump() {
            Log.d(TAG, "type:" + type);
            Log.d(TAG, "codec:" + codec);
            Log.d(TAG, "width:" + width);
            Log.d(TAG, "height:" + height);
            Log.d(TAG, "rotate:" + rotate);
            Log.d(TAG, "duration:" + duration);
        }
    }

    /*************************************************************
     * thumbnail
     *************************************************************/

    private int rotationToTranspose(int rotation) {
        // Callers only test whether the result is non-zero. transposeFilter writes 180 as two
        // transposes and 90/270 as transpose=1 and transpose=2. Any other rotation gives 0,
        // meaning no transpose.
        int transpose = 0;
        switch (rotation) {
            case 90:
                transpose = 1;
                break;
            case 180:
                transpose = 4;
                break;
            case 270:
                transpose = 2;
                break;
        }

        return transpose;
    }

    private String transposeFilter(int rotation) {
        if (rotation == 180) {
            return "transpose=2,transpose=2";
        }
        return "transpose=" + rotationToTranspose(rotation);
    }

    /**
     * Blocks the calling thread until the thumbnail command finishes and does not take the gate
     * used by asynchronous commands. The frame at seekTime is scaled to the size from
     * MediaUtils.getFitSize, cropped to outWidth:outHeight, then transposed. Returns true once the
     * command has run, whatever its result, and false when the input is missing, getFitSize fails
     * or there is no ConvContext.
     */
    public boolean extractThumbnailWithCrop(String inputPath, int seekTime, int srcWidth,
                                     int srcHeight, int rotation, String outputPath,
                                     int outWidth, int outHeight
    ) {
        if(!fileExists(inputPath)){
            return  false;
        }
        MediaUtils.Size size = new MediaUtils.Size();
        if (MediaUtils.getFitSize(srcWidth, srcHeight, outWidth, outHeight, size)) {

            ConvContext cc = ConvContext.getInstance();
            if (cc != null) {
                String filePath = cc.getFilesDirectory();

                int transpose = rotationToTranspose(rotation);

                String transposeCmd = "";
                // Appended to the crop chain with a comma, so the transpose applies after
                // cropping.
                if (transpose != 0) {
                    transposeCmd = "," + transposeFilter(rotation);
                }

                String cmd = String
                        .format("%s/%s -y -i %s -an -ss %d -vframes 1 -s %dx%d -vf crop=\"%d:%d\"%s %s\n",
                                filePath, convDir, shellQuote(inputPath), seekTime, size.width,
                                size.height, outWidth, outHeight, transposeCmd, shellQuote(outputPath));

                // start launches the thread; release waits, polling every 100 ms, until it has
                // finished.
                ICommand command = new ThumbnailCommand(cmd);
                command.start();
                command.release();
                return true;
            }
        }

        return false;
    }

    /**
     * Same as extractThumbnailWithCrop with rotation 0, so no transpose is added.
     */
    public boolean createThumb(String inputPath, int seekTime, int srcWidth,
            int srcHeight, String outputPath,
            int outWidth, int outHeight
    ) {
        return extractThumbnailWithCrop(inputPath, seekTime, srcWidth, srcHeight, 0, outputPath, outWidth, outHeight);
    }

    /**
     * Takes the source size from probeStream instead of the caller. Returns false if the file is
     * missing or no size was found, and writes the probed width and height into actualSize[0] and
     * [1] when an array is given.
     */
    public boolean extractThumbnailAuto(String input, int seekTime, String output,
            int outWidth, int outHeight, int rotation, int[] actualSize) throws Exception {
        StreamInfo streamInfo = probeStream(input);

        if (streamInfo == null || streamInfo.width == 0 || streamInfo.height == 0) {
            return false;
        }

        if (actualSize != null) {
            actualSize[0] = streamInfo.width;
            actualSize[1] = streamInfo.height;
        }
        return extractThumbnailWithCrop(input, seekTime, streamInfo.width, streamInfo.height, rotation,
                output, outWidth, outHeight);
    }

    /**
     * 提取缩略图，横向视频按高度裁成正方形
     * @param input 源文件
     * @param seekTime 提取位置
     * @param output 输出文件
     * @param rotation 旋转角度
     * @param actualSize 视频文件输出大小
     * @return 是否提取成功
     * @throws Exception 读取视频信息失败
     */
    public boolean extractThumbnailDefault(String input, int seekTime, String output,
            int rotation, int[] actualSize) throws Exception {
        StreamInfo streamInfo = probeStream(input);

        if (streamInfo == null || streamInfo.width == 0 || streamInfo.height == 0) {
            return false;
        }

        if (actualSize != null) {
            actualSize[0] = streamInfo.width;
            actualSize[1] = streamInfo.height;
        }

        int outHeight;
        int outWidth2;
        // For 720x1280 the requested crop is 720x1280; for 1280x720 it is 720x720, a square of the
        // frame height.
        if (streamInfo.width < streamInfo.height) {
            outHeight = streamInfo.width;
            outWidth2 = streamInfo.height;
        } else {
            outHeight = streamInfo.height;
            outWidth2 = streamInfo.height;
        }

        return extractThumbnailWithCrop(input, seekTime, streamInfo.width, streamInfo.height, rotation,
                output, outHeight, outWidth2);
    }

    /**
     * Like extractThumbnailWithCrop but sizes with MediaUtils.getFillSize and adds no crop: the
     * frame is scaled to that size and only transposed, with the transpose as its own -vf option.
     * It also blocks until the command finishes and returns true whatever the outcome.
     */
    public boolean extractThumbnailScaledWithCrop(String inputPath, int seekTime, int srcWidth,
            int srcHeight, int rotation, String outputPath,
            int outWidth, int outHeight
    ) {
        if(!fileExists(inputPath))
            return  false;
        MediaUtils.Size size = new MediaUtils.Size();
        if (MediaUtils.getFillSize(srcWidth, srcHeight, outWidth, outHeight, size)) {

            ConvContext cc = ConvContext.getInstance();
            if (cc != null) {
                String filePath = cc.getFilesDirectory();

                int transpose = rotationToTranspose(rotation);

                String transposeCmd = "";
                if (transpose != 0) {
                    transposeCmd = "-vf " + transposeFilter(rotation);
                }

                String cmd = String
                        .format("%s/%s -y -i %s -an -ss %d -vframes 1 -s %dx%d %s %s\n",
                                filePath, convDir, shellQuote(inputPath), seekTime, size.width,
                                size.height, transposeCmd, shellQuote(outputPath));

                ICommand command = new ThumbnailCommand(cmd);
                command.start();
                command.release();
                return true;
            }
        }

        return false;
    }

    public boolean extractThumbnailScaled(String input, int seekTime, int srcWidth,
            int srcHeight, String output,
            int outWidth, int outHeight
    ) {
        // Rotation 0, so no -vf option is added.
        return extractThumbnailScaledWithCrop(input, seekTime, srcWidth, srcHeight, 0, output, outWidth, outHeight);
    }

    /*************************************************************
     * qt faststart
     *************************************************************/

    public boolean fastStart(String input, String output) {
        // Runs the qtfsDir executable with input and output as its two arguments, behind the same
        // one-at-a-time gate as conversions; this command reports completion but no progress.
        ConvContext cc = ConvContext.getInstance();
        String filePath = cc.getFilesDirectory();
        String cmd = filePath + "/" + qtfsDir + " " + shellQuote(input) + " " + shellQuote(output) + "\n";

        ICommand command = new QTFastStartCommand(this, cmd);
        boolean ret = runCommand(command);
        return ret;
    }

    public void setOnCommandOverListener(OnCommandOverListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks run on the command thread, not the caller's. Conversion commands pass null to
     * onOver; fast start also passes the string error when its process fails.
     */
    public interface OnCommandOverListener {
        void onOver(AVConvert converter, Object result);

        void onProgress(int progress);
    }

    /**
     * 感测提取操作的进度
     */
    private float parseProgressTime(String string) {
        // Reads the first time=HH:MM:SS.hh and returns it in seconds: time=00:01:30.25 gives
        // 0*3600 + 1*60 + 30.25 = 90.25. Returns -1 when no time is found.
        Pattern p = Pattern.compile("time=([0-9]{2}):([0-9]{2}):([0-9]{2}.[0-9]{2})");
        Matcher m = p.matcher(string);
        float flag = -1f;
        if (m.find()) {
            try {
                flag = Integer.parseInt(m.group(1)) * 3600;
                flag += Integer.parseInt(m.group(2)) * 60;
                flag += Float.parseFloat(m.group(3));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * Base of the command threads; holds the command line after the storage path rewrite below.
     */
    private class BaseCommand extends Thread {

        protected String command;

        public BaseCommand(String command) {
            this.command = fixStoragePath(command);
        }

        /**
         * Below API 23, if the command mentions storage/emulated/ followed by one or two digits,
         * each storage/emulated/ becomes storage/sdcard, so /storage/emulated/0/a.mp4 becomes
         * /storage/sdcard0/a.mp4. From API 23 on the command is unchanged.
         */
        private String fixStoragePath(String command) {
            if (android.os.Build.VERSION.SDK_INT < 23) {
                Pattern p = Pattern.compile("/?storage/emulated/\\d{1,2}");
                if (!p.matcher(command).find())
                    return command;
                command = command.replace("storage/emulated/", "storage/sdcard");
            }
            return command;
        }
    }

    /**
     * Runs the fast-start command line on its own thread; cancel only sets a flag that execute
     * checks after each stderr line.
     */
    private class QTFastStartCommand extends BaseCommand implements ICommand {

        private boolean cancelled = false;

        private AVConvert converter;

        public QTFastStartCommand(AVConvert converter, String command) {
            super(command);
            this.converter = converter;
        }

        @Override
        public void start() {
            super.start();
        }

        @Override
        public void cancel() {
            cancelled = true;
        }

        @Override
        public void release() {

        }

        @Override
        public void run() {
            execute();

            // A cancelled command leaves the gate and the listener alone, because cancel has
            // already reopened the gate.
            if (!cancelled) {
                converter.reset();
                if (listener != null) {
                    listener.onOver(converter, null);
                }
            }
        }

        private void execute() {
            try {
                Process process = Runtime.getRuntime().exec("sh");
                OutputStreamWriter out = new OutputStreamWriter(process.getOutputStream());

                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        process.getErrorStream()));
                out.flush();
                out.write(command);
                out.flush();
                out.write("exit\n");
                out.flush();
                out.close();

                // Reads stderr until it closes and discards the lines; each line is only a point
                // to check for cancellation.
                while (reader.readLine() != null) {

                    if (cancelled) {
                        process.destroy();
                        break;
                    }
                }

                reader.close();
                process.waitFor();

            } catch (IOException e) {
                e.printStackTrace();
                if(listener != null){
                    listener.onOver(converter, "error");
                }
            } catch (InterruptedException e) {
                if(listener != null){
                    listener.onOver(converter, "error");
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Thumbnail methods use this synchronously: they call start and then release, which waits for
     * the finished flag.
     */
    private class ThumbnailCommand extends BaseCommand implements ICommand {

        /**
         * Set once execute ends, whether or not an exception occurred.
         */
        private volatile boolean finished = false;

        public ThumbnailCommand(String command) {
            super(command);
        }

        @Override
        public void start() {
            super.start();
        }

        @Override
        public void cancel() {

        }

        @Override
        public void run() {
            execute();
        }

        @Override
        public void release() {
            // Sleeps in 100 ms steps; an interrupt is logged and the wait goes on, so this returns
            // only after execute ends.
            while (!finished) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        private void execute() {
            try {
                Process process = Runtime.getRuntime().exec("sh");
                OutputStreamWriter out = new OutputStreamWriter(process.getOutputStream());

                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        process.getErrorStream()));
                out.flush();
                out.write(command);
                out.flush();
                out.write("\n\nexit\n");
                out.flush();
                out.close();

                String line;
                while ((line = reader.readLine()) != null) {
                    Log.d(TAG, line);
                }

                reader.close();
                process.waitFor();

            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                finished = true;
            }
        }
    }

    /**
     * Runs an ffmpeg-style command on its own thread, turns time= lines into percentage progress
     * and reports completion unless cancelled.
     */
    private class FFmpegCommand extends BaseCommand implements ICommand  {

        boolean cancelled = false;
        /**
         * Progress is the time= seconds times 100 divided by this value.
         */
        int duration = 1;
        float progress = 0f;

        AVConvert converter;

        public FFmpegCommand(AVConvert converter, String command, int durationMs) {
            super(command);
            this.converter = converter;
            this.duration = durationMs;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }

        @Override
        public void release() {
        }

        @Override
        public void start() {
            super.start();
        }

        @Override
        public void run() {
            execute();
            // Also reached when execute has caught and logged an exception.
            if (!cancelled) {
                converter.reset();
                if (listener != null) {
                    listener.onOver(converter, null);
                }
            }
        }

        public void execute() {
            String line;
            try {
                Process process = Runtime.getRuntime().exec("sh");
                OutputStreamWriter out = new OutputStreamWriter(process.getOutputStream());

                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        process.getErrorStream()));
                // The command, blank lines and exit go to sh's stdin, and the stream is then
                // closed, so the shell exits once the command finishes.
                out.write(command);
                out.flush();
                out.write("\n\nexit\n");
                out.flush();
                out.close();

                while ((line = reader.readLine()) != null) {
                    Log.d(TAG, line);
                    if (line.matches(".*time=([0-9]{2}):([0-9]{2}):([0-9]{2}.[0-9]{2}).*")) {
                        // With duration 10 and time=00:00:05.00 this gives 5*100/10 = 50. Values
                        // above 100 are clamped; a zero duration with a non-zero time gives
                        // infinity, which the clamp turns into 100.
                        progress = parseProgressTime(line) * 100 / duration;
                        if (progress > 100.0) {
                            progress = 100f;
                        }
                        if (listener != null) {
                            listener.onProgress((int) progress);
                        }
                    }
                    // Sets headersWritten and progress to 100, but the listener only receives
                    // progress on time= lines.
                    if (line.matches(".*global headers.*")) {
                        // ffmpeg write headers to output
                        progress = 100f;
                        converter.headersWritten = true;
                    }
                    // Checked after each line, so a process that prints nothing keeps running
                    // until it writes again or exits.
                    if (cancelled) {
                        process.destroy();
                        break;
                    }
                }
                reader.close();
                process.waitFor();

            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
