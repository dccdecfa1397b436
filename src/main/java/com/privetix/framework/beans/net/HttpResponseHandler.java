package com.privetix.framework.beans.net;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.IOException;
import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * Callbacks run on the looper of the thread that created the handler (or the given looper); a
 * thread without a looper gets them on the request thread. The loopj client talks to the wrapped
 * AsyncHttpResponseHandler, which hands every result on to the methods below.
 */
public abstract class HttpResponseHandler implements IResponseHandler, ResponseHandlerInterface {
    private final AsyncHttpResponseHandler handler;

    public HttpResponseHandler() {
        this(null);
    }

    public HttpResponseHandler(Looper looper) {
        handler = new AsyncHttpResponseHandler(looper) {
            @Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                HttpResponseHandler.this.onSuccess(statusCode, headers, responseBody);
            }

            @Override public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                HttpResponseHandler.this.onFailure(statusCode, headers, responseBody, error);
            }

            @Override public void onProgress(long bytesWritten, long totalSize) {
                HttpResponseHandler.this.onProgress(bytesWritten, totalSize);
            }

            @Override public void onRetry(int retryNo) {
                HttpResponseHandler.this.onRetry(retryNo);
            }
        };
    }

    public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

    public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

    /**
     * totalSize is -1 when the server sends no length; then no percentage is reported.
     */
    public void onProgress(long bytesWritten, long totalSize) {
        if (totalSize > 0) {
            onProgress((int) Math.min(100, bytesWritten * 100 / totalSize));
        }
    }

    /**
     * progress: 0 to 100.
     */
    protected void onProgress(int progress) {
    }

    protected void onRetry(int retryNo) {
    }

    @Override public void sendResponseMessage(HttpResponse response) throws IOException {
        handler.sendResponseMessage(response);
    }

    @Override public void sendStartMessage() {
        handler.sendStartMessage();
    }

    @Override public void sendFinishMessage() {
        handler.sendFinishMessage();
    }

    @Override public void sendProgressMessage(long bytesWritten, long bytesTotal) {
        handler.sendProgressMessage(bytesWritten, bytesTotal);
    }

    @Override public void sendCancelMessage() {
        handler.sendCancelMessage();
    }

    @Override public void sendSuccessMessage(int statusCode, Header[] headers, byte[] responseBody) {
        handler.sendSuccessMessage(statusCode, headers, responseBody);
    }

    @Override public void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        handler.sendFailureMessage(statusCode, headers, responseBody, error);
    }

    @Override public void sendRetryMessage(int retryNo) {
        handler.sendRetryMessage(retryNo);
    }

    @Override public URI getRequestURI() {
        return handler.getRequestURI();
    }

    @Override public Header[] getRequestHeaders() {
        return handler.getRequestHeaders();
    }

    @Override public void setRequestURI(URI requestURI) {
        handler.setRequestURI(requestURI);
    }

    @Override public void setRequestHeaders(Header[] requestHeaders) {
        handler.setRequestHeaders(requestHeaders);
    }

    @Override public void setUseSynchronousMode(boolean useSynchronousMode) {
        handler.setUseSynchronousMode(useSynchronousMode);
    }

    @Override public boolean getUseSynchronousMode() {
        return handler.getUseSynchronousMode();
    }

    @Override public void setUsePoolThread(boolean usePoolThread) {
        handler.setUsePoolThread(usePoolThread);
    }

    @Override public boolean getUsePoolThread() {
        return handler.getUsePoolThread();
    }

    @Override public void onPreProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {
        handler.onPreProcessResponse(instance, response);
    }

    @Override public void onPostProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {
        handler.onPostProcessResponse(instance, response);
    }

    @Override public void setTag(Object tag) {
        handler.setTag(tag);
    }

    @Override public Object getTag() {
        return handler.getTag();
    }
}
