/*
 * Starts native scan screens for the web page and reports their results by running JavaScript in
 * webView. Each entry point parses a JSON request into a scan config, has PermissionRequester open
 * the scan activity, and gets the scanned string in a callback that calls a page function:
 * scanResultForUnion for seller-order scans, scanResultForOCRPublic for OCR scans.
 */
package com.dh.auction.ui.activity.web;

import app.sticker.InspectionRecord;
import app.util2.LogUtil;

import com.dh.auction.ui.activity.scan.ScanForSellerOrderActivity;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import app.config.StickerConfig;

import app.fragment.PermissionRequester;

import org.json.JSONObject;

/**
 * H5页面扫码执行逻辑
 */
public abstract class H5ScanActivity extends FilePickerWebActivity { // H5扫一扫

    /**
     * Missing or unreadable fields fall back to scanType 0 and hasOrderNo true, e.g.
     * {"scanType":2} gives count 2 and enabled true.
     */
    public void startSellerOrderScan(String data) {//卖家扫一扫
        LogUtil.debug("H5ScanActivity", "scanForH5Order = "+data);
        InspectionRecord config = new InspectionRecord();
        config.count = parseScanType(data);
        config.enabled = hasOrderNo(data);
        new PermissionRequester(this)
                .requestPermissionWithClass(config, ScanForSellerOrderActivity.class, H5ScanActivity.this::onSellerOrderScanned);
    }

    private void onSellerOrderScanned(String result) {
        int scanType = ScanForSellerOrderActivity.parseScanType(result);
        String scanCode = ScanForSellerOrderActivity.parseScanResult(result);
        notifyUnionResult(scanType, scanCode);
    }

    // 卖家扫描结果通知H5
    public void notifyUnionResult(int scanType, String scanCode) {
        // JSONObject.quote escapes the code into a double-quoted literal, e.g. 12"3 becomes
        // "12\"3", so quotes in the code cannot end the JS argument; the type is wrapped in single
        // quotes and arrives as a string. Nothing runs once the activity is finishing or webView
        // is null.
        final String jsUrl = "javascript:scanResultForUnion('" + scanType + "'," + JSONObject.quote(scanCode) + ")";
        LogUtil.debug("H5ScanActivity", "scanResultForUnion = " + jsUrl);
        if (!isFinishing() && null != webView) {
            webView.loadUrl(jsUrl);
            JSHookAop.loadUrl(webView, jsUrl);
        }
    }

    /**
     * Any non-zero hasOrderNo gives true and 0 gives false; a missing key or bad JSON also yields
     * true.
     */
    public final boolean hasOrderNo(String data) {//是否有单号
        try {
            JSONObject jsonObject = new JSONObject(data);
            int hasOrderNo = jsonObject.getInt("hasOrderNo");
            return (hasOrderNo != 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Falls back to 0 when scanType is missing, not an int or the JSON is bad.
     */
    public final int parseScanType(String data){
        try {
            JSONObject jsonObject = new JSONObject(data);
            return jsonObject.getInt("scanType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns an empty title when titleStr is missing or the JSON cannot be parsed.
     */
    public final String parseTitleStr(String data){
        try {
            JSONObject jsonObject = new JSONObject(data);
            String title = jsonObject.getString("titleStr");
            LogUtil.debug("H5ScanActivity", "getTitleStr = " + title);
            return title;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * titleStr carries the whole JSON request, from which the titleStr field is read as the scan
     * title.
     */
    public void startOcrScan(String titleStr) { //OCR扫描
        StickerConfig config = new InspectionRecord();
        config.title = parseTitleStr(titleStr);
        Class<?> ocrScan;
        try {
            // The OCR scan screen is looked up by name: it is not part of every build.
            ocrScan = Class.forName("com.dh.auction.ui.activity.scan.ScanForOcrPublicActivity");
        } catch (ClassNotFoundException e) {
            LogUtil.debug("H5ScanActivity", "no OCR scan: " + e.getMessage());
            return;
        }
        new PermissionRequester(this)
                .requestPermissionWithClass(config, ocrScan, H5ScanActivity.this::onOcrScanned);
    }

    private void onOcrScanned(String scanCode){
        // Both scan screens return their code under "scanResult".
        notifyOcrResult(ScanForSellerOrderActivity.parseScanResult(scanCode));
    }

    public void notifyOcrResult(String jsonObj) {//OCR扫描 H5通知
        String jsUrl = "javascript:scanResultForOCRPublic(" + JSONObject.quote(jsonObj) + ")";

        LogUtil.debug("H5ScanActivity","scanResultForOCRPublic = "+ jsUrl);
        if (!isFinishing() && null != webView) {
            webView.loadUrl(jsUrl);
            JSHookAop.loadUrl(webView, jsUrl);
        }
    }
}
