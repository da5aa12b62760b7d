// Plain stand-in for the video transcoder library that AMSCommitViewModel compresses large
// after-sale videos with, not served by any registry here: a variant of natario1's Transcoder.
// Central's com.otaliastudios:transcoder 0.10.5 has into(), addDataSource(Context, Uri) and the
// four listener callbacks, but names the listener TranscoderListener and has no setOptions,
// TranscodeOptions or VideoResolution. There is no video engine here: transcode() copies the
// source to the output path unchanged on a background thread and reports progress, completion,
// cancellation or failure to the listener as the library does. The options are kept but not
// applied.
package zg;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import ph.TranscodeOptions;

public class Transcoder {

    public static final int SUCCESS_TRANSCODED = 0;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final String outputPath;
    private Context context;
    private Uri source;
    private TranscodeListener listener;
    private TranscodeOptions options;

    private Transcoder(String outputPath) {
        this.outputPath = outputPath;
    }

    public static Transcoder into(String outputPath) {
        return new Transcoder(outputPath);
    }

    public Transcoder addDataSource(Context context, Uri uri) {
        this.context = context;
        this.source = uri;
        return this;
    }

    public Transcoder setListener(TranscodeListener listener) {
        this.listener = listener;
        return this;
    }

    public Transcoder setOptions(TranscodeOptions options) {
        this.options = options;
        return this;
    }

    public Future<Void> transcode() {
        return EXECUTOR.submit(new Callable<Void>() {
            @Override
            public Void call() {
                try (InputStream in = context.getContentResolver().openInputStream(source);
                     OutputStream out = new FileOutputStream(outputPath)) {
                    byte[] buf = new byte[64 * 1024];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        if (Thread.currentThread().isInterrupted()) {
                            if (listener != null) listener.onTranscodeCanceled();
                            return null;
                        }
                        out.write(buf, 0, n);
                    }
                    if (listener != null) {
                        listener.onTranscodeProgress(1.0);
                        listener.onTranscodeCompleted(SUCCESS_TRANSCODED);
                    }
                } catch (Exception e) {
                    if (listener != null) listener.onTranscodeFailed(e);
                }
                return null;
            }
        });
    }
}
