/*
 * Captures mono 16-bit PCM from the microphone at 44.1 kHz and feeds it to an AAC-LC codec at 64
 * kbps. prepare configures and starts the codec, then tells the listener. startRecording lets the
 * base class mark capturing and then starts a single capture thread. That thread reads fixed
 * chunks, queues each one into the codec through encode and asks the base drain thread to pull
 * output, until a stop is requested or end of stream is queued.
 */
package com.dh.auction.ui.video.encoder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * AAC encoder of a Camera1 recording: reads the microphone (RECORD_AUDIO is asked for by the
 * recording screen) and feeds the codec until the recording stops.
 */
public class MediaAudioEncoder extends MediaEncoder {

    private static final String MIME_TYPE = "audio/mp4a-latm";
    private static final int SAMPLE_RATE = 44100;
    private static final int BIT_RATE = 64000;
    /**
     * 1024 samples of 16-bit mono make 2048 bytes per read, about 23 ms at 44100 Hz.
     */
    private static final int SAMPLES_PER_FRAME = 1024;

    private Thread audioThread;

    public MediaAudioEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        super(muxer, listener);
    }

    @Override
    void prepare() throws IOException {
        trackIndex = -1;
        muxerStarted = isEOS = false;
        MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE, SAMPLE_RATE, 1);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
        mediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mediaCodec.start();
        listener.onPrepared(this);
    }

    @Override
    void startRecording() {
        super.startRecording();
        // The null check keeps a repeated startRecording from starting a second reader; release
        // clears the field.
        if (audioThread == null) {
            audioThread = new Thread(this::captureAudio, "MediaAudioEncoder-capture");
            audioThread.start();
        }
    }

    @Override
    protected void release() {
        audioThread = null;
        super.release();
    }

    private void captureAudio() {
        int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // The buffer holds at least 25 chunks, 1024 × 2 × 25 = 51200 bytes, or the device minimum
        // when that is larger.
        int bufferSize = Math.max(minBufferSize, SAMPLES_PER_FRAME * 2 * 25);
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (RuntimeException e) {
            // If the recorder cannot be built, or is found uninitialized below, the thread ends
            // quietly and the recording gets no audio input.
            return;
        }
        try {
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) return;
            ByteBuffer buf = ByteBuffer.allocateDirect(SAMPLES_PER_FRAME * 2);
            audioRecord.startRecording();
            try {
                // encode sets isEOS once end of stream is queued, which also ends this loop.
                while (isCapturing && !requestStop && !isEOS) {
                    buf.clear();
                    int readBytes = audioRecord.read(buf, SAMPLES_PER_FRAME * 2);
                    if (readBytes > 0) {
                        // Setting the position and then flipping sets the limit to the bytes read,
                        // so encode copies only those bytes into the codec buffer.
                        buf.position(readBytes);
                        buf.flip();
                        encode(buf, readBytes, getPTSUs());
                        frameAvailableSoon();
                    }
                }
                frameAvailableSoon();
            } finally {
                // The nested finally blocks stop and release the recorder whether the loop ends
                // normally or throws.
                audioRecord.stop();
            }
        } finally {
            audioRecord.release();
        }
    }
}
