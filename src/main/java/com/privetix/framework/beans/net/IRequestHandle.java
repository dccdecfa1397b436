package com.privetix.framework.beans.net;

public interface IRequestHandle {
    boolean cancel(boolean mayInterruptIfRunning);

    boolean isFinished();

    boolean isCancelled();
}
