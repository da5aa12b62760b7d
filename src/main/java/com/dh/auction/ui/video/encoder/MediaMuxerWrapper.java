/*
 * Owns one MediaMuxer writing an MPEG-4 file and counts the encoders registered with it. Each
 * encoder adds its track and then calls start. The file starts only when the number of started
 * encoders reaches the number registered, and it is stopped and released when stop calls bring
 * that count back to zero. Writes take the object's lock, which also guards the counters and the
 * running size. prepare, startRecording and stopRecording fan out to the video encoder and then
 * the audio encoder.
 */
package com.dh.auction.ui.video.encoder;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * Writes the encoded video and audio tracks of one Camera1 recording into one .mp4 file. The muxer
 * starts once every registered encoder has started, and stops once every one has stopped. The
 * storage listener hears, on the main thread, the bytes written so far and the recorded time as
 * HH:MM:SS; a size below zero tells that a write failed.
 */
public class MediaMuxerWrapper {

    public interface OnWriteStorageListener {
        void onWriteStorage(long romSize, String durationStr);
    }

    private final String outputPath;
    private final MediaMuxer mediaMuxer;
    /**
     * Reports are posted here, so the listener runs on the main thread whichever encoder thread
     * wrote.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MediaEncoder videoEncoder;
    private MediaEncoder audioEncoder;
    private int encoderCount;
    private int startedCount;
    private boolean isStarted;
    private long currentTotalSize;
    /**
     * Holds the time of the first sample from either track, and durations are measured from it; -1
     * means nothing has been written yet.
     */
    private long firstPresentationUs = -1L;
    private long lastReportedSecond = -1L;
    private OnWriteStorageListener onWriteStorageListener;

    public MediaMuxerWrapper(String outputPath, Context context) throws IOException {
        this.outputPath = outputPath;
        mediaMuxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setOnWriteStorageListener(OnWriteStorageListener listener) {
        onWriteStorageListener = listener;
    }

    public synchronized long getCurrentTotalSize() {
        return currentTotalSize;
    }

    public void prepare() throws IOException {
        if (videoEncoder != null) videoEncoder.prepare();
        if (audioEncoder != null) audioEncoder.prepare();
    }

    public void startRecording() {
        if (videoEncoder != null) videoEncoder.startRecording();
        if (audioEncoder != null) audioEncoder.startRecording();
    }

    public void stopRecording() {
        if (videoEncoder != null) videoEncoder.stopRecording();
        // The references are cleared after stopping, so a second stopRecording reaches no encoder.
        videoEncoder = null;
        if (audioEncoder != null) audioEncoder.stopRecording();
        audioEncoder = null;
    }

    public synchronized boolean isStarted() {
        return isStarted;
    }

    /** Called by each encoder's constructor. */
    void addEncoder(MediaEncoder encoder) {
        if (encoder instanceof MediaVideoEncoder) {
            // At most one encoder of each kind is allowed. encoderCount is recomputed, so it is 1
            // or 2 afterwards.
            if (videoEncoder != null) throw new IllegalArgumentException("Video encoder already added.");
            videoEncoder = encoder;
        } else if (encoder instanceof MediaAudioEncoder) {
            if (audioEncoder != null) throw new IllegalArgumentException("Audio encoder already added.");
            audioEncoder = encoder;
        } else {
            throw new IllegalArgumentException("unsupported encoder");
        }
        encoderCount = (videoEncoder != null ? 1 : 0) + (audioEncoder != null ? 1 : 0);
    }

    /** An encoder has its output format; the muxer starts when all have. */
    synchronized boolean start() {
        startedCount++;
        // With two encoders, the first call makes startedCount 1 and returns false, leaving that
        // encoder waiting. The second call makes it 2, starts the muxer and wakes the first.
        if (encoderCount > 0 && startedCount == encoderCount) {
            mediaMuxer.start();
            isStarted = true;
            notifyAll();
        }
        return isStarted;
    }

    /** An encoder has finished; the file is closed when all have. */
    synchronized void stop() {
        startedCount--;
        // With both encoders started, the first stop leaves the count at 1 and changes nothing.
        // The second brings it to 0, stops the muxer if it ran, and releases it.
        if (encoderCount > 0 && startedCount <= 0) {
            if (isStarted) {
                mediaMuxer.stop();
            }
            mediaMuxer.release();
            isStarted = false;
        }
    }

    synchronized int addTrack(MediaFormat format) {
        if (isStarted) throw new IllegalStateException("muxer already started");
        return mediaMuxer.addTrack(format);
    }

    synchronized void writeSampleData(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        // Samples that arrive after every encoder has stopped are dropped.
        if (startedCount <= 0) return;
        try {
            mediaMuxer.writeSampleData(trackIndex, byteBuf, bufferInfo);
        } catch (RuntimeException e) {
            // A failed write is reported as size -1 with an empty duration, and the sample is not
            // counted.
            report(-1L, "");
            return;
        }
        currentTotalSize += bufferInfo.size;
        if (firstPresentationUs < 0) firstPresentationUs = bufferInfo.presentationTimeUs;
        // A report goes out only when the whole second changes; a sample 1,500,000 µs after the
        // first one gives second 1.
        long second = Math.max(0L, (bufferInfo.presentationTimeUs - firstPresentationUs) / 1000000L);
        if (second != lastReportedSecond) {
            lastReportedSecond = second;
            report(currentTotalSize, formatDuration(second));
        }
    }

    private void report(long romSize, String durationStr) {
        OnWriteStorageListener listener = onWriteStorageListener;
        if (listener == null) return;
        mainHandler.post(() -> listener.onWriteStorage(romSize, durationStr));
    }

    private static String formatDuration(long second) {
        // 3723 seconds gives 01:02:03, and hours are not capped at 24.
        return String.format(Locale.US, "%02d:%02d:%02d", second / 3600, (second / 60) % 60, second % 60);
    }
}
