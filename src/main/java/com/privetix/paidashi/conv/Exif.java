package com.privetix.paidashi.conv;

/**
 * Reads the orientation tag from the Exif block of a JPEG held in memory.
 */
public class Exif {

    private static final int TAG_ORIENTATION = 0x0112;

    /**
     * Returns the clockwise rotation in degrees (0, 90, 180 or 270) that the orientation tag asks
     * for, or 0 when the data has no readable Exif orientation.
     */
    public static int getOrientation(byte[] jpeg) {
        if (jpeg == null || jpeg.length < 4 || (jpeg[0] & 0xff) != 0xff || (jpeg[1] & 0xff) != 0xd8) {
            return 0;
        }

        int offset = 2;
        while (offset + 4 <= jpeg.length) {
            if ((jpeg[offset] & 0xff) != 0xff) {
                return 0;
            }
            int marker = jpeg[offset + 1] & 0xff;
            // Fill bytes, standalone markers and the start of the image data end the header part.
            if (marker == 0xff) {
                offset++;
                continue;
            }
            if (marker == 0xd9 || marker == 0xda) {
                return 0;
            }
            int length = readUnsignedShort(jpeg, offset + 2, false);
            if (length < 2 || offset + 2 + length > jpeg.length) {
                return 0;
            }
            if (marker == 0xe1 && length >= 8 && isExifHeader(jpeg, offset + 4)) {
                return parseTiff(jpeg, offset + 10, length - 8);
            }
            offset += 2 + length;
        }
        return 0;
    }

    private static boolean isExifHeader(byte[] data, int offset) {
        return data[offset] == 'E' && data[offset + 1] == 'x' && data[offset + 2] == 'i'
                && data[offset + 3] == 'f' && data[offset + 4] == 0 && data[offset + 5] == 0;
    }

    private static int parseTiff(byte[] data, int start, int length) {
        if (length < 8) {
            return 0;
        }
        boolean littleEndian;
        if (data[start] == 'I' && data[start + 1] == 'I') {
            littleEndian = true;
        } else if (data[start] == 'M' && data[start + 1] == 'M') {
            littleEndian = false;
        } else {
            return 0;
        }

        int ifd = readInt(data, start + 4, littleEndian);
        if (ifd < 8 || ifd + 2 > length) {
            return 0;
        }
        int count = readUnsignedShort(data, start + ifd, littleEndian);
        int entry = start + ifd + 2;
        for (int i = 0; i < count && entry + 12 <= start + length; i++, entry += 12) {
            if (readUnsignedShort(data, entry, littleEndian) == TAG_ORIENTATION) {
                switch (readUnsignedShort(data, entry + 8, littleEndian)) {
                    case 3:
                        return 180;
                    case 6:
                        return 90;
                    case 8:
                        return 270;
                    default:
                        return 0;
                }
            }
        }
        return 0;
    }

    private static int readUnsignedShort(byte[] data, int offset, boolean littleEndian) {
        if (littleEndian) {
            return (data[offset] & 0xff) | ((data[offset + 1] & 0xff) << 8);
        }
        return ((data[offset] & 0xff) << 8) | (data[offset + 1] & 0xff);
    }

    private static int readInt(byte[] data, int offset, boolean littleEndian) {
        if (littleEndian) {
            return (data[offset] & 0xff) | ((data[offset + 1] & 0xff) << 8)
                    | ((data[offset + 2] & 0xff) << 16) | ((data[offset + 3] & 0xff) << 24);
        }
        return ((data[offset] & 0xff) << 24) | ((data[offset + 1] & 0xff) << 16)
                | ((data[offset + 2] & 0xff) << 8) | (data[offset + 3] & 0xff);
    }
}
