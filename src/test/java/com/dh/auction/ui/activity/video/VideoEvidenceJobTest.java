package com.dh.auction.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;


import com.dh.auction.BuyerJobs;
import com.dh.auction.LaunchApp;
import com.dh.auction.MainActivity;
import com.dh.auction.MainLooper;
import com.dh.auction.R;
import com.dh.auction.bean.video.GoodsDataBean;
import com.dh.auction.stubserver.StubServer;
import com.dh.auction.ui.activity.scan.PureScanActivity;
import com.dh.auction.ui.activity.scan.VideoEvidenceGoodsScanActivity;
import com.dh.auction.ui.activity.scan.VideoEvidenceManualInputAct;
import com.dh.auction.ui.flutter.MyFlutterActivity;
import com.dh.auction.ui.personalcenter.mysale.UnionSaleGoodsDetailAct;
import com.dh.auction.ui.personalcenter.seller.SellerJobs;
import com.dh.auction.ui.video.VideoActivity;
import com.dh.auction.ui.video.VideoUploadService;
import com.dh.auction.ui.video.socket.SocketService;
import com.dh.auction.bean.video.VideoEvent;
import com.dh.auction.bean.video.VideoEventGoodsData;
import com.google.gson.Gson;
import app.sticker.InspectionType;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import app.util2.ClickFilter;
import app.util2.ToastUtils;


/**
 * Video evidence, as the seller makes a quality-check video: the Mine tab's video icon
 * opens 视频取证 (no records yet), 开始录制 the recording mode (本机录制), its take-video button the
 * goods screen; under 卖家质检编号 the seller types the goods numbers by hand (手动输入), first one
 * that is not his, then two of his goods, and starts recording: with under 5 GB free the phone
 * refuses (内存不足), with room the recording screen opens with a new video code and the two goods
 * and records; he ends it (是，结束录制), uploads it (上传视频, 上传) and, once 上传成功 shows, views
 * it (查看上传视频) among 视频取证's uploaded records, and on each of the goods' detail under 举证云视频, whose
 * tile plays it on a player screen that its back icon closes.
 * <p>
 * The recording screen guards itself with a message loop of its own on the main thread (a nested
 * Looper.loop() that never returns, as on a phone), so the test runs the app's main thread apart
 * from its own (LooperMode INSTRUMENTATION_TEST) and acts on the screens through it; the test
 * stands in for the system in starting the upload service that the screens bind.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class VideoEvidenceJobTest extends SellerJobs {

    private static final long GB = 1024L * 1024 * 1024;

    /** MainActivity's Mine tab, its title row's video icon, and the 视频取证 screen that it opens. */
    private static ActivityController<VideoEvidenceEntranceAct> openVideoEvidenceFromMineTab() {
        MainActivity main = onMain(() -> Robolectric.buildActivity(MainActivity.class).setup().get());
        View home = main.getWindow().getDecorView();
        waitFor(() -> LaunchApp.findText(home, "我的") != null);
        onMain(() -> tap(home, "我的"));
        // the video icon in the tab's title row
        waitFor(() -> main.findViewById(R.id.btn_take_video) != null && main.findViewById(R.id.btn_take_video).isShown());
        onMain(() -> main.findViewById(R.id.btn_take_video).performClick());
        return onMain(() -> Robolectric.buildActivity(VideoEvidenceEntranceAct.class,
                shadowOf(main).getNextStartedActivity()).setup());
    }

    /** The socket service, as the system starts it when a screen binds it. */
    private static ServiceController<SocketService> socketServiceToBind() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<SocketService> sockets = onMain(() -> Robolectric.buildService(SocketService.class).create());
        Intent bind = new Intent(app, SocketService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), sockets.get().onBind(bind));
        return sockets;
    }

    /** 视频取证's 开始录制: the recording mode screen. */
    private static VideoEvidenceSwitchModeAct openRecordingMode() {
        VideoEvidenceEntranceAct entrance = openVideoEvidenceFromMineTab().get();
        waitFor(() -> LaunchApp.findText(entrance.getWindow().getDecorView(), "开始录制") != null);
        onMain(() -> tap(entrance.getWindow().getDecorView(), "开始录制"));
        return onMain(() -> Robolectric.buildActivity(VideoEvidenceSwitchModeAct.class,
                shadowOf(entrance).getNextStartedActivity()).setup().get());
    }

    /** 视频取证's 开始录制, its screen bound to the socket service, on the 协同录制 tab. */
    private static VideoEvidenceSwitchModeAct openCooperativeRecording() {
        VideoEvidenceSwitchModeAct mode = openRecordingMode();
        waitFor(() -> mode.getBinder() != null);
        onMain(() -> tap(mode.getWindow().getDecorView(), "协同录制"));
        return mode;
    }

    /**
     * The other phone's side of the link's handshake: the app's "1" is read and answered with "1",
     * and 开始录制's screen shows 已连接. Returns what writes to the app. A control phone writes its
     * "1" and its first heartbeat from threads of their own, in either order; the camera phone
     * (ServerSocketService) passes over heartbeats, and so does this one.
     */
    private static PrintStream handshake(Socket peer, BufferedReader in, VideoEvidenceSwitchModeAct mode) throws Exception {
        peer.setSoTimeout(15000);
        PrintStream out = new PrintStream(peer.getOutputStream(), true);
        String line;
        while ("heartbeat".equals(line = in.readLine())) ;
        assertEquals("1", line);
        out.println("1");
        TextView state = mode.findViewById(R.id.tv_connect_state);
        waitFor(() -> "已连接".equals(state.getText().toString()));
        return out;
    }

    /** The seller logs in as the login screen does, on the app's main thread. */
    @Override
    @Before
    public void startServerAndLogIn() throws Exception {
        server = StubServer.startForApp();
        ToastUtils.normalToast = null;
        onMain(() -> login("13800000003"));
    }

    /**
     * Lets the frames that wait on the clock run until no layout pass holds the main thread's queue
     * (a banner moves every few seconds), as Robolectric then closes the app through that queue.
     */
    @After
    public void drawPendingFrames() {
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (!onMain(() -> Looper.myQueue().isIdle()));
    }

    @Test
    public void theSellerRecordsAndUploadsAQualityCheckVideoOfTwoGoods() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        ShadowChoreographer.setPaused(true);
        ActivityController<VideoEvidenceEntranceAct> records = openVideoEvidenceFromMineTab();
        VideoEvidenceEntranceAct entrance = records.get();
        View empty = entrance.findViewById(R.id.tv_empty_result);
        waitFor(empty::isShown);
        onMain(() -> tap(entrance.getWindow().getDecorView(), "开始录制"));

        VideoEvidenceSwitchModeAct mode = onMain(() -> Robolectric.buildActivity(VideoEvidenceSwitchModeAct.class,
                shadowOf(entrance).getNextStartedActivity()).setup().get());
        View takeVideo = mode.findViewById(R.id.btn_take_video);
        waitFor(takeVideo::isShown);
        onMain(takeVideo::performClick);

        VideoEvidenceGoodsScanActivity scan = goodsBySellerNumber(mode);
        View screen = scan.getWindow().getDecorView();
        // a number that is none of his goods: he is told so, the input stays open and nothing is recorded
        assertFalse(addGoods(scan, "99999"));
        assertNotNull(LaunchApp.findText(screen, "请扫描物品编号"));
        for (String goods : new String[]{"1000000000000080001", "1000000000000080002"}) {
            assertTrue(addGoods(scan, goods));
        }
        waitFor(() -> LaunchApp.findText(screen, "【卖】质检 已记录 2 台") != null);

        // the phone reports 4 GB free (blocks of 4 KB), then 32 GB
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (64 * GB / 4096), (int) (4 * GB / 4096), (int) (4 * GB / 4096));
        // the person reads the last goods' toast first: ToastUtils drops a toast within 99 ms of the last
        long read = System.currentTimeMillis() + 200;
        waitFor(() -> System.currentTimeMillis() > read);
        ShadowToast.reset();
        onMain(() -> tap(screen, "开始录制（2）"));
        waitFor(() -> "内存不足无法录制，请清理存储空间后重试".equals(latestToastText()));
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (64 * GB / 4096), (int) (32 * GB / 4096), (int) (32 * GB / 4096));
        onMain(() -> tap(screen, "开始录制（2）"));
        waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);

        Intent recording = shadowOf(scan).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), recording.getComponent().getClassName());
        String videoCode = recording.getStringExtra("key_video_code");
        assertFalse(videoCode.isEmpty());
        List<String> ids = new ArrayList<>();
        for (Object g : (List<?>) recording.getSerializableExtra("key_goods_list")) ids.add(((GoodsDataBean) g).getMerchandiseId());
        assertEquals(List.of("1000000000000080001", "1000000000000080002"), ids);

        // the system starts the upload service when a screen binds it
        onMain(() -> {
            VideoUploadService service = Robolectric.buildService(VideoUploadService.class).create().get();
            Intent bind = new Intent(app, VideoUploadService.class);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));
        });
        VideoActivity video = onMain(() -> Robolectric.buildActivity(VideoActivity.class, recording).setup().get());
        View camera = video.getWindow().getDecorView();
        TextView timer = video.findViewById(R.id.count_timer);
        // the recording starts by itself a second after the screen opens; he lets it run a few seconds
        waitFor(() -> "00:00:03".equals(timer.getText().toString()), 200);
        onMain(() -> video.findViewById(R.id.play_button).performClick());
        onMain(() -> tap(popup(), "是，结束录制"));
        waitFor(() -> video.findViewById(R.id.video_upload_bt).isShown());
        assertNotNull(LaunchApp.findText(camera, "视频时长 00:00:03"));
        onMain(() -> tap(camera, "上传视频"));
        onMain(() -> tap(popup(), "上传"));
        waitFor(() -> video.isFinishing());

        VideoUploadingTipAct tip = onMain(() -> Robolectric.buildActivity(VideoUploadingTipAct.class,
                shadowOf(video).getNextStartedActivity()).setup().get());
        View uploading = tip.getWindow().getDecorView();
        waitFor(() -> LaunchApp.findText(uploading, "上传成功") != null);
        onMain(() -> tap(uploading, "查看上传视频"));

        // back on 视频取证 (its screens above it closed), under 已上传
        Intent back = shadowOf(tip).getNextStartedActivity();
        assertEquals(VideoEvidenceEntranceAct.class.getName(), back.getComponent().getClassName());
        onMain(() -> records.newIntent(back));
        View list = entrance.findViewById(R.id.rv_records);
        waitFor(() -> LaunchApp.findText(list, videoCode) != null);

        // the goods' detail (opened from his goods list) shows it under 举证云视频; a goods not in it shows none
        UnionSaleGoodsDetailAct other = goodsDetail(65003);
        waitFor(() -> LaunchApp.findText(other.getWindow().getDecorView(), "Mate 40") != null);
        UnionSaleGoodsDetailAct detail = goodsDetail(65001);
        View section = detail.findViewById(R.id.cloud_video_layout);
        waitFor(section::isShown);
        onMain(() -> tap(section, "举证云视频"));
        waitFor(() -> BuyerJobs.findTextContaining(section, "质检 00:00:") != null);
        assertFalse(other.findViewById(R.id.cloud_video_layout).isShown());

        // its tile plays it; the player's back icon shows in its title row and closes it
        waitFor(() -> System.currentTimeMillis() - ClickFilter.lastClickTime > ClickFilter.clickInterval);
        onMain(() -> tap(section, BuyerJobs.findTextContaining(section, "质检 00:00:").getText().toString()));
        VideoPlayerAct player = onMain(() -> Robolectric.buildActivity(VideoPlayerAct.class, shadowOf(detail).getNextStartedActivity()).setup().get());
        ImageView close = player.findViewById(R.id.btn_back);
        waitFor(() -> close.isShown() && close.getWidth() > 0 && close.getDrawable() != null);
        onMain(() -> close.performClick());
        assertTrue(player.isFinishing());

        // he deletes it under 已上传 (删除, then 删除 under 确认删除？): 删除成功！ and it leaves the list
        onMain(() -> tap(list, "删除"));
        onMain(() -> tap(popup(), "删除"));
        waitFor(() -> "删除成功！".equals(latestToastText()) && LaunchApp.findText(list, videoCode) == null);
    }

    /**
     * The goods screen's other two kinds: under 买家质检 the goods numbers of two goods he bought
     * (one of his own goods, not bought, is refused); under 卖家质检IMEI the IMEI of one of his goods
     * (an IMEI of none is refused).
     */
    @Test
    public void theGoodsScreenTakesBoughtGoodsByNumberAndHisOwnByImei() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowChoreographer.setPaused(true);
        VideoEvidenceSwitchModeAct mode = openRecordingMode();
        View takeVideo = mode.findViewById(R.id.btn_take_video);
        waitFor(takeVideo::isShown);
        onMain(takeVideo::performClick);
        VideoEvidenceGoodsScanActivity scan = goodsScreen(mode, "买家质检");
        View screen = scan.getWindow().getDecorView();
        assertFalse(addGoods(scan, "1000000000000080001"));
        for (String goods : new String[]{"1000000000000050904", "1000000000000050905"}) {
            assertTrue(addGoods(scan, goods));
        }
        waitFor(() -> LaunchApp.findText(screen, "【买】质检 已记录 2 台") != null);

        onMain(() -> tap(screen, "卖家质检IMEI"));
        assertFalse(addGoods(scan, "356000000089999"));
        assertTrue(addGoods(scan, "356000000080001"));
        waitFor(() -> LaunchApp.findText(screen, "【卖】质检 已记录 1 台") != null);
    }

    /** A joint goods' detail as the seller's goods list opens it: its native route with the goods' id. */
    private static UnionSaleGoodsDetailAct goodsDetail(int id) {
        return onMain(() -> Robolectric.buildActivity(UnionSaleGoodsDetailAct.class, fromFlutterRoute(
                MyFlutterActivity.METHOD_JointSellerDetailView, Map.<String, Object>of("ID", id))).setup().get());
    }

    /**
     * Two phones, this one films: on 开始录制's 协同录制 the phone listens for the control phone at
     * the port its QR code names (ip-port-phone); the test, as the control phone of the same
     * account, connects over loopback, and its start event (as VideoEvidenceTagAct sends it) makes
     * this phone fetch a video code and open the recording screen with the control phone's goods.
     */
    @Test
    public void theCameraPhoneStartsRecordingOnTheControlPhonesStartEvent() throws Exception {
        ShadowChoreographer.setPaused(true);
        ServiceController<SocketService> sockets = socketServiceToBind();
        VideoEvidenceSwitchModeAct mode = openCooperativeRecording();
        waitFor(() -> sockets.get().isServerStarted());

        String[] qr = onMain(() -> mode.getBinder().getIpWithHost()).split("-", -1);
        assertEquals("13800000003", qr[2]);
        try (Socket control = new Socket("127.0.0.1", Integer.parseInt(qr[1]))) {
            BufferedReader in = new BufferedReader(new InputStreamReader(control.getInputStream()));
            PrintStream out = handshake(control, in, mode);

            Gson gson = new Gson();
            GoodsDataBean goods = gson.fromJson("{\"merchandiseId\":\"1000000000000080001\"}", GoodsDataBean.class);
            out.println(gson.toJson(new VideoEvent(VideoEvent.EventName.EventStartRecord.ordinal(),
                    InspectionType.SellerInspectionGoodsId.ordinal() + 1, gson.toJson(new VideoEventGoodsData("", List.of(goods))))));
            waitFor(() -> shadowOf(mode).peekNextStartedActivity() != null);
        } finally {
            onMain(() -> sockets.destroy());
        }
        Intent recording = shadowOf(mode).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), recording.getComponent().getClassName());
        assertFalse(recording.getStringExtra("key_video_code").isEmpty());
        GoodsDataBean sent = (GoodsDataBean) ((List<?>) recording.getSerializableExtra("key_goods_list")).get(0);
        assertEquals("1000000000000080001", sent.getMerchandiseId());
    }

    /**
     * Linked as the camera phone, the seller turns to 本机录制 and the control phone then leaves:
     * 开始录制's take-video button still opens the goods screen, as filming alone needs no peer.
     */
    @Test
    public void filmingAloneStaysOpenWhenTheOtherPhoneLeaves() throws Exception {
        ShadowChoreographer.setPaused(true);
        ServiceController<SocketService> sockets = socketServiceToBind();
        VideoEvidenceSwitchModeAct mode = openCooperativeRecording();
        waitFor(() -> sockets.get().isServerStarted());
        String[] qr = onMain(() -> mode.getBinder().getIpWithHost()).split("-", -1);
        try {
            try (Socket control = new Socket("127.0.0.1", Integer.parseInt(qr[1]))) {
                handshake(control, new BufferedReader(new InputStreamReader(control.getInputStream())), mode);
                onMain(() -> tap(mode.getWindow().getDecorView(), "本机录制"));
            }
            TextView state = mode.findViewById(R.id.tv_connect_state);
            waitFor(() -> "未连接".equals(state.getText().toString()));
            onMain(() -> mode.findViewById(R.id.btn_take_video).performClick());
            Intent next = shadowOf(mode).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(VideoEvidenceGoodsScanActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            onMain(() -> sockets.destroy());
        }
    }

    /**
     * Two phones, this one controls: on 开始录制's 协同录制 the seller taps 控制端 and scans the
     * camera phone's QR code (ip-port-phone, here a server socket the test holds on loopback as the
     * camera phone of the same account); the phone connects and handshakes, and once he has typed
     * his goods and taps 开始录制, VideoEvidenceTagAct sends the camera phone the start event
     * carrying them.
     */
    @Test
    public void theControlPhoneScansTheCameraPhoneAndSendsTheStartEventWithItsGoods() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowChoreographer.setPaused(true);
        ServiceController<SocketService> sockets = socketServiceToBind();
        try (ServerSocket cameraPhone = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            cameraPhone.setSoTimeout(15000);
            VideoEvidenceSwitchModeAct mode = openCooperativeRecording();
            onMain(() -> tap(mode.getWindow().getDecorView(), "控制端"));

            // the scanner reads the camera phone's QR code
            ShadowActivity.IntentForResult scanning = shadowOf(mode).getNextStartedActivityForResult();
            PureScanActivity scanner = onMain(() -> Robolectric.buildActivity(PureScanActivity.class, scanning.intent).setup().get());
            String qrCode = "127.0.0.1-" + cameraPhone.getLocalPort() + "-13800000003";
            onMain(() -> scanner.handleDecode(new Result(qrCode, null, null, null)));
            onMain(() -> shadowOf(mode).receiveResult(scanning.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent()));

            try (Socket control = cameraPhone.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(control.getInputStream()));
                handshake(control, in, mode);

                onMain(() -> mode.findViewById(R.id.btn_take_video).performClick());
                VideoEvidenceGoodsScanActivity scan = goodsBySellerNumber(mode);
                View screen = scan.getWindow().getDecorView();
                assertTrue(addGoods(scan, "1000000000000080001"));
                waitFor(() -> LaunchApp.findText(screen, "开始录制（1）") != null);
                onMain(() -> tap(screen, "开始录制（1）"));
                Intent tagging = shadowOf(scan).getNextStartedActivity();
                assertEquals(VideoEvidenceTagAct.class.getName(), tagging.getComponent().getClassName());
                VideoEvidenceTagAct tag = onMain(() -> Robolectric.buildActivity(VideoEvidenceTagAct.class, tagging).setup().get());
                waitFor(() -> tag.getBinder() != null);

                // past the heartbeats (one a second), the start event with the goods
                String line;
                long end = System.currentTimeMillis() + 15000;
                while ("heartbeat".equals(line = in.readLine()) && System.currentTimeMillis() < end) ;
                VideoEvent start = new Gson().fromJson(line, VideoEvent.class);
                assertEquals(VideoEvent.EventName.EventStartRecord.ordinal(), start.getEventName());
                assertEquals(InspectionType.SellerInspectionGoodsId.ordinal() + 1, start.getVideoType());
                VideoEventGoodsData goods = new Gson().fromJson(start.getEventData(), VideoEventGoodsData.class);
                assertEquals("1000000000000080001", goods.getGoodsList().get(0).getMerchandiseId());
            }
        } finally {
            onMain(() -> sockets.destroy());
        }
    }

    /** The goods screen that 开始录制's take-video button opened, under 卖家质检编号. */
    private static VideoEvidenceGoodsScanActivity goodsBySellerNumber(VideoEvidenceSwitchModeAct mode) {
        return goodsScreen(mode, "卖家质检编号");
    }

    /** The goods screen that 开始录制's take-video button opened, under this kind. */
    private static VideoEvidenceGoodsScanActivity goodsScreen(VideoEvidenceSwitchModeAct mode, String kind) {
        VideoEvidenceGoodsScanActivity scan = onMain(() -> Robolectric.buildActivity(VideoEvidenceGoodsScanActivity.class,
                shadowOf(mode).getNextStartedActivity()).setup().get());
        View screen = scan.getWindow().getDecorView();
        waitFor(() -> LaunchApp.findText(screen, kind) != null);
        onMain(() -> tap(screen, kind));
        return scan;
    }

    /** Types the goods number on the manual input screen and taps 确定; whether the goods were taken. */
    private static boolean addGoods(VideoEvidenceGoodsScanActivity scan, String number) {
        onMain(() -> tap(scan.getWindow().getDecorView(), "手动输入"));
        Intent open = shadowOf(scan).getNextStartedActivity();
        VideoEvidenceManualInputAct input = onMain(() -> Robolectric.buildActivity(VideoEvidenceManualInputAct.class, open).setup().get());
        // he types it well after the last toast showed (ToastUtils drops one within 99 ms of the one before)
        waitFor(() -> Looper.myQueue().isIdle() && System.currentTimeMillis() - ToastUtils.lastShowTime > 99);
        onMain(() -> {
            ((EditText) input.findViewById(R.id.id_number_input_edit)).setText(number);
            ShadowToast.reset();
            tap(input.getWindow().getDecorView(), "确定");
        });
        waitFor(() -> input.isFinishing() || latestToastText() != null);
        if (!input.isFinishing()) {
            onMain(input::finish);
            return false;
        }
        onMain(() -> shadowOf(scan).receiveResult(open, Activity.RESULT_OK, shadowOf(input).getResultIntent()));
        return true;
    }

    /** The content of the popup shown last. */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Runs r on the app's main thread and waits for it. It goes as an asynchronous message, which a
     * layout pass waiting for its frame (a sync barrier) does not hold back.
     */
    private static void onMain(Runnable r) {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Handler.createAsync(Looper.getMainLooper()).post(() -> {
            try {
                r.run();
            } catch (Throwable t) {
                failure.set(t);
            } finally {
                done.countDown();
            }
        });
        try {
            if (!done.await(30, TimeUnit.SECONDS)) throw new AssertionError("the main thread did not answer");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (failure.get() instanceof Error) throw (Error) failure.get();
        if (failure.get() != null) throw new AssertionError(failure.get());
    }

    private static <T> T onMain(Supplier<T> s) {
        AtomicReference<T> out = new AtomicReference<>();
        onMain(() -> out.set(s.get()));
        return out.get();
    }

    private static void waitFor(Supplier<Boolean> done) {
        waitFor(done, 20);
    }

    /**
     * Waits as a person does, while the app's main thread runs: the clock moves the given
     * milliseconds a round, so that frames and delayed work run; the condition is read on the main
     * thread.
     */
    private static void waitFor(Supplier<Boolean> done, long step) {
        MainLooper.Deadline deadline = new MainLooper.Deadline();
        while (!onMain(done)) {
            if (deadline.passed()) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
