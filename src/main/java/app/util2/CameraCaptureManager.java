package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import java.io.File;

import app.net.ApiUrls;

/**
 * Camera capture for the web pages' file inputs: starts the system camera with a file of the
 * app's own as output (request code 17) and hands the result to the page's file callback. Also
 * says which page origins may use the camera and microphone (the app's own H5 hosts).
 */
public final class CameraCaptureManager {

    public static final int REQUEST_CODE = 17;
    private static final String AUTHORITY = "com.dh.auction.provider";

    private static CameraCaptureManager instance;

    private ValueCallback<Uri[]> pendingCallback;
    private File captureFile;
    private Uri captureUri;

    private CameraCaptureManager() {
    }

    public static synchronized CameraCaptureManager getInstance() {
        if (instance == null) {
            instance = new CameraCaptureManager();
        }
        return instance;
    }

    /**
     * Returns false when there is no activity or no camera app; the caller then records a video
     * with the system recorder instead.
     */
    public boolean startCapture(WebView webView, ValueCallback<Uri[]> callback, Activity activity,
                                WebChromeClient.FileChooserParams params) {
        if (activity == null) {
            return false;
        }
        boolean video = acceptsOnlyVideo(params);
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        File dir = activity.getExternalFilesDir(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        captureFile = new File(dir, "capture_" + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        captureUri = FileProvider.getUriForFile(activity, AUTHORITY, captureFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        pendingCallback = callback;
        activity.startActivityForResult(intent, REQUEST_CODE);
        return true;
    }

    private static boolean acceptsOnlyVideo(WebChromeClient.FileChooserParams params) {
        if (params == null || params.getAcceptTypes() == null) {
            return false;
        }
        boolean any = false;
        for (String type : params.getAcceptTypes()) {
            if (TextUtil.isBlankOrNullString(type)) {
                continue;
            }
            any = true;
            if (!type.startsWith("video")) {
                return false;
            }
        }
        return any;
    }

    /**
     * Gives the captured file (or nothing, when the capture was cancelled) to the page. Returns
     * whether a file was delivered.
     */
    public boolean handleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pendingCallback == null) {
            return false;
        }
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK) {
            if (captureFile != null && captureFile.exists() && captureFile.length() > 0) {
                result = new Uri[]{captureUri};
            } else if (data != null && data.getData() != null) {
                result = new Uri[]{data.getData()};
            }
        }
        pendingCallback.onReceiveValue(result);
        pendingCallback = null;
        return result != null;
    }

    /**
     * Ends a capture the page still waits for and removes its file.
     */
    public void clearCapture(WebView webView, Context context) {
        if (pendingCallback != null) {
            pendingCallback.onReceiveValue(null);
            pendingCallback = null;
        }
        if (captureFile != null && captureFile.exists()) {
            captureFile.delete();
        }
        captureFile = null;
        captureUri = null;
    }

    /**
     * Only the app's own H5 hosts may use the camera and microphone of the web view.
     */
    public boolean isAllowedOrigin(String origin) {
        if (TextUtil.isBlankOrNullString(origin)) {
            return false;
        }
        String host = Uri.parse(origin).getHost();
        if (host == null) {
            return false;
        }
        return host.equals(Uri.parse(ApiUrls.baseUrl).getHost())
                || host.equals(Uri.parse(ApiUrls.salesBaseUrl).getHost());
    }
}
