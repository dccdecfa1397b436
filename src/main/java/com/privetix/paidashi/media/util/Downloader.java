/*
 * Streams a URL's body into a local file and reports size, progress and outcome to an optional
 * callback. The callback gets onTotalSize first, then onProgress once per chunk read, then
 * onComplete, or onFailure if an IOException is thrown.
 */
package com.privetix.paidashi.media.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Downloader {

    public static void download(String httpUrl, String filePath, int timeout, IDownloadCallBack callBack) {
        try {
            URL filePathUrl = new URL(httpUrl);
            URLConnection urlConnection = filePathUrl.openConnection();
            urlConnection.addRequestProperty("User-Agent", "SharePlus/Android");
            // The timeout is in milliseconds and covers only connecting; no read timeout is set
            // here.
            urlConnection.setConnectTimeout(timeout);
            urlConnection.connect();
            // Content length is -1 when the server sends none, and that value is passed unchanged
            // to onTotalSize and onProgress.
            int fileLength = urlConnection.getContentLength();


            if (callBack != null) {
                callBack.onTotalSize(fileLength);
            }

            InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
            OutputStream outputStream = new FileOutputStream(new File(filePath));

            byte[] buffer = new byte[4096];
            int length = 0;
            int total = 0;
            while ((length = inputStream.read(buffer)) != -1) {
                // total is cumulative, so onProgress reports bytes received so far, e.g. 8192
                // after two full 4096-byte reads, and it is called before that chunk is written.
                total += length;
                if (callBack != null) {
                    callBack.onProgress(total, fileLength);
                }
                outputStream.write(buffer, 0, length);
            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();
            if (callBack != null) {
                callBack.onComplete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.onFailure();
            }
        }
    }


    public interface IDownloadCallBack {
        void onTotalSize(int total);

        void onProgress(int finished, int total);

        void onComplete();

        void onFailure();
    }


}
