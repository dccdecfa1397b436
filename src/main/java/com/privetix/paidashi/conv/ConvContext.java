/*
 * Application-wide holder of storage paths for the conversion code. init must be called with a
 * Context before getInstance, which otherwise throws ConvException; later init calls ignore their
 * argument and return the first instance. initPaths reads the app's files and cache directories,
 * creates the cache directory if it is missing, and resolves a lib directory beside the files
 * directory.
 */
package com.privetix.paidashi.conv;

import android.content.Context;

import com.privetix.paidashi.conv.exception.ConvException;
import com.privetix.paidashi.media.Dummy;

import java.io.File;
import java.io.IOException;

public class ConvContext {
    private static ConvContext instance = null;
    private Context context = null;
    private String libPath = "";
    private String basePath = "";
    private String filesPath = "";
    private String cachePath = "";

    private ConvContext(Context ctx) {
        context = ctx;
    }

    public static ConvContext init(Context ctx) {
        if (null == instance) {
            instance = new ConvContext(ctx);
            instance.initPaths();
        }

        return instance;
    }

    public static ConvContext getInstance() {
        if (null == instance)
            throw new ConvException("conv context is null!");

        return instance;
    }

    /**
     * The locals below have the same names as the fields and hide them; the setters copy the
     * values into the fields.
     */
    private void initPaths() {
        // get private files dir of APK
        String filesPath = context.getApplicationContext().getFilesDir()
                .getAbsolutePath();

        // get cache dir
        String cachePath = context.getApplicationContext().getCacheDir()
                .getAbsolutePath();

        // lib path
        String libPath = context.getApplicationContext().getFilesDir()
                .getParent() + "/lib";

        setFilesPath(filesPath);
        setCachePath(cachePath);

        setLibPath(libPath);

        // Must come after setFilesPath, because it copies the field rather than the local.
        basePath = this.filesPath;

        Dummy.noOp();
    }

    private void setFilesPath(String path) {
        filesPath = path;
    }

    public String getFilesPath() {
        return filesPath;
    }

    private void setCachePath(String path) {
        cachePath = path;

        // create dir if it is not exist
        File cache = new File(cachePath);
        // mkdir creates only the last directory level, and its result is not checked.
        if (!cache.exists())
            cache.mkdir();
    }

    private void setLibPath(String lib) {
        File f = new File(lib);

        try {
            // The canonical form resolves the parent-relative path; if that fails, libPath stays
            // an empty string.
            libPath = f.getCanonicalPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getLibPath() {
        return libPath;
    }

    public String getBasePath() {
        return basePath;
    }

    public String getFilesDirectory() {
        return filesPath;
    }

    /**
     * The directory name is spelled exactly as it appears in the returned path, so changing the
     * spelling points at a different directory.
     */
    public String getUltraFastPath() {
        return filesPath + "/utralfast";
    }
}
