package com.privetix.paidashi.media;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Client of the root screenshot process, which Tools starts and which listens on PORT of the
 * loopback address. Each request is a command code, then its arguments; the process answers with
 * one int unless the command says otherwise. Every call throws IOException when the process is not
 * there or the connection breaks.
 */
public class ScreenShot {
    static final int PORT = 19860;

    private static final int CONNECT_TIMEOUT_MS = 1000;
    private static final int READ_TIMEOUT_MS = 10000;

    private static final int CMD_PING = 1;
    private static final int CMD_BUFFER_SIZE = 2;
    private static final int CMD_STATE = 3;
    private static final int CMD_FB_INFO = 4;
    private static final int CMD_OPTION = 5;
    private static final int CMD_PREPARE = 6;
    private static final int CMD_START = 7;
    private static final int CMD_STOP = 8;
    private static final int CMD_PAUSE = 9;
    private static final int CMD_RESUME = 10;
    private static final int CMD_RELEASE = 11;
    private static final int CMD_FRAME = 12;
    private static final int CMD_CAPTURE = 13;

    /**
     * Rotation of the recorded video in degrees, as last sent by configure.
     */
    public int rotation;

    private Socket socket;
    private DataInputStream in;
    private DataOutputStream out;

    public void connect() throws IOException {
        disconnect();
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress("127.0.0.1", PORT), CONNECT_TIMEOUT_MS);
            s.setSoTimeout(READ_TIMEOUT_MS);
            s.setTcpNoDelay(true);
            in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
            socket = s;
        } catch (IOException e) {
            s.close();
            throw e;
        }
    }

    public void disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
            in = null;
            out = null;
        }
    }

    /**
     * True when the process answers on the open connection.
     */
    public boolean isActive() throws IOException {
        return request(CMD_PING) == CMD_PING;
    }

    /**
     * Size in bytes of one frame of the screen buffer.
     */
    public int getBufferSize() throws IOException {
        return request(CMD_BUFFER_SIZE);
    }

    /**
     * Number of screens the process has read so far; positive once it can capture.
     */
    public int getState() throws IOException {
        return request(CMD_STATE);
    }

    public FBInfo getFrameBufferInfo() throws IOException {
        command(CMD_FB_INFO);
        out.flush();
        FBInfo info = new FBInfo();
        info.setWidth(in.readInt());
        info.setHeight(in.readInt());
        info.setBitsPerPixel(in.readInt());
        info.setStride(in.readInt());
        info.setRotation(in.readInt());
        info.setOrientation(in.readInt());
        info.setFlags(in.readInt());
        info.setPixelFormat(in.readInt());
        return info;
    }

    /**
     * Sends the recording settings under the same names the camera writer uses.
     */
    public void configure(AVParameters p) throws IOException {
        sendOption("has_audio", p.hasAudio ? "1" : "0");
        sendOption("audio_codec", p.audioEncoder);
        sendOption("audio_chnannels", Integer.toString(p.audioChannels));
        sendOption("audio_bit_rate", Integer.toString(p.audioEncodingBitRate));
        sendOption("audio_sample_rate", Integer.toString(p.audioSamplingRate));
        sendOption("video_codec", p.videoEncoder);
        sendOption("video_bit_rate", Integer.toString(p.videoEncodingBitRate));
        sendOption("video_frame_rate", Integer.toString(p.videoFrameRate));
        sendOption("video_gop", Integer.toString((int) (p.videoFrameRate * p.scaleRatio)));
        sendOption("video_width_in", Integer.toString(p.videoWidthIn));
        sendOption("video_height_in", Integer.toString(p.videoHeightIn));
        sendOption("video_width_out", Integer.toString(p.videoWidthOut));
        sendOption("video_height_out", Integer.toString(p.videoHeightOut));
        sendOption("video_out_pixel_format", p.videoPixelFormatOut);
        sendOption("video_in_pixel_format", p.videoPixelFormatIn);
        sendOption("video_rotation", Integer.toString(p.videoDegrees));
        sendOption("video_frame_size", Integer.toString(p.videoFrameSize));
        sendOption("video_adjust_size_mode", Integer.toString(p.adjustSizeMode));
        sendOption("output_file", p.outputFile);
        sendOption("preset_file", p.preset);
        sendOption("has_watermark", Integer.toString(p.hasWatermark));
        sendOption("wm_position", Integer.toString(p.watermarkPosition));
        sendOption("wm_orientation", Integer.toString(p.watermarkOrientation));
        sendOption("wm_path", p.extraData);
        rotation = p.videoDegrees;
    }

    /**
     * Size in bytes of the audio frames that sendFrame will carry.
     */
    public void setAudioFrameSize(int size) throws IOException {
        sendOption("audio_frame_size", Integer.toString(size));
    }

    public void sendOption(String name, String value) throws IOException {
        command(CMD_OPTION);
        out.writeUTF(name);
        out.writeUTF(value == null ? "" : value);
        out.flush();
        checkAnswer(in.readInt(), "option " + name);
    }

    /**
     * Asks the process to open its encoder with the options sent so far.
     */
    public boolean isReady() throws IOException {
        return request(CMD_PREPARE) == 1;
    }

    public void startRecording() throws IOException {
        checkAnswer(request(CMD_START), "start");
    }

    public void stopRecording() throws IOException {
        checkAnswer(request(CMD_STOP), "stop");
    }

    public void pauseRecording() throws IOException {
        checkAnswer(request(CMD_PAUSE), "pause");
    }

    public void resumeRecording() throws IOException {
        checkAnswer(request(CMD_RESUME), "resume");
    }

    /**
     * Lets the process free its encoder; the connection stays open until disconnect.
     */
    public void release() throws IOException {
        checkAnswer(request(CMD_RELEASE), "release");
    }

    /**
     * Streams one frame to the encoder in the process; no answer is sent back.
     */
    public void sendFrame(MediaData frame) throws IOException {
        command(CMD_FRAME);
        out.writeInt(frame.type);
        out.writeLong(frame.timestamp);
        out.writeInt(frame.buffer.length);
        out.write(frame.buffer);
        out.flush();
    }

    /**
     * Reads the current screen: getFrameBufferInfo().getFrameSize() bytes, rows packed without
     * padding, in the buffer's pixel format.
     */
    public byte[] captureFrame() throws IOException {
        command(CMD_CAPTURE);
        out.flush();
        int length = in.readInt();
        if (length <= 0) {
            throw new IOException("screen capture failed: " + length);
        }
        byte[] frame = new byte[length];
        in.readFully(frame);
        return frame;
    }

    private int request(int cmd) throws IOException {
        command(cmd);
        out.flush();
        return in.readInt();
    }

    private void command(int cmd) throws IOException {
        if (socket == null) {
            throw new IOException("not connected");
        }
        out.writeInt(cmd);
    }

    private static void checkAnswer(int answer, String what) throws IOException {
        if (answer < 0) {
            throw new IOException(what + " refused: " + answer);
        }
    }
}
