package com.privetix.system.beans.task.thumbTask;

public class ThumbTaskParameter {
}
