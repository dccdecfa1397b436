package com.privetix.system.beans.task.shareTask.module;

/**
 * Module without provider methods; its adapter lists the share task injection points.
 */
public class AbsShareTaskModule {
}
