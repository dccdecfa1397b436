package com.privetix.paidashi.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AVConvertTest {

    @Test
    public void probesAndCutsAVideoWithTheFfmpegThatInitInstalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaLibray.init(app, app, false);

        File input = new File(app.getCacheDir(), "clip.mp4");
        Process make = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-nostdin",
                "-f", "lavfi", "-i", "testsrc=duration=3:size=160x120:rate=10",
                "-f", "lavfi", "-i", "sine=duration=3", "-c:v", "libx264", "-c:a", "aac", "-shortest",
                input.getPath()).inheritIO().start();
        assertEquals(0, make.waitFor());

        AVConvert converter = new AVConvert();
        AVConvert.StreamInfo clip = converter.probeStream(input.getPath());
        assertEquals(160, clip.width);
        assertEquals(120, clip.height);
        assertEquals(3000, clip.duration, 100);

        final CountDownLatch over = new CountDownLatch(1);
        converter.setOnCommandOverListener(new AVConvert.OnCommandOverListener() {
            @Override
            public void onOver(AVConvert c, Object result) {
                over.countDown();
            }

            @Override
            public void onProgress(int progress) {
            }
        });
        File cut = new File(app.getCacheDir(), "cut.mp4");
        assertTrue(converter.convertVideo(input.getPath(), cut.getPath(), null, 1f, 1.5f, 0, false, false));
        assertTrue(over.await(60, TimeUnit.SECONDS));
        assertTrue(converter.headersWritten);

        AVConvert.StreamInfo part = converter.probeStream(cut.getPath());
        assertEquals("h264", part.codec);
        assertEquals(1500, part.duration, 100);
    }
}
