/*
 * Gates requests on a whitelist check started in the constructor. While the status is NONE or
 * REQUESTING, requests are buffered in pending; on ERROR, pending and current requests are
 * dropped; in any other status, such as IN or OUT, new and buffered requests are released
 * together, keeping only non-null ones enabled by the level config. Level 100 requests, the level
 * the listener uses for its IN/OUT notices, are stripped first on every call.
 */
package app.quarito;

import dk.LogHub;
import dk.LogInterceptor;
import dk.LogLevelProvider;
import dk.Logger;
import dk.UploadConfig;
import fk.WhiteListChecker;
import fk.WhiteListListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WhiteListInterceptor implements LogInterceptor {

    public final LogLevelProvider logConfig;

    /**
     * Requests held while the status is NONE or REQUESTING; cleared by the listener or process on
     * ERROR.
     */
    public final CopyOnWriteArrayList pending;

    public final WhiteListChecker whiteListChecker;

    public final String tag = "WhiteListInterceptor";

    public WhiteListInterceptor(UploadConfig uploadConfig) {
        this.pending = new CopyOnWriteArrayList();
        this.logConfig = uploadConfig.getLogLevelProvider();
        this.whiteListChecker = new WhiteListChecker(
                new WhiteListListener() {
                    @Override
                    public void onStatusChanged(WhiteListChecker.Status whiteListStatus) {
                        LogHub.getSink().d(tag, "white list status :" + (whiteListStatus == null ? null : whiteListStatus.name()));
                        if (whiteListStatus == WhiteListChecker.Status.ERROR) {
                            pending.clear();
                        } else if ((whiteListStatus == WhiteListChecker.Status.IN)) {
                            Logger.INSTANCE.log("white list change to IN", 100);
                        } else if ((whiteListStatus == WhiteListChecker.Status.OUT)) {
                            Logger.INSTANCE.log("white list change to OUT", 100);
                        }
                    }
                }
        );
        // Starts the check at once; until it reports, process buffers requests.
        this.whiteListChecker.request(uploadConfig);
    }

    @Override
    public List<UploadLogRequest> process(List<UploadLogRequest> list) {
        List<UploadLogRequest> realRequest = new ArrayList<>();
        if (!list.isEmpty()) {
            for (UploadLogRequest type : list) {
                if (type.getLogLevel() != 100) {
                    realRequest.add(type);
                }
            }
        }
        WhiteListChecker.Status currentStatus = whiteListChecker.getStatus();
        if (currentStatus == WhiteListChecker.Status.ERROR) {
            pending.clear();
            // Current requests are discarded too, not buffered.
            return Collections.emptyList();
        } else if (currentStatus == WhiteListChecker.Status.NONE || currentStatus == WhiteListChecker.Status.REQUESTING) {
            pending.addAll(realRequest);
            return Collections.emptyList();
        } else {
            // Snapshot then removeAll, rather than clear, so entries added after the copy stay for
            // the next call.
            ArrayList<UploadLogRequest> arrayList = new ArrayList<>(pending);
            pending.removeAll(arrayList);
            List<UploadLogRequest> returnList = new ArrayList<>();
            List<UploadLogRequest> allRequest = new ArrayList<>();
            // New requests precede older buffered ones in the output.
            allRequest.addAll(realRequest);
            allRequest.addAll(arrayList);
            for (UploadLogRequest it : allRequest) {
                if (it != null && it.isEnabled(logConfig)) {
                    returnList.add(it);
                }
            }
            return returnList;
        }
    }

}
