package compress;

import android.content.Context;

import java.io.File;

import app.util2.AppExecutors;
import app.util2.CompressUtil;

/**
 * Written for the project from its caller (CompanyJoinCommitActivity): compresses one picture off
 * the main thread with CompressUtil. A picture below the ignore size (in KB) is passed on as it
 * is. The listener hears onStart on the calling thread and the result on the disk executor.
 */
public class ImageCompressor {
    private final Context context;
    private String path;
    private int ignoreSizeKb;
    private CompressListener listener;

    private ImageCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(String path) {
        this.path = path;
        return this;
    }

    public ImageCompressor setIgnoreSize(int ignoreSizeKb) {
        this.ignoreSizeKb = ignoreSizeKb;
        return this;
    }

    public ImageCompressor setCompressListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        if (listener != null) {
            listener.onStart();
        }
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            try {
                File source = new File(path);
                if (!source.exists()) {
                    throw new IllegalArgumentException("no such picture: " + path);
                }
                File result = source;
                if (source.length() >= ignoreSizeKb * 1024L) {
                    result = new CompressUtil().compressToFile(context, path, "compress", ignoreSizeKb, false);
                }
                if (result == null) {
                    throw new IllegalStateException("compress failed: " + path);
                }
                if (listener != null) {
                    listener.onSuccess(result);
                }
            } catch (Throwable e) {
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }
}
