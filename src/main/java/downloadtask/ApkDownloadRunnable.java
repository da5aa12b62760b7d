package downloadtask;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.dh.auction.ota.OTAService;

import java.io.File;

/**
 * Runs OTAService's APK download on the network executor: hands the URL to DownloadManager with the
 * service's download path as destination, keeps the queue id in downloadId and starts the progress
 * poller.
 */
public class ApkDownloadRunnable implements Runnable {

    private final OTAService.DownloadBinder binder;
    private final String downLoadPath;

    public ApkDownloadRunnable(OTAService.DownloadBinder binder, String downLoadPath) {
        this.binder = binder;
        this.downLoadPath = downLoadPath;
    }

    @Override
    public void run() {
        OTAService service = binder.getService();
        // The path is fixed, and DownloadManager would write next to an old file under another
        // name, so a previous APK is removed first.
        File apk = new File(service.getDownloadPath());
        if (apk.exists()) {
            apk.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downLoadPath));
        request.setDestinationUri(Uri.fromFile(apk));
        DownloadManager dm = (DownloadManager) service.getSystemService(Context.DOWNLOAD_SERVICE);
        service.downloadId = dm.enqueue(request);
        OTAService.mainHandler.post(service.progressPoller);
    }
}
