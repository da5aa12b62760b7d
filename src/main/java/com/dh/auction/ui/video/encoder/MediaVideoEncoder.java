/*
 * Configures a MediaCodec H.264 encoder that takes its input from a Surface rather than from byte
 * buffers, so frames arrive by drawing into getInputSurface. prepare resets the muxer bookkeeping
 * inherited from MediaEncoder, builds the format, then creates and starts the codec. It reports
 * readiness to the listener only after that, so the surface exists by the time onPrepared runs.
 * release frees the surface before the base release, and signalEndOfInputStream sets isEOS even
 * when no codec was created.
 */
package com.dh.auction.ui.video.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.IOException;

/**
 * H.264 encoder of a Camera1 recording. Its input is a Surface that the camera view draws each
 * frame into (and then calls {@link #frameAvailableSoon()}).
 */
public class MediaVideoEncoder extends MediaEncoder {

    private static final String MIME_TYPE = "video/avc";
    private static final int FRAME_RATE = 25;
    private static final float BPP = 0.25f;

    private final int width;
    private final int height;
    private Surface surface;

    public MediaVideoEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener, int width, int height) {
        super(muxer, listener);
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Where the camera view draws the frames to encode; null before prepare. */
    public Surface getInputSurface() {
        return surface;
    }

    @Override
    void prepare() throws IOException {
        trackIndex = -1;
        muxerStarted = isEOS = false;
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // Bit rate is bits per pixel times frame rate times pixel count: for 1280x720 this gives
        // 0.25 * 25 * 921600 = 5,760,000 bit/s.
        format.setInteger(MediaFormat.KEY_BIT_RATE, (int) (BPP * FRAME_RATE * width * height));
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        // One key frame per second of video.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        mediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // MediaCodec requires createInputSurface to come after configure and before start when it
        // encodes from a surface.
        surface = mediaCodec.createInputSurface();
        mediaCodec.start();
        listener.onPrepared(this);
    }

    @Override
    protected void release() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        super.release();
    }

    @Override
    protected void signalEndOfInputStream() {
        if (mediaCodec != null) mediaCodec.signalEndOfInputStream();
        isEOS = true;
    }
}
