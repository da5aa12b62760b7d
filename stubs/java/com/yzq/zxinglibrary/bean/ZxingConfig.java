// Small replacement for the yzq zxinglibrary's scan settings (com.yzq.zxinglibrary, not served by
// any registry here): what the scan screen plays, shows and decodes. Colours are colour resource
// ids; 0 keeps the viewfinder's own colour.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * Holds the scan screen's switches, which all start true, and the viewfinder's colour resource
 * ids, which start at 0, as a Serializable bean. showbottomLayout and showFlashLight have no
 * setters here, so they always stay true, unlike the library's ZxingConfig, where
 * setShowbottomLayout and setShowFlashLight change them.
 */
public class ZxingConfig implements Serializable {

    private boolean playBeep = true;
    private boolean shake = true;
    private boolean decodeBarCode = true;
    private boolean fullScreenScan = true;
    private boolean showbottomLayout = true;
    private boolean showFlashLight = true;
    private int reactColor;
    private int frameLineColor;
    private int scanLineColor;

    public boolean isPlayBeep() {
        return playBeep;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public boolean isShake() {
        return shake;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public boolean isDecodeBarCode() {
        return decodeBarCode;
    }

    public void setDecodeBarCode(boolean decodeBarCode) {
        this.decodeBarCode = decodeBarCode;
    }

    public boolean isFullScreenScan() {
        return fullScreenScan;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }

    public boolean isShowbottomLayout() {
        return showbottomLayout;
    }

    public boolean isShowFlashLight() {
        return showFlashLight;
    }

    public int getReactColor() {
        return reactColor;
    }

    public void setReactColor(int reactColor) {
        this.reactColor = reactColor;
    }

    public int getFrameLineColor() {
        return frameLineColor;
    }

    public void setFrameLineColor(int frameLineColor) {
        this.frameLineColor = frameLineColor;
    }

    public int getScanLineColor() {
        return scanLineColor;
    }

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }
}
