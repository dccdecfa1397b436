package com.privetix.paidashi.media.rm;

import android.content.Context;
import android.util.Log;

import com.privetix.paidashi.conv.ConvContext;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Puts the files AVConvert and the recorders run into the files directory that ConvContext names:
 * the ffmpeg binary ("conv"), the qt-faststart tool ("qtfs"), the x264 presets ("superfast" and
 * "utralfast") and the watermark images. Each is copied from the app's assets under the same name.
 * Where the assets hold no ffmpeg or qt-faststart, a shell script that runs the system's ffmpeg is
 * written in its place, and a missing preset is written as a one-line preset file.
 */
public class ResourceHelper {
    private static final String TAG = ResourceHelper.class.getSimpleName();

    private static final String FFMPEG = "conv";
    private static final String QT_FASTSTART = "qtfs";
    private static final String PRESET_SUPERFAST = "superfast";
    private static final String PRESET_ULTRAFAST = "utralfast";
    private static final String[] WATERMARKS = {"goplay.png", "goplay1.png"};

    /**
     * Files already in place are kept unless overwrite is set. ConvContext must be initialised.
     */
    public static void prepareResources(Context context, boolean overwrite) {
        String filesPath = ConvContext.getInstance().getFilesPath();
        String shell = new File("/system/bin/sh").exists() ? "/system/bin/sh" : "/bin/sh";

        // The system's ffmpeg has no libfaac, the AAC encoder the app asks for: its own aac
        // encoder takes that name's place.
        prepare(context, new File(filesPath, FFMPEG), overwrite, true,
                "#!" + shell + "\nfor a do shift; [ \"$a\" = libfaac ] && a=aac; set -- \"$@\" \"$a\"; done\n"
                        + "exec ffmpeg \"$@\" </dev/null\n");
        prepare(context, new File(filesPath, QT_FASTSTART), overwrite, true,
                "#!" + shell + "\nexec ffmpeg -y -i \"$1\" -c copy -movflags faststart \"$2\" </dev/null\n");
        prepare(context, new File(filesPath, PRESET_SUPERFAST), overwrite, false, "preset=superfast\n");
        prepare(context, new File(ConvContext.getInstance().getUltraFastPath()), overwrite, false,
                "preset=ultrafast\n");
        for (String name : WATERMARKS) {
            prepare(context, new File(filesPath, name), overwrite, false, null);
        }
    }

    /**
     * Copies the asset named like the target; without one, writes fallback when it is not null.
     */
    private static void prepare(Context context, File target, boolean overwrite, boolean executable,
            String fallback) {
        if (target.exists() && !overwrite) {
            return;
        }
        boolean written = copyAsset(context, target.getName(), target);
        if (!written && fallback != null) {
            written = writeText(fallback, target);
        }
        if (written && executable && !target.setExecutable(true, false)) {
            Log.w(TAG, "cannot make " + target + " executable");
        }
    }

    private static boolean copyAsset(Context context, String name, File target) {
        InputStream in;
        try {
            in = context.getAssets().open(name);
        } catch (IOException e) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            Log.w(TAG, "cannot copy asset " + name + " to " + target, e);
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    private static boolean writeText(String text, File target) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            out.write(text.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + target, e);
            return false;
        } finally {
            close(out);
        }
    }

    private static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
