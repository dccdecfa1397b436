package com.privetix.paidashi.media.module;

import android.content.Context;

import dagger.Module;

/**
 * Module of MediaLibray's object graph. No media class is injected from that graph, so it binds
 * nothing of its own and adds nothing to the base graph it extends.
 */
@Module(complete = false, library = true)
public class MediaModule {

    public MediaModule(Context context) {
    }
}
