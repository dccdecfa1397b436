package com.privetix.paidashi.infrastructure.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.privetix.framework.utils.SystemUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the update server for the versions published under an app id. The answer is a JSON array,
 * newest first, of objects with "version" (version code), "shortversion", "appsize", "notes" and
 * "apk" (download address). A newer version code than the installed one is an update.
 */
public class CheckUpdateTask extends AsyncTask<Void, Void, Integer> {
    private static final int RESULT_FAILED = 0;
    private static final int RESULT_NO_UPDATE = 1;
    private static final int RESULT_NEW_VERSION = 2;

    private final Context context;
    private final String url;
    private final String appId;
    private UpdateCallback callback;
    private JSONArray versions;

    public CheckUpdateTask(Context context, String url, String appId) {
        this.context = context.getApplicationContext();
        this.url = url;
        this.appId = appId;
    }

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    /**
     * A field of the newest version, or null before a successful check.
     */
    public String getResultValue(String key) {
        if (versions == null || versions.length() == 0) {
            return null;
        }
        JSONObject latest = versions.optJSONObject(0);
        return latest == null ? null : latest.optString(key, null);
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onCheckStart();
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url + URLEncoder.encode(appId, "UTF-8")).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return RESULT_FAILED;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            versions = new JSONArray(out.toString("UTF-8"));
            if (versions.length() == 0) {
                return RESULT_NO_UPDATE;
            }
            int latestCode = versions.getJSONObject(0).getInt("version");
            return latestCode > SystemUtil.getAppVersionCode(context) ? RESULT_NEW_VERSION : RESULT_NO_UPDATE;
        } catch (Exception e) {
            e.printStackTrace();
            return RESULT_FAILED;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (callback == null) {
            return;
        }
        callback.onCheckEnd();
        if (result == RESULT_NEW_VERSION) {
            callback.onNewVersion(versions);
        } else if (result == RESULT_NO_UPDATE) {
            callback.onNoUpdate();
        } else {
            callback.onCheckFailed();
        }
    }

    public interface UpdateCallback {
        void onCheckStart();

        void onCheckEnd();

        void onNewVersion(JSONArray array);

        void onNoUpdate();

        void onCheckFailed();
    }
}
