package com.privetix.framework.utils;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Runs one command line in a fresh "sh" process and waits for it.
 */
public class SingleShell {

    private static final String TAG = "SingleShell";

    /**
     * @return the exit code, or -1 when the shell could not be run
     */
    public int execShellCommand(String command) {
        Process process = null;
        try {
            process = new ProcessBuilder("sh", "-c", command).redirectErrorStream(true).start();
            InputStream in = process.getInputStream();
            byte[] buffer = new byte[1024];
            while (in.read(buffer) != -1) {
                // the output is read only so that the process never blocks on a full pipe
            }
            in.close();
            return process.waitFor();
        } catch (IOException e) {
            Log.w(TAG, "exec failed: " + command, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return -1;
    }
}
