package com.privetix.paidashi.media;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide writer: each source is read on its own thread and its frames go to one encoder.
 * prepare begins a new recording, dropping whatever the previous one left behind.
 */
public class MediaWriter {
    private static final String TAG = MediaWriter.class.getSimpleName();
    private static final int VIDEO_SOURCE_TYPE = 1;

    private static MediaWriter instance;

    /**
     * Video rotation in degrees, kept so watermark orientation updates can add to it.
     */
    public int status;

    private EventManager eventManager;
    private MediaEncoder encoder;
    private boolean opened;
    private final List<MediaSource> sources = new ArrayList<MediaSource>();
    private final List<Thread> workers = new ArrayList<Thread>();
    private volatile boolean running;
    private volatile boolean paused;

    public static synchronized MediaWriter getInstance() {
        if (instance == null) {
            instance = new MediaWriter();
        }
        return instance;
    }

    public void prepare() {
        release();
        status = 0;
    }

    public void setEventManager(EventManager manager) {
        eventManager = manager;
    }

    public synchronized void addSource(MediaSource source) {
        sources.add(source);
        if (source.getType() != VIDEO_SOURCE_TYPE) {
            encoder().setOption("has_audio", "1");
        }
    }

    public synchronized void setOption(String name, String value) {
        encoder().setOption(name, value);
    }

    /**
     * Opens the encoder with the options set so far; true once it is open.
     */
    public synchronized boolean isReady() {
        if (!opened) {
            opened = encoder().open();
        }
        return opened;
    }

    public synchronized void start() {
        if (running || !isReady()) {
            return;
        }
        running = true;
        paused = false;
        encoder.start();
        for (final MediaSource source : sources) {
            if (!source.start()) {
                Log.w(TAG, "source of type " + source.getType() + " did not start");
                continue;
            }
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    pump(source);
                }
            }, "MediaWriter-" + source.getType());
            workers.add(worker);
            worker.start();
        }
    }

    public void stop() {
        List<Thread> stopping;
        synchronized (this) {
            if (!running) {
                return;
            }
            running = false;
            stopping = new ArrayList<Thread>(workers);
            workers.clear();
        }
        for (Thread worker : stopping) {
            try {
                worker.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        synchronized (this) {
            for (MediaSource source : sources) {
                source.stop();
            }
            encoder.stop();
        }
    }

    public synchronized void pause() {
        if (running && !paused) {
            paused = true;
            for (MediaSource source : sources) {
                source.pause();
            }
            encoder.pause();
        }
    }

    public synchronized void resume() {
        if (running && paused) {
            for (MediaSource source : sources) {
                source.resume();
            }
            encoder.resume();
            paused = false;
        }
    }

    public void release() {
        stop();
        synchronized (this) {
            if (encoder != null) {
                encoder.release();
                encoder = null;
            }
            opened = false;
            sources.clear();
        }
    }

    private MediaEncoder encoder() {
        if (encoder == null) {
            encoder = new MediaEncoderPlain(eventManager);
        }
        return encoder;
    }

    private void pump(MediaSource source) {
        boolean video = source.getType() == VIDEO_SOURCE_TYPE;
        while (running) {
            if (paused) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            MediaData data = source.readData();
            if (data == null) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            synchronized (this) {
                if (!running || paused) {
                    data.release();
                } else if (video) {
                    encoder.writeVideo(data);
                } else {
                    encoder.writeAudio(data);
                }
            }
        }
    }
}
