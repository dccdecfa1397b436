/*
 * Lists the editing modes that the timeline views switch between.
 */
package com.privetix.paidashi.presentation.timeline;

public enum EditMode {
    IDLE, MENU, CLIPMEDIA, SUBTITLE, FILTER, MUSIC, VOICE
}
