package com.dh.auction.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dh.auction.LaunchApp;
import com.dh.auction.R;
import com.dh.auction.ui.personalcenter.seller.SellerJobs;

import org.json.JSONArray;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import picture.PictureInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 41, listing photos from the camera that the H5 listing page's getPhotoGraphList call opens
 * (CameraNewActivity): for each of the page's two slots the seller takes a shot (the camera stand-in
 * gives a plain frame; the first one is retaken), the editor (StickerForCameraActivity) marks the
 * defect's place and the seller confirms; the camera hands each marked photo to the page, which
 * uploads it, has its picture audited and shows the uploaded picture in the slot, and closes with
 * both.
 */
@RunWith(RobolectricTestRunner.class)
public class ListingPhotoJobTest extends SellerJobs {

    private final List<ActivityController<?>> screens = new ArrayList<>();
    private final List<PictureInfo> handedOver = new ArrayList<>();

    /** What the H5 page receives: each photo the camera posts for its slot. */
    @Subscribe
    public void onPhotoForThePage(PictureInfo picture) {
        handedOver.add(picture);
    }

    @Before
    public void listenAsThePage() {
        EventBus.getDefault().register(this);
    }

    @After
    public void closeScreens() {
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
    }

    @Test
    public void twoSlotsArePhotographedMarkedAndHandedToThePage() throws Exception {
        login("13800000003");
        ShadowChoreographer.setPaused(true);
        // the seller allowed the camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // the H5 listing page (its script does not run here) asks for its two slots' photos: its
        // getPhotoGraphList call opens the camera (TsNoTitleWebViewActivity.openCameraPage)
        com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity page = open(com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity.class)
                        .putExtra("Web_Url", "http://127.0.0.1/listing").putExtra("is_show_status_bar", false));
        page.openCameraPage("[{\"type\":2,\"titleName\":\"正面\",\"pictureIndex\":0,\"itemIndex\":0},"
                + "{\"type\":2,\"titleName\":\"背面\",\"pictureIndex\":1,\"itemIndex\":0}]");
        Intent cameraIntent = shadowOf(page).getNextStartedActivity();
        CameraNewActivity camera = open(CameraNewActivity.class, cameraIntent);
        android.webkit.WebView web = findWeb(page.getWindow().getDecorView());
        View cameraScreen = camera.getWindow().getDecorView();

        for (int slot = 0; slot < 2; slot++) {
            String confirm = slot == 0 ? "确认上传，拍摄下一张" : "确认上传";
            StickerForCameraActivity sticker = shoot(camera, cameraScreen, confirm);
            if (slot == 0) {
                // not the shot wanted: back to the camera, and again
                tap(sticker.getWindow().getDecorView(), "重拍");
                awaitScreen(sticker::isFinishing);
                sticker = shoot(camera, cameraScreen, confirm);
            }
            StickerForCameraActivity editor = sticker;
            // the editor marks the defect's place; the seller confirms the mark
            awaitScreen(() -> editor.getStickerCount() > 0);
            tap(editor.getWindow().getDecorView(), confirm);
            awaitScreen(editor::isFinishing);
            shadowOf(camera).receiveResult(editing.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
            int handed = slot + 1;
            // the camera hands the marked photo to the page, whose upload reads it as filePath
            awaitScreen(() -> handedOver.size() == handed);
            assertEquals(slot, handedOver.get(slot).pictureIndex);
            // the page shows the uploaded picture in the slot, its audit passed
            String uploaded = "'mark':'" + slot + "','itemIdx':'0','auditResult':1}])";
            awaitScreen(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith(uploaded));
            assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:getPicturefromApp([{'filePath':'http://"));
        }

        awaitScreen(camera::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        JSONArray photos = new JSONArray(shadowOf(camera).getResultIntent().getStringExtra("extraResultCaptureImagePath"));
        assertEquals(2, photos.length());
        assertEquals("背面", photos.getJSONObject(1).getString("titleName"));
    }

    private static android.webkit.WebView findWeb(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.webkit.WebView w = findWeb(((android.view.ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    private ShadowActivity.IntentForResult editing;

    /** Takes a shot with the capture view's shutter and opens the photo editor it leads to. */
    private StickerForCameraActivity shoot(CameraNewActivity camera, View cameraScreen, String confirm) {
        tap(cameraScreen, "O");
        editing = editorOpened(camera);
        StickerForCameraActivity sticker = open(StickerForCameraActivity.class, editing.intent);
        awaitScreen(() -> LaunchApp.findText(sticker.getWindow().getDecorView(), confirm) != null);
        return sticker;
    }

    /** The photo editor the camera opened for its result. */
    private static ShadowActivity.IntentForResult editorOpened(Activity camera) {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        awaitScreen(() -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(camera).getNextStartedActivityForResult()) != null) {
                if (StickerForCameraActivity.class.getName().equals(next.intent.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c.get();
    }
}
