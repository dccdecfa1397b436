package com.privetix.framework.mvc.core;

/**
 * The thread a request's command runs on; CommandExecutor picks the EventBus handler that
 * matches it.
 */
public enum ExecuteType {
    sameThread,
    mainThread,
    backgroundThrad,
    asyncThread
}
