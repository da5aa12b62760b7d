package com.dh.auction.ui.camera.ocr;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.camera.view.PreviewView;

import com.dh.auction.LaunchApp;
import com.dh.auction.MainLooper;
import com.dh.auction.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * What the scanners' photo tests share (拍照, the OCR camera): a label to photograph, the camera
 * pointed at it and its shot confirmed, and a line of what it was read as picked, as a person does.
 */
public final class OcrPhotos {

    /** A white label, as the camera frames it, carrying the code as a barcode (Code 128). */
    public static Bitmap label(String code) throws WriterException {
        BitMatrix bars = new MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 800, 240);
        int[] pixels = new int[800 * 240];
        for (int i = 0; i < pixels.length; i++) pixels[i] = bars.get(i % 800, i / 800) ? Color.BLACK : Color.WHITE;
        Bitmap picture = Bitmap.createBitmap(960, 1280, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        picture.setPixels(pixels, 0, 800, 80, 520, 800, 240);
        return picture;
    }

    /** The person lets the app use the camera and storage (before opening the scanner). */
    public static void allowCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** Taps the scanner's 拍照: the OCR camera it opens. */
    public static OcrCameraActivity openCamera(Activity scanner) {
        LaunchApp.tapText(scanner.getWindow().getDecorView(), "拍照");
        ShadowActivity.IntentForResult camera = shadowOf(scanner).getNextStartedActivityForResult();
        return Robolectric.buildActivity(OcrCameraActivity.class, camera.intent).setup().get();
    }

    /** Points the camera at the picture (null: the stand-in's grey frame), takes the photo and confirms it (确定). */
    public static void shoot(OcrCameraActivity camera, Bitmap picture) {
        PreviewView preview = camera.findViewById(R.id.surface_view);
        MainLooper.waitForFrames(() -> preview.getController() != null);
        preview.getController().setPicture(picture);
        camera.findViewById(R.id.btn_take_picture).performClick();
        View confirm = camera.findViewById(R.id.save);
        MainLooper.waitForFrames(confirm::isShown);
        confirm.performClick();
    }

    /** Picks the line among the results shown and confirms it (确定); the scanner hears it. */
    public static void pick(OcrCameraActivity camera, Activity scanner, String line) {
        MainLooper.waitForFrames(() -> popup() != null && LaunchApp.findText(popup(), line) != null);
        View results = popup();
        LaunchApp.tapText(results, line);
        LaunchApp.tapText(results, "确定");
        shadowOf(scanner).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    private static View popup() {
        android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p.getContentView() : null;
    }

    private OcrPhotos() {
    }
}
