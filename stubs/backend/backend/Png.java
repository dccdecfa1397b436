/*
 * Part of the stand-in for the app's backend (for runs and tests here): draws the few images the
 * server makes itself (captcha digits, avatars, game icons) and encodes them as PNG without AWT.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Png {

    /** Segments a..g of each digit, as bits 0..6. */
    private static final int[] SEGMENTS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};

    private final int width;
    private final int height;
    private final int[] rgb;

    Png(int width, int height, int background) {
        this.width = width;
        this.height = height;
        this.rgb = new int[width * height];
        fill(0, 0, width, height, background);
    }

    void fill(int x, int y, int w, int h, int color) {
        for (int j = Math.max(0, y); j < Math.min(height, y + h); j++) {
            for (int i = Math.max(0, x); i < Math.min(width, x + w); i++) {
                rgb[j * width + i] = color;
            }
        }
    }

    /** A seven-segment digit in a box of w x h pixels at (x, y). */
    void digit(int d, int x, int y, int w, int h, int t, int color) {
        int bits = SEGMENTS[d];
        int half = h / 2;
        if ((bits & 1) != 0) fill(x, y, w, t, color);
        if ((bits & 2) != 0) fill(x + w - t, y, t, half, color);
        if ((bits & 4) != 0) fill(x + w - t, y + half, t, h - half, color);
        if ((bits & 8) != 0) fill(x, y + h - t, w, t, color);
        if ((bits & 16) != 0) fill(x, y + half, t, h - half, color);
        if ((bits & 32) != 0) fill(x, y, t, half, color);
        if ((bits & 64) != 0) fill(x, y + half - t / 2, w, t, color);
    }

    static byte[] captcha(String code, long seed) {
        Random random = new Random(seed);
        Png png = new Png(30 * code.length() + 20, 48, 0xf4f1ea);
        for (int i = 0; i < 60; i++) {
            png.fill(random.nextInt(png.width), random.nextInt(png.height), 2, 2, 0xb0b0b0);
        }
        for (int i = 0; i < code.length(); i++) {
            int color = 0x202020 + random.nextInt(0x50) * 0x10101;
            png.digit(code.charAt(i) - '0', 12 + i * 30, 8 + random.nextInt(6), 18, 28, 4, color);
        }
        return png.encode();
    }

    /** A square of the colour derived from the key, with a lighter inner square. */
    static byte[] badge(String key, int size) {
        int hash = key.hashCode();
        int color = 0x404040 | (hash & 0xbfbfbf);
        Png png = new Png(size, size, color);
        int inset = size / 4;
        png.fill(inset, inset, size - 2 * inset, size - 2 * inset, color | 0x808080);
        return png.encode();
    }

    byte[] encode() {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream deflate = new DeflaterOutputStream(raw);
            for (int y = 0; y < height; y++) {
                deflate.write(0);
                for (int x = 0; x < width; x++) {
                    int c = rgb[y * width + x];
                    deflate.write((c >> 16) & 0xff);
                    deflate.write((c >> 8) & 0xff);
                    deflate.write(c & 0xff);
                }
            }
            deflate.close();

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.writeByte(8);
            h.writeByte(2);
            h.writeByte(0);
            h.writeByte(0);
            h.writeByte(0);
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] typeBytes = type.getBytes("US-ASCII");
        d.write(typeBytes);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
