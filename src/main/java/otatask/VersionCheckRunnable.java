package otatask;

import com.dh.auction.ota.OTAService;
import com.dh.auction.retrofit.NetRequestTool;

import app.util2.LogUtil;

/**
 * OTAService's version check on the network executor: posts the signed parameters to the version
 * check endpoint (the one OTAViewModel asks) and logs the answer; the service keeps no listener
 * for it.
 */
public class VersionCheckRunnable implements Runnable {
    private static final String TAG = "VersionCheckRunnable";

    private final String timestamp;
    private final String sign;
    private final String params;

    public VersionCheckRunnable(OTAService service, String timestamp, String sign, String params) {
        this.timestamp = timestamp;
        this.sign = sign;
        this.params = params;
    }

    @Override
    public void run() {
        String result = NetRequestTool.getNetRequestToolInstance().postRequestWithToast(
                timestamp, sign, "api/dh/auction/app/versionCheck", params, false);
        LogUtil.debug(TAG, "result = " + result);
    }
}
