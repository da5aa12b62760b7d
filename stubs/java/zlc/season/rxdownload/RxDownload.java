// Small working replacement for RxDownload 1.x (zlc.season.rxdownload, not served by any registry
// here): downloads a URL to a file with OkHttp, reporting progress through an RxJava 1 Observable
// and retrying failed attempts. The file is fetched in one stream; maxThread is kept for the
// callers' chain.
package zlc.season.rxdownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import zlc.season.rxdownload.entity.DownloadStatus;

/**
 * Each download call returns an Observable that, when subscribed, fetches the URL into a ".part"
 * file next to the target and renames it into place only after the whole body is written. Progress
 * is sent only when the per-mille share changes, so a body of unknown length sends nothing until
 * the final status. Any failure deletes the partial file, and the retry starts the request again
 * from zero.
 */
public class RxDownload {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private int maxThread = 1;
    private int maxRetryCount = 0;
    private String defaultSavePath;

    private RxDownload() {
    }

    public static RxDownload getInstance() {
        return new RxDownload();
    }

    public RxDownload maxThread(int maxThread) {
        this.maxThread = maxThread;
        return this;
    }

    public RxDownload maxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
        return this;
    }

    public RxDownload defaultSavePath(String defaultSavePath) {
        this.defaultSavePath = defaultSavePath;
        return this;
    }

    /**
     * Downloads url to savePath/saveName (the default save path when savePath is empty), emitting
     * the progress as it arrives, then completes. The observable runs on the subscribing thread.
     */
    public Observable<DownloadStatus> download(String url, String saveName, String savePath) {
        String dir = savePath == null || savePath.isEmpty() ? defaultSavePath : savePath;
        return Observable.<DownloadStatus>unsafeCreate(subscriber -> {
            File target = new File(dir, saveName);
            File part = new File(dir, saveName + ".part");
            Request request = new Request.Builder().url(url).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("download failed: HTTP " + response.code() + " for " + url);
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                long total = body.contentLength();
                long done = 0;
                int lastPermille = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        int permille = total > 0 ? (int) (done * 1000 / total) : -1;
                        if (permille != lastPermille) {
                            lastPermille = permille;
                            subscriber.onNext(new DownloadStatus(done, total));
                        }
                    }
                }
                if (target.exists() && !target.delete() || !part.renameTo(target)) {
                    throw new IOException("cannot move the download to " + target);
                }
                subscriber.onNext(new DownloadStatus(done, total > 0 ? total : done));
                subscriber.onCompleted();
            } catch (Exception e) {
                part.delete();
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(e);
                }
            }
        }).retry(maxRetryCount);
    }
}
