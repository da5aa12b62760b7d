/*
 * Holds one photo's code and file path together with its Bitmap and the ImageViewTouch and
 * StickerView tied to it. Each field has a plain getter and setter. Nothing here loads, copies or
 * releases the bitmap or the views.
 */
package com.dh.auction.bean;

import android.graphics.Bitmap;

import com.dh.camera.sticker.StickerView;
import com.dh.camera.sticker.zoom.ImageViewTouch;

public final class LocalPhoto {

    private String localCode;
    private String localPath;
    /**
     * Starts null; getMBitMap returns null until setMBitMap is called.
     */
    private Bitmap mBitMap;
    private ImageViewTouch mImageViewTouch;
    private StickerView mStickerView;

    public final String getLocalCode() {
        return this.localCode;
    }

    public final String getLocalPath() {
        return this.localPath;
    }

    public final Bitmap getMBitMap() {
        return this.mBitMap;
    }

    public final ImageViewTouch getMImageViewTouch() {
        return this.mImageViewTouch;
    }

    public final StickerView getMStickerView() {
        return this.mStickerView;
    }

    public final void setLocalCode(String localCode) {
        this.localCode = localCode;
    }

    public final void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public final void setMBitMap(Bitmap mBitMap) {
        this.mBitMap = mBitMap;
    }

    public final void setMImageViewTouch(ImageViewTouch mImageViewTouch) {
        this.mImageViewTouch = mImageViewTouch;
    }

    public final void setMStickerView(StickerView mStickerView) {
        this.mStickerView = mStickerView;
    }
}
