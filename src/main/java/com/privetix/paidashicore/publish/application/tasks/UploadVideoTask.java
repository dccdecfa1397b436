package com.privetix.paidashicore.publish.application.tasks;

public class UploadVideoTask {
}
