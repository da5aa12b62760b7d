package com.dh.auction.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.dh.auction.LaunchApp;
import com.dh.auction.MainActivity;
import com.dh.auction.R;
import com.dh.auction.bean.video.GoodsDataBean;
import com.dh.auction.ui.activity.scan.VideoEvidenceGoodsScanActivity;
import com.dh.auction.ui.activity.scan.VideoEvidenceManualInputAct;
import com.dh.auction.ui.personalcenter.seller.SellerJobs;
import com.dh.auction.ui.video.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


/**
 * Job 50, video evidence, as the seller starts a quality-check video: the Mine tab's video icon
 * opens 视频取证 (no records yet), 开始录制 the recording mode (本机录制), its take-video button the
 * goods screen; under 卖家质检编号 the seller types the goods numbers by hand (手动输入), first one
 * that is not his, then two of his goods, and starts recording: with under 5 GB free the phone
 * refuses (内存不足), with room the recording screen opens with a new video code and the two goods.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoEvidenceJobTest extends SellerJobs {

    private static final long GB = 1024L * 1024 * 1024;

    @Test
    public void theSellerRecordsTwoGoodsForAQualityCheckVideo() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        login("13800000003");
        ShadowChoreographer.setPaused(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getWindow().getDecorView();
        awaitScreen(() -> LaunchApp.findText(home, "我的") != null);
        tap(home, "我的");
        // the video icon in the tab's title row
        awaitScreen(() -> main.findViewById(R.id.btn_take_video) != null && main.findViewById(R.id.btn_take_video).isShown());
        main.findViewById(R.id.btn_take_video).performClick();

        VideoEvidenceEntranceAct entrance = Robolectric.buildActivity(VideoEvidenceEntranceAct.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View empty = entrance.findViewById(R.id.tv_empty_result);
        awaitScreen(empty::isShown);
        tap(entrance.getWindow().getDecorView(), "开始录制");

        VideoEvidenceSwitchModeAct mode = Robolectric.buildActivity(VideoEvidenceSwitchModeAct.class,
                shadowOf(entrance).getNextStartedActivity()).setup().get();
        View takeVideo = mode.findViewById(R.id.btn_take_video);
        awaitScreen(takeVideo::isShown);
        takeVideo.performClick();

        VideoEvidenceGoodsScanActivity scan = Robolectric.buildActivity(VideoEvidenceGoodsScanActivity.class,
                shadowOf(mode).getNextStartedActivity()).setup().get();
        View screen = scan.getWindow().getDecorView();
        awaitScreen(() -> LaunchApp.findText(screen, "卖家质检编号") != null);
        tap(screen, "卖家质检编号");
        // a number that is none of his goods: he is told so, the input stays open and nothing is recorded
        assertFalse(addGoods(scan, "99999"));
        assertNotNull(LaunchApp.findText(screen, "请扫描物品编号"));
        for (String goods : new String[]{"80001", "80002"}) {
            assertEquals(true, addGoods(scan, goods));
        }
        awaitScreen(() -> LaunchApp.findText(screen, "【卖】质检 已记录 2 台") != null);

        // the phone reports 4 GB free (blocks of 4 KB), then 32 GB
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (64 * GB / 4096), (int) (4 * GB / 4096), (int) (4 * GB / 4096));
        // the person reads the last goods' toast first: ToastUtils drops a toast within 99 ms of the last
        long read = System.currentTimeMillis() + 200;
        awaitScreen(() -> System.currentTimeMillis() > read);
        ShadowToast.reset();
        tap(screen, "开始录制（2）");
        awaitScreen(() -> "内存不足无法录制，请清理存储空间后重试".equals(latestToastText()));
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (64 * GB / 4096), (int) (32 * GB / 4096), (int) (32 * GB / 4096));
        tap(screen, "开始录制（2）");
        awaitScreen(() -> shadowOf(scan).peekNextStartedActivity() != null);

        Intent recording = shadowOf(scan).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), recording.getComponent().getClassName());
        assertFalse(recording.getStringExtra("key_video_code").isEmpty());
        List<String> ids = new ArrayList<>();
        for (Object g : (List<?>) recording.getSerializableExtra("key_goods_list")) ids.add(((GoodsDataBean) g).getMerchandiseId());
        assertEquals(List.of("80001", "80002"), ids);
    }

    /** Types the goods number on the manual input screen and taps 确定; whether the goods were taken. */
    private static boolean addGoods(VideoEvidenceGoodsScanActivity scan, String number) {
        tap(scan.getWindow().getDecorView(), "手动输入");
        Intent open = shadowOf(scan).getNextStartedActivity();
        VideoEvidenceManualInputAct input = Robolectric.buildActivity(VideoEvidenceManualInputAct.class, open).setup().get();
        ((EditText) input.findViewById(R.id.id_number_input_edit)).setText(number);
        ShadowToast.reset();
        tap(input.getWindow().getDecorView(), "确定");
        awaitScreen(() -> input.isFinishing() || latestToastText() != null);
        if (!input.isFinishing()) {
            input.finish();
            return false;
        }
        shadowOf(scan).receiveResult(open, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        return true;
    }
}
