/*
 * Base for an encoder that feeds a MediaCodec and drains its output into a shared
 * MediaMuxerWrapper on a dedicated thread. The constructor registers the encoder with the muxer
 * and blocks until that thread is running. Calls then run in order: prepare, startRecording,
 * encode and frameAvailableSoon repeated by the producer, then stopRecording. On stop, the drain
 * thread drains, queues end of stream, drains to the end, and then release tells the listener,
 * frees the codec and stops the muxer. The flags and drain counter shared by the two threads are
 * guarded by sync.
 */
package com.dh.auction.ui.video.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

/**
 * One MediaCodec encoder of a Camera1 recording. Each encoder runs a thread that drains the codec's
 * output into the shared {@link MediaMuxerWrapper}. The listener hears when the codec is prepared
 * and when it has stopped.
 */
public abstract class MediaEncoder implements Runnable {

    public interface MediaEncoderListener {
        void onPrepared(MediaEncoder encoder);

        void onStopped(MediaEncoder encoder);
    }

    /**
     * Each dequeue waits at most 10000 µs, that is 10 ms.
     */
    protected static final int TIMEOUT_USEC = 10000;

    protected final Object sync = new Object();
    /**
     * The muxer is held weakly. If it has been collected, drain returns without writing and
     * release skips muxer.stop.
     */
    protected final WeakReference<MediaMuxerWrapper> weakMuxer;
    protected final MediaEncoderListener listener;
    protected volatile boolean isCapturing;
    protected volatile boolean requestStop;
    protected boolean isEOS;
    protected boolean muxerStarted;
    protected int trackIndex;
    protected MediaCodec mediaCodec;
    /**
     * Counts pending drain requests; the drain thread consumes one per pass.
     */
    private int requestDrain;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private long prevOutputPTSUs;

    public MediaEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        if (listener == null) throw new NullPointerException("MediaEncoderListener is null");
        if (muxer == null) throw new NullPointerException("MediaMuxerWrapper is null");
        weakMuxer = new WeakReference<>(muxer);
        this.listener = listener;
        muxer.addEncoder(this);
        // The lock is held while the thread starts, and run must take the same lock to notify. The
        // notify therefore cannot come before this wait, and the constructor returns only once the
        // thread is running.
        synchronized (sync) {
            new Thread(this, getClass().getSimpleName()).start();
            try {
                sync.wait();
            } catch (InterruptedException ignored) {
            }
        }
    }

    /** Tells the drain thread that new input is on its way. */
    public boolean frameAvailableSoon() {
        synchronized (sync) {
            // Before startRecording or once stopping, requests are refused and false is returned.
            if (!isCapturing || requestStop) return false;
            requestDrain++;
            sync.notifyAll();
        }
        return true;
    }

    @Override
    public void run() {
        synchronized (sync) {
            requestStop = false;
            requestDrain = 0;
            sync.notify();
        }
        boolean localRequestStop;
        boolean localRequestDrain;
        while (true) {
            synchronized (sync) {
                localRequestStop = requestStop;
                // Each pass takes one pending request, so three frameAvailableSoon calls lead to
                // three drain passes even if all arrive before the thread wakes.
                localRequestDrain = requestDrain > 0;
                if (localRequestDrain) requestDrain--;
            }
            // A stop is handled before pending drains. Output already queued is written, end of
            // stream is queued, and the second drain runs until the codec returns its
            // end-of-stream buffer.
            if (localRequestStop) {
                drain();
                signalEndOfInputStream();
                drain();
                release();
                break;
            }
            if (localRequestDrain) {
                drain();
            } else {
                synchronized (sync) {
                    try {
                        sync.wait();
                    } catch (InterruptedException e) {
                        // An interrupt leaves the loop without draining or calling release; the
                        // block after the loop still marks the encoder stopped.
                        break;
                    }
                }
            }
        }
        synchronized (sync) {
            requestStop = true;
            isCapturing = false;
        }
    }

    abstract void prepare() throws IOException;

    void startRecording() {
        synchronized (sync) {
            isCapturing = true;
            requestStop = false;
            sync.notifyAll();
        }
    }

    void stopRecording() {
        synchronized (sync) {
            // A stop before capture starts, or a repeated stop, is ignored.
            if (!isCapturing || requestStop) return;
            requestStop = true;
            sync.notifyAll();
        }
    }

    protected void release() {
        // Listener errors are swallowed so the codec and muxer are still freed.
        try {
            listener.onStopped(this);
        } catch (Exception ignored) {
        }
        // Clearing isCapturing ends any encode or drain loop that is still running.
        isCapturing = false;
        if (mediaCodec != null) {
            try {
                mediaCodec.stop();
                mediaCodec.release();
            } catch (Exception ignored) {
            }
            mediaCodec = null;
        }
        // Only an encoder that counted itself into muxer.start counts down with muxer.stop, which
        // keeps the muxer's start and stop counts matched.
        if (muxerStarted) {
            MediaMuxerWrapper muxer = weakMuxer.get();
            if (muxer != null) {
                try {
                    muxer.stop();
                } catch (Exception ignored) {
                }
            }
        }
    }

    protected void signalEndOfInputStream() {
        encode(null, 0, getPTSUs());
    }

    /** Queues raw input (null with length 0 for the end of stream). */
    protected void encode(ByteBuffer buffer, int length, long presentationTimeUs) {
        // Input is dropped when not capturing or after release. Otherwise the method retries, up
        // to 10 ms per try, until the codec gives an input buffer.
        if (!isCapturing || mediaCodec == null) return;
        while (isCapturing) {
            int inputBufferIndex = mediaCodec.dequeueInputBuffer(TIMEOUT_USEC);
            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = mediaCodec.getInputBuffer(inputBufferIndex);
                inputBuffer.clear();
                if (buffer != null) inputBuffer.put(buffer);
                // A length of 0 marks end of stream and sets isEOS, which tells drain to keep
                // polling until the final buffer.
                if (length <= 0) {
                    isEOS = true;
                    mediaCodec.queueInputBuffer(inputBufferIndex, 0, 0, presentationTimeUs,
                            MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                } else {
                    mediaCodec.queueInputBuffer(inputBufferIndex, 0, length, presentationTimeUs, 0);
                }
                break;
            }
        }
    }

    /** Moves encoded output to the muxer. */
    protected void drain() {
        if (mediaCodec == null) return;
        MediaMuxerWrapper muxer = weakMuxer.get();
        if (muxer == null) return;
        int tryAgainCount = 0;
        while (isCapturing) {
            int encoderStatus = mediaCodec.dequeueOutputBuffer(bufferInfo, TIMEOUT_USEC);
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // Before end of stream, six empty polls in a row, about 60 ms, end this pass.
                // After end of stream, polling goes on until the end-of-stream buffer arrives.
                if (!isEOS && ++tryAgainCount > 5) break;
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The track is added once, on the first format change and before the muxer starts,
                // as MediaMuxer requires.
                if (muxerStarted) throw new RuntimeException("format changed twice");
                MediaFormat format = mediaCodec.getOutputFormat();
                trackIndex = muxer.addTrack(format);
                muxerStarted = true;
                // If the other encoders have not reported yet, this thread waits on the muxer's
                // lock, rechecking every 100 ms, until start calls notifyAll. An interrupt
                // abandons the pass.
                if (!muxer.start()) {
                    synchronized (muxer) {
                        while (!muxer.isStarted()) {
                            try {
                                muxer.wait(100);
                            } catch (InterruptedException e) {
                                return;
                            }
                        }
                    }
                }
            } else if (encoderStatus >= 0) {
                ByteBuffer encodedData = mediaCodec.getOutputBuffer(encoderStatus);
                if (encodedData == null) throw new RuntimeException("encoderOutputBuffer " + encoderStatus + " was null");
                // Codec config data is not written as a sample; setting the size to 0 skips the
                // write.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    bufferInfo.size = 0;
                }
                if (bufferInfo.size != 0) {
                    tryAgainCount = 0;
                    if (!muxerStarted) throw new RuntimeException("drain: muxer hasn't started");
                    // The timestamp is taken at write time, not from the codec.
                    bufferInfo.presentationTimeUs = getPTSUs();
                    muxer.writeSampleData(trackIndex, encodedData, bufferInfo);
                    prevOutputPTSUs = bufferInfo.presentationTimeUs;
                }
                mediaCodec.releaseOutputBuffer(encoderStatus, false);
                // The end-of-stream buffer clears isCapturing, which ends this loop and refuses
                // further input.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    isCapturing = false;
                    break;
                }
            }
        }
    }

    /** Presentation time that never goes backwards, as the muxer requires. */
    protected long getPTSUs() {
        long result = System.nanoTime() / 1000L;
        // Adding and subtracting yields prevOutputPTSUs. A clock reading of 4,999,990 after a
        // write at 5,000,000 returns 5,000,000.
        if (result < prevOutputPTSUs) result = (prevOutputPTSUs - result) + result;
        return result;
    }
}
