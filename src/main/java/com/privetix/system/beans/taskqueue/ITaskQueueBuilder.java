/*
 * Marker interface with no methods, implemented by TaskQueue.Builder.
 */
package com.privetix.system.beans.taskqueue;

public interface ITaskQueueBuilder {
}
