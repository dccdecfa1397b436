package com.privetix.paidashi.infrastructure.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;
import com.privetix.framework.beans.msgAlert.interf.IViewAlert;
import com.privetix.framework.beans.msgAlert.interf.MsgAlertListener;
import com.privetix.framework.helper.ToastHelper;
import com.privetix.framework.tools.directory.AppDirectory;
import com.privetix.framework.utils.SystemUtil;
import com.privetix.paidashi.infrastructure.helper.PopupHelper;
import com.privetix.smartpixel.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update APK into the download folder and offers to install it. The file is written
 * under a temporary name and kept only when it has the expected size.
 */
public class DownloadFileTask extends AsyncTask<Void, Void, Boolean> {
    private final Context context;
    private final String url;
    private final IViewAlertBuilder alertBuilder;
    private final String version;
    private final long apkSize;
    private final File apkFile;
    private DownloadCallback callback;

    public DownloadFileTask(Context context, String url, IViewAlertBuilder alertBuilder, String version, long apkSize) {
        this.context = context.getApplicationContext();
        this.url = url;
        this.alertBuilder = alertBuilder;
        this.version = version;
        this.apkSize = apkSize;
        this.apkFile = new File(AppDirectory.getDownloadDir(), context.getPackageName() + "_" + version + ".apk");
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onDownloadStart();
        }
        ToastHelper.showSuccessToastRes(context, R.string.dowload_begin);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        if (url == null) {
            return false;
        }
        File tempFile = new File(apkFile.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            apkFile.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            long expected = connection.getContentLength() > 0 ? connection.getContentLength() : apkSize;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(tempFile);
            byte[] buffer = new byte[8192];
            long written = 0;
            int count;
            try {
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    written += count;
                }
            } finally {
                out.close();
                in.close();
            }
            if (expected > 0 && written != expected) {
                tempFile.delete();
                return false;
            }
            apkFile.delete();
            return tempFile.renameTo(apkFile);
        } catch (Exception e) {
            e.printStackTrace();
            tempFile.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (callback != null) {
            callback.onDownloadEnd();
        }
        if (!success) {
            if (callback != null) {
                callback.onDownloadFailed();
            }
            return;
        }
        if (alertBuilder == null) {
            SystemUtil.installApk(context, apkFile.getAbsolutePath());
            return;
        }
        PopupHelper.showButtonsAlert(alertBuilder, context.getString(R.string.new_version) + " " + version, context.getString(R.string.download_success),
                new String[]{context.getString(R.string.install_now), context.getString(R.string.ask_later)}, true, false, new MsgAlertListener() {
                    @Override
                    public boolean onConfirm(IViewAlert alert) {
                        SystemUtil.installApk(context, apkFile.getAbsolutePath());
                        return true;
                    }
                });
    }

    public interface DownloadCallback {
        void onDownloadStart();

        void onDownloadEnd();

        void onDownloadFailed();
    }
}
