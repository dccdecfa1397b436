/*
 * Marker module with no members; its adapter carries the includes and the TaskQueue injection
 * entry.
 */
package com.privetix.system.beans.taskqueue.module;

public class TaskQueueModule {
}
