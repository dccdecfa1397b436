/*
 * Holds a media item's width, height and duration, each zero until set.
 */
package com.privetix.paidashicore.domain;

public class MediaInfo {
    public int width = 0;
    public int height = 0;
    public int duration = 0;
}
