/*
 * Shows a web page or a block of rule HTML in a MySimpleWebView placed inside the binding's
 * container, configured from intent extras. onCreate binds the views, reads the extras (which also
 * loads the page and sets the header), then sets up the download button and click listeners, and
 * that order is required because loading uses container. The page calls back through
 * handleWebEvent codes that close the screen, retitle it, start a protocol download, save, ask for
 * storage permission or open a photo popup. Back navigation first honours the protocol URLs and
 * goBackOnce, and only then walks the web history.
 */
package com.dh.auction.ui.activity.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.dh.auction.R;
import com.dh.auction.view.web.MySimpleWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.JumpUtils;
import app.util2.AppExecutors;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.DimenUtils;
import app.util2.KeyboardResizer;

import app.binding.WebViewBinding;

import app.net.ApiUrls;

@Deprecated
public class WebViewActivity extends FilePickerWebActivity {
    private static final String TAG = "WebViewActivity";
    public WebViewBinding binding;
    /**
     * Static body HTML used when isRule is set. onDestroy resets it to "" so a later rule page
     * starts empty.
     */
    public static String htmlData = "";
    public FrameLayout container;
    public ImageView backButton;
    public TextView titleView;
    public ConstraintLayout bottomLayout;
    public TextView downloadButton;

    public String title = "";
    public String webUrl = "";
    public boolean goBackOnce = false;
    public String downloadUrl = "";
    public boolean protocolSignedDownload = false;
    public boolean isRule = false;
    /**
     * Shared between checkContentType, on the disk executor, and closeConnection, called from
     * there and from onDestroy.
     */
    public HttpURLConnection connection = null;

    public final String filterBeianText(String text) {
        if ("https://beian.miit.gov.cn".equals(webUrl) && !TextUtil.isBlankOrNullString(text) && !text.contains("https://") && !text.contains("http://")) {
            return text;
        }
        return "";
    }

    private void onDownloadClick(View view) {
        openInBrowser(downloadUrl);
    }

    /**
     * Runs on the disk executor, opening a connection only to read the Content-type header. A PDF
     * is handed back to the main thread to open in the browser. The finally block disconnects on
     * every path.
     */
    private void checkContentType(String path) {
        try {
            URL url = new URL(path);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            connection.setInstanceFollowRedirects(false);
            String mediaType = connection.getHeaderField("Content-type");
            LogUtil.debug(TAG, "mediaType = " + mediaType);
            if (TextUtil.isBlankOrNullString(mediaType)) {
                return;
            }
            // contains, rather than equals, so a type with parameters such as "application/pdf;
            // charset=UTF-8" also matches.
            if (mediaType.contains("application/pdf")) {
                AppExecutors.getInstance().getMainThreadExecutor().execute(() -> {
                    downloadFile(path);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeConnection();
        }
    }

    private void downloadFile(String path) {
        openInBrowser(path);
    }

    public final void closeConnection() {
        try {
            if (connection != null){
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends with initRes, which loads the page, so bindInitView must already have run. downloadUrl
     * may be null when the extra is absent; setupDownloadButton treats null as blank.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        title = getBaseTitle();
        webUrl = getBaseWebUrl();
        isRule = intent.getBooleanExtra("is_rule", false);
        goBackOnce = intent.getBooleanExtra("key_go_back_ones", false);
        downloadUrl = intent.getStringExtra("key_download_url");
        protocolSignedDownload = intent.getBooleanExtra("key_for_protocol_signed_download", false);
        LogUtil.debug(TAG, "name = " + title + " - webUrl = " + webUrl + " - isGoBackOnes = " + goBackOnce);
        initRes();
    }

    /**
     * The checks run in order: a blank URL, the two protocol URLs, goBackOnce and a missing
     * webView all close the screen. Only a webView with history navigates back, through its own
     * onBackPressed.
     */
    public final void goBack() {
        if (TextUtil.isBlankOrNullString(webUrl)) {
            finish();
        } else if (webUrl.equals(ApiUrls.userPrivateProtocolUrl) || webUrl.equals(ApiUrls.platformServiceProtocolUrl)) {
            LogUtil.debug(TAG, "webUrl = " + webUrl);
            finish();
        } else if (goBackOnce) {
            finish();
        } else if (webView == null) {
            finish();
        } else if (webView.canGoBack()) {
            webView.onBackPressed(webUrl);
        } else {
            finish();
        }
    }

    /**
     * Reuses a webView the base class already holds, or creates one. There are three load modes:
     * rule HTML wrapped in a minimal document with a viewport and no base URL; a local video,
     * where webUrl is a file path served as a FileProvider content URI with content access
     * enabled; or a plain URL load.
     */
    public final void setupWebView() {
        if (webView == null) {
            webView = new MySimpleWebView(this);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        container.addView(webView);
        LogUtil.debug(TAG, " - webUrl - = " + webUrl + " - forProtocolSignedDownload = " + protocolSignedDownload);
        if (isRule) {
            String htmlStr = "<!DOCTYPE html>" +
                    "<html>" +
                    "<head>" +
                    "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">" +
                    "</head>" +
                    "<body>" +
                    htmlData +
                    "</body>" +
                    "</html>";
            webView.loadDataWithBaseURL(null, htmlStr, "text/html", "UTF-8", null);
        } else {
            boolean useLocalVideo = getIntent().getBooleanExtra("is_local_video", false);
            if (useLocalVideo) {
                webView.getSettings().setAllowContentAccess(true);
                Uri uri = FileProvider.getUriForFile(this, "com.dh.auction.provider", new File(webUrl));
                webView.loadUrl(uri.toString());
            } else {
                webView.loadUrl(webUrl);
            }
        }
        // All page events go to handleWebEvent.
        webView.setActionListener((code, data) -> handleWebEvent(code, data));
    }

    /**
     * With no download URL, the button is hidden but keeps its space (INVISIBLE). With one, the
     * customer-service button is removed from layout (GONE) to make room.
     */
    public final void setupDownloadButton() {
        LogUtil.debug(TAG, "downloadUrl = " + downloadUrl);
        if (TextUtil.isBlankOrNullString(downloadUrl)) {
            downloadButton.setVisibility(View.INVISIBLE);
        } else {
            binding.btnCustomerService.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setOnClickListener(this::onDownloadClick);
        }
    }

    /**
     * Code 0 first sets any result from handleBackCode, then closes through onBackPressed. The
     * isFinishing check keeps a repeated event from doing this twice. Unknown codes are ignored.
     */
    public final void handleWebEvent(int eventCode, String eventData) {
        switch (eventCode) {
            case 0:
                if (!isFinishing()) {
                    handleBackCode(eventData);
                    onBackPressed();
                }
                break;

            case -66:
                String title = filterBeianText(eventData);
                if (!TextUtil.isBlankOrNullString(title)) {
                    titleView.setText(title);
                }
                break;

            case 12:
                startProtocolDownload(eventData);
                break;

            case 40:
                saveProtocol(eventData);
                break;

            case 39:
                requestStoragePermission(eventData, container);
                break;

            case 28:
                showPhotoPopup(container);
                break;
        }
    }

    /**
     * Only acts when the screen was opened for protocol-signed download. The network check runs
     * off the main thread on the disk executor.
     */
    public final synchronized void startProtocolDownload(String path) {
        if (TextUtil.isBlankOrNullString(path)) {
            return;
        }
        if (!protocolSignedDownload) {
            return;
        }
        AppExecutors.getInstance().getDiskExecutor().execute(() -> {
            checkContentType(path);
        });
    }

    /**
     * Sets the intent title first so the protocol pages can override it. bottomLayout and
     * idWebViewTitleLayout are the same view, so those pages hide that layout.
     */
    public final void updateHeader(String path) {
        titleView.setText(title);
        if (TextUtil.isBlankOrNullString(webUrl)) {
            return;
        }
        // The customer-service extra defaults to true, so the button is hidden only on the fixed
        // URL or when a caller passes false.
        if ("https://beian.miit.gov.cn".equals(webUrl) || !getIntent().getBooleanExtra("key_is_show_customer_service", true)) {
            binding.btnCustomerService.setVisibility(View.GONE);
        }
        if (goBackOnce) {
            backButton.setImageResource(R.mipmap.icon_close_black);
            // In close mode, the back image becomes a close icon with its height set to 22dp.
            backButton.getLayoutParams().height = (int) DimenUtils.dpToPx(22.0F);
            backButton.requestLayout();
        }
        if (webUrl.contains(ApiUrls.userPrivateProtocolPath)) {
            titleView.setText(getResources().getString(R.string.string_31_2));
            binding.idWebViewTitleLayout.setVisibility(View.GONE);
        } else if (webUrl.contains(ApiUrls.platformServiceProtocolPath)) {
            titleView.setText(getResources().getString(R.string.string_31_1));
            binding.idWebViewTitleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * "507" sets result code 110023, which the caller receives when this screen finishes, as it
     * does right after in event 0. Any other code leaves the result unchanged.
     */
    public final void handleBackCode(String backCode) {
        LogUtil.debug(TAG, "backCode = " + backCode);
        switch (backCode) {
            case "507":
                setResult(110023);
                break;

            default:
                break;
        }
    }

    /**
     * Must run before readIntentExtras, because setupWebView and updateHeader use these fields.
     */
    public final void bindInitView() {
        container = binding.idWebViewContainer;
        backButton = binding.idWebViewBackImage;
        titleView = binding.idWebTitleText;
        bottomLayout = binding.idWebViewTitleLayout;
        downloadButton = binding.idProtocolDownLoadText;
    }

    public final void initRes() {
        setupWebView();
        updateHeader(webUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        KeyboardResizer.attach(this);
        bindInitView();
        readIntentExtras();
        setupDownloadButton();
        setListener();
    }

    /**
     * Destroys the web view, closes any open connection, empties the container and clears the
     * static htmlData, so nothing carries over to the next instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroyWebView();
        }
        closeConnection();
        container.removeAllViews();
        webView = null;
        htmlData = "";
    }

    /**
     * The protocol URLs always get default key handling. Otherwise, when the web view reports it
     * handled back, the method returns without calling super, so the activity does not close.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.debug(TAG, "keyCode = " + keyCode);
        if (webUrl.equals(ApiUrls.userPrivateProtocolUrl) || webUrl.equals(ApiUrls.platformServiceProtocolUrl)) {
            LogUtil.debug(TAG, "webUrl = " + webUrl);
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.onBackPressed(webUrl)) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The script is passed to loadUrl, and blank scripts or a missing web view are ignored.
     */
    @Override
    public void runJavaScript(String script) {
        if (webView != null && !TextUtil.isBlankOrNullString(script)) {
            webView.loadUrl(script);
        }
    }

    /**
     * Opens the customer-service screen through JumpUtils, passing the current page URL as "url".
     */
    public final void onServiceChart() {
        JSONObject object = new JSONObject();
        try {
            object.put("url", webUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JumpUtils.jumpWithParams(this, object, true);
    }

    public final void setListener() {
        backButton.setOnClickListener(this::onBackClick);
        // Title taps are consumed and do nothing.
        titleView.setOnClickListener(v -> {
        });
        binding.btnCustomerService.setOnClickListener(v -> {
            onServiceChart();
        });
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        goBack();
    }

    /**
     * A picture from the photo popup (event 28) comes back here once uploaded: the page gets the
     * picture's script, or the failed progress state.
     */
    @Override
    public void onUploadResult(boolean isSuccess, picture.PictureInfo pictureInfo, String photoJs) {
        runJavaScript(isSuccess ? photoJs : buildProgressUrl(false, pictureInfo));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
