// Small replacement for RxDownload's DownloadStatus (zlc.season.rxdownload.entity, not served by
// any registry here): how much of a download has arrived.
package zlc.season.rxdownload.entity;

import java.util.Locale;

public class DownloadStatus {

    private final long downloadSize;
    private final long totalSize;

    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    /** The share downloaded so far, such as "42.50%"; "0.00%" while the total size is unknown. */
    public String getPercent() {
        double percent = totalSize <= 0 ? 0 : downloadSize * 100.0 / totalSize;
        return String.format(Locale.US, "%.2f%%", percent);
    }
}
