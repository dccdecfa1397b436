package com.privetix.paidashicore.publish.application.tasks.base;

public abstract class AbsWorkTaskListener {
}
