package com.privetix.paidashi.media;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Installs and starts the root screenshot process that ScreenShot talks to. The process is an
 * executable shipped in the app's assets under SERVER_NAME; it is copied to the files directory and
 * started through su with the port to listen on.
 */
public class Tools {
    private static final String TAG = Tools.class.getSimpleName();
    private static final String SERVER_NAME = "shotserver";
    private static final String[] SU_PATHS = {"/system/xbin/su", "/system/bin/su", "/sbin/su", "/su/bin/su",
            "/system/sbin/su", "/vendor/bin/su"};
    private static final int START_WAIT_MS = 5000;
    private static final int START_POLL_MS = 100;

    private static final int STARTED = 1;
    private static final int NO_ROOT_PERMISSION = -2;
    private static final int RECORDER_MISSING = -4;
    private static final int STORAGE_ERROR = -5;
    private static final int ENCODER_ERROR = -6;

    private static Tools instance;

    private final File serverFile;

    private Tools(Context context) {
        serverFile = new File(context.getFilesDir(), SERVER_NAME);
    }

    /**
     * Copies the process executable out of the assets when it is missing, or always when overwrite
     * is set. Without such an asset nothing is installed and root capture stays unavailable.
     */
    public static void create(Context context, boolean overwrite) {
        instance = new Tools(context);
        instance.installServer(context, overwrite);
    }

    public static Tools getInstance() {
        return instance;
    }

    /**
     * True when the screenshot process is running and answers.
     */
    public boolean isScreenShotReady() {
        ScreenShot ss = new ScreenShot();
        try {
            ss.connect();
            return ss.isActive();
        } catch (IOException e) {
            return false;
        } finally {
            ss.disconnect();
        }
    }

    /**
     * True when root capture can be tried here: the process is installed and an su binary exists.
     */
    public boolean checkRootShot() {
        return serverFile.isFile() && findSu() != null;
    }

    /**
     * Starts the screenshot process as root and waits for it to answer. Returns STARTED, or
     * RECORDER_MISSING, STORAGE_ERROR, NO_ROOT_PERMISSION (no su, or su refused) or ENCODER_ERROR
     * (started but never answered).
     */
    public int startRecordingDefault() {
        if (isScreenShotReady()) {
            return STARTED;
        }
        if (!serverFile.isFile()) {
            return RECORDER_MISSING;
        }
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return STORAGE_ERROR;
        }
        String su = findSu();
        if (su == null) {
            return NO_ROOT_PERMISSION;
        }

        try {
            Process process = Runtime.getRuntime().exec(su);
            Writer shell = new OutputStreamWriter(process.getOutputStream());
            shell.write(serverFile.getAbsolutePath() + " " + ScreenShot.PORT + " </dev/null >/dev/null 2>&1 &\n");
            shell.write("exit\n");
            shell.flush();
            shell.close();
            if (process.waitFor() != 0) {
                Log.w(TAG, "su refused, exit code " + process.exitValue());
                return NO_ROOT_PERMISSION;
            }
        } catch (IOException e) {
            Log.w(TAG, "su failed", e);
            return NO_ROOT_PERMISSION;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return NO_ROOT_PERMISSION;
        }

        for (int waited = 0; waited < START_WAIT_MS; waited += START_POLL_MS) {
            if (isScreenShotReady()) {
                return STARTED;
            }
            try {
                Thread.sleep(START_POLL_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return ENCODER_ERROR;
    }

    private void installServer(Context context, boolean overwrite) {
        if (serverFile.isFile() && !overwrite) {
            return;
        }
        InputStream in;
        try {
            in = context.getAssets().open(SERVER_NAME);
        } catch (IOException e) {
            Log.i(TAG, "no " + SERVER_NAME + " in the assets, root capture is unavailable");
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(serverFile);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.close();
            out = null;
            if (!serverFile.setExecutable(true, false)) {
                Log.w(TAG, "cannot make " + serverFile + " executable");
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot install " + serverFile, e);
            serverFile.delete();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static String findSu() {
        for (String path : SU_PATHS) {
            if (new File(path).isFile()) {
                return path;
            }
        }
        String pathVar = System.getenv("PATH");
        if (pathVar != null) {
            for (String dir : pathVar.split(":")) {
                File su = new File(dir, "su");
                if (su.isFile()) {
                    return su.getAbsolutePath();
                }
            }
        }
        return null;
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
