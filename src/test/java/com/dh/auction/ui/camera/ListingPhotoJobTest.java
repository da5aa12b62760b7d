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
import org.robolectric.shadows.ShadowLog;

import picture.PictureInfo;

import com.dh.auction.bean.PhotoForCamera;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listing photos from the camera that the H5 listing page's getPhotoGraphList call opens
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

    /**
     * The Flutter listing page's branch: its CustomCameraController route opens CameraNewAc for its
     * two photo holders. Each shot goes to its holder and the Flutter container uploads it and has
     * it audited; the last one stays on screen until its page shows it uploaded, and 完成 closes the
     * camera with both holders' uploaded photos handed to the Flutter page.
     */
    @Test
    public void flutterCameraClosesOnFinishWithBothHoldersUploaded() {
        login("13800000003");
        ShadowChoreographer.setPaused(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        List<Map<String, Object>> holders = new ArrayList<>();
        for (String title : new String[]{"正面", "背面"}) {
            Map<String, Object> holder = new HashMap<>();
            holder.put("type", 1);
            holder.put("titleName", title);
            holder.put("code", title);
            holders.add(holder);
        }
        CameraNewAc camera = open(CameraNewAc.class, fromFlutterRoute("CustomCameraController", Map.of("list", holders, "selectIndex", 0)));
        View screen = camera.getWindow().getDecorView();
        // the preview's camera is bound once the preview is laid out; a shutter tap before that takes nothing
        awaitScreen(() -> camera.getBinding().preView.getController() != null);

        for (String title : new String[]{"正面", "背面"}) {
            awaitScreen(() -> LaunchApp.findText(screen, title) != null && screen.findViewById(R.id.take_bt).isShown());
            screen.findViewById(R.id.take_bt).performClick();
        }
        // the last photo stays on screen while both are uploaded and audited; once they pass (status 1)
        // its page shows the photo alone, without the upload state
        awaitScreen(() -> CameraNewAc.Companion.getPendingPhoto().getList().stream().allMatch(holder -> {
            List<PhotoForCamera.Companion.Photo> shot = holder.getPictureUrlList();
            return shot != null && !shot.isEmpty() && Integer.valueOf(1).equals(shot.get(0).getStatus());
        }));
        View pager = screen.findViewById(R.id.confirm_vp);
        awaitScreen(() -> pager.isShown() && LaunchApp.findText(pager, "上传中...") == null && LaunchApp.findText(pager, "上传失败") == null);
        tap(screen, "完成");
        awaitScreen(camera::isFinishing);

        // what the Flutter page was handed last: both holders with their uploaded photos
        List<ShadowLog.LogItem> calls = ShadowLog.getLogsForTag("MethodChannel");
        String call = calls.get(calls.size() - 1).msg;
        assertTrue(call, call.contains(": CustomCameraController({"));
        PhotoForCamera handed = new Gson().fromJson(call.substring(call.indexOf('{'), call.lastIndexOf('}') + 1), PhotoForCamera.class);
        for (PhotoForCamera.Companion.PhotoHolder holder : handed.getList()) {
            assertEquals(1, (int) holder.getPictureUrlList().get(0).getStatus());
            assertTrue(holder.getPictureUrlList().get(0).getUrl().startsWith("http://"));
        }
    }

    private static android.webkit.WebView findWeb(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.webkit.WebView w = findWeb(((android.view.ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /**
     * A defect picture the seller picks from the album on the H5 listing page (already on screen)
     * opens the mark editor.
     */
    @Test
    public void albumDefectPictureOpensTheMarkEditor() {
        login("13800000003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity page = open(com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.dh.auction.ui.activity.web.TsNoTitleWebViewActivity.class)
                        .putExtra("Web_Url", "http://127.0.0.1/listing").putExtra("is_show_status_bar", false));
        com.dh.auction.bean.PicTypeBean defect = new com.dh.auction.bean.PicTypeBean();
        defect.type = 2;
        defect.titleName = "瑕疵";
        defect.pictureIndex = 0;
        page.requestPermissionAndEdit("/sdcard/DCIM/defect.jpg", defect, true);
        Intent editor = shadowOf(page).getNextStartedActivity();
        assertEquals(com.dh.auction.ui.activity.scan.StickerNewActivity.class.getName(), editor.getComponent().getClassName());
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
