package otatask;

import com.dh.auction.ota.OTAService;

/**
 * Hands one progress report of OTAService to its progress listener, on the executor that runs it.
 */
public class ProgressPostRunnable implements Runnable {

    private final OTAService service;
    private final int percent;
    private final int result;
    private final String path;

    public ProgressPostRunnable(OTAService service, int percent, int result, String path) {
        this.service = service;
        this.percent = percent;
        this.result = result;
        this.path = path;
    }

    @Override
    public void run() {
        service.notifyProgress(percent, result, path);
    }
}
