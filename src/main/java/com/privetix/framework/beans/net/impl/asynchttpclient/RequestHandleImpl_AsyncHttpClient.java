/*
 * Hides the library's RequestHandle behind IRequestHandle; each method forwards to the wrapped
 * handle, so results reflect the library's own view of the request.
 */
package com.privetix.framework.beans.net.impl.asynchttpclient;

import com.privetix.framework.beans.net.IRequestHandle;
import com.loopj.android.http.RequestHandle;

public class RequestHandleImpl_AsyncHttpClient implements IRequestHandle {
    private RequestHandle handle;

    public RequestHandleImpl_AsyncHttpClient(RequestHandle requestHandle) {
        handle = requestHandle;
    }

    @Override public boolean cancel(boolean mayInterruptIfRunning) {
        // Returns false when the library could not cancel the request, for example because it had
        // already finished.
        return handle.cancel(mayInterruptIfRunning);
    }

    @Override public boolean isFinished() {
        return handle.isFinished();
    }

    @Override public boolean isCancelled() {
        return handle.isCancelled();
    }
}
