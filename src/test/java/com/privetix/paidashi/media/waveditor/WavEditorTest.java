package com.privetix.paidashi.media.waveditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WavEditorTest {

    /** The voice recorder's format, which MakeVideoTask also uses for a silent base track. */
    private static final int RATE = 22050;
    private static final int FRAME = 4;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A 16-bit stereo PCM file whose left and right samples are given per frame. */
    private File writeWav(String name, short[] left, short[] right) throws IOException {
        ByteBuffer buf = ByteBuffer.allocate(44 + left.length * FRAME).order(ByteOrder.LITTLE_ENDIAN);
        buf.put("RIFF".getBytes("US-ASCII")).putInt(36 + left.length * FRAME).put("WAVE".getBytes("US-ASCII"));
        buf.put("fmt ".getBytes("US-ASCII")).putInt(16).putShort((short) 1).putShort((short) 2);
        buf.putInt(RATE).putInt(RATE * FRAME).putShort((short) FRAME).putShort((short) 16);
        buf.put("data".getBytes("US-ASCII")).putInt(left.length * FRAME);
        for (int i = 0; i < left.length; i++) {
            buf.putShort(left[i]).putShort(right[i]);
        }
        File file = folder.newFile(name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(buf.array());
        out.close();
        return file;
    }

    private File constantWav(String name, int frames, int value) throws IOException {
        short[] samples = new short[frames];
        Arrays.fill(samples, (short) value);
        return writeWav(name, samples, samples);
    }

    private static short sample(byte[] wav, int frame, int channel) {
        return ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN).getShort(44 + frame * FRAME + channel * 2);
    }

    private static int frameAt(double seconds) {
        return (int) (seconds * RATE);
    }

    @Test
    public void aVoiceIsMixedIntoTheSilentBaseTrackAtItsPlace() throws IOException {
        File base = new File(folder.getRoot(), "videosource.wav");
        assertTrue(WavFillerCreater.createEmptyFile(base.getPath(), 1000000, RATE, 2, 16).fill());

        int voiceFrames = RATE / 2;
        short[] left = new short[voiceFrames];
        short[] right = new short[voiceFrames];
        for (int i = 0; i < voiceFrames; i++) {
            left[i] = (short) (1000 + i);
            right[i] = (short) -(1000 + i);
        }
        File voice = writeWav("voice.wav", left, right);

        // As MakeVideoTask.mixVoice: from 0.1 s into the voice, at 0.25 s of the track, asking for
        // 0.5 s where the voice only has 0.4 s left.
        File result = new File(folder.getRoot(), "result.wav");
        WavEditor editor = new WavEditorImpl();
        assertTrue(editor.configure(base.getPath(), result.getPath()));
        assertTrue(editor.addSinkFile(new EditInfo(voice.getPath(), 100000, 250000, 500000, 2)));
        assertTrue(editor.process());

        byte[] in = Files.readAllBytes(base.toPath());
        byte[] out = Files.readAllBytes(result.toPath());
        assertEquals(44 + RATE * FRAME, in.length);
        assertEquals(in.length, out.length);
        assertArrayEquals(Arrays.copyOf(in, 44), Arrays.copyOf(out, 44));

        int from = frameAt(0.25);
        int to = from + frameAt(0.4);
        int seek = frameAt(0.1);
        assertEquals(0, sample(out, from - 1, 0));
        assertEquals((1000 + seek) / 2.0, sample(out, from, 0), 1);
        assertEquals(-(1000 + seek) / 2.0, sample(out, from, 1), 1);
        assertEquals((1000 + seek + to - 1 - from) / 2.0, sample(out, to - 1, 0), 1);
        assertEquals(0, sample(out, to, 0));
        assertEquals(0, sample(out, RATE - 1, 1));
    }

    @Test
    public void voicesAddedOutOfOrderBothLandAndAnOverlappingOneIsRefused() throws IOException {
        File base = constantWav("videosource.wav", RATE, 10000);
        File late = constantWav("late.wav", frameAt(0.2), 6000);
        File early = constantWav("early.wav", frameAt(0.2), -4000);
        File result = new File(folder.getRoot(), "result.wav");

        WavEditor editor = new WavEditorImpl();
        assertTrue(editor.configure(base.getPath(), result.getPath()));
        assertTrue(editor.addSinkFile(new EditInfo(late.getPath(), 0, 600000, 200000, 2)));
        assertTrue(editor.addSinkFile(new EditInfo(early.getPath(), 0, 100000, 200000, 2)));
        assertFalse(editor.addSinkFile(new EditInfo(early.getPath(), 0, 250000, 100000, 2)));
        assertTrue(editor.process());

        byte[] out = Files.readAllBytes(result.toPath());
        assertEquals(44 + RATE * FRAME, out.length);
        assertEquals(10000, sample(out, frameAt(0.05), 0));
        assertEquals(3000, sample(out, frameAt(0.15), 0), 1);
        assertEquals(3000, sample(out, frameAt(0.29), 1), 1);
        assertEquals(10000, sample(out, frameAt(0.45), 1));
        assertEquals(8000, sample(out, frameAt(0.7), 0), 1);
        assertEquals(10000, sample(out, frameAt(0.9), 0));
    }
}
