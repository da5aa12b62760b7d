// Small working replacement for the yzq zxinglibrary's default scan screen (com.yzq.zxinglibrary,
// not served by any registry here): camera preview under the viewfinder, with back, torch and
// album buttons. A code read from the camera or from an album picture (decoded with zxing core)
// is returned as the "codedContent" extra with RESULT_OK. Settings come from the "zxingConfig"
// extra.
package com.yzq.zxinglibrary.android;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.zxing.Result;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;
import com.yzq.zxinglibrary.decode.DecodeCallback;
import com.yzq.zxinglibrary.decode.DecodeImageTask;
import com.yzq.zxinglibrary.decode.ImageUtil;
import com.yzq.zxinglibrary.view.ViewfinderView;

import java.io.IOException;

/**
 * Builds the scan screen in code: camera preview, viewfinder over it, a back button and, when the
 * config shows it, a bottom bar with torch and album buttons. Each onResume makes a new
 * CameraManager and opens the camera once the preview surface exists, either at once or from
 * surfaceCreated; onPause quits the handler and closes the camera. A code from the handler or from
 * a picked album picture goes through handleDecode, which beeps or vibrates as configured, puts
 * the text on the launching intent as the result and finishes.
 */
public class CaptureActivity extends BaseCaptureActivity implements SurfaceHolder.Callback {

    private static final int REQUEST_ALBUM = 10;

    private SurfaceView previewView;
    private ViewfinderView viewfinderView;
    private Button flashButton;
    private CameraManager cameraManager;
    private CaptureActivityHandler handler;
    private BeepManager beepManager;
    private InactivityTimer inactivityTimer;
    private boolean hasSurface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle extras = getIntent().getExtras();
        Object extra = extras == null ? null : extras.get("zxingConfig");
        config = extra instanceof ZxingConfig ? (ZxingConfig) extra : new ZxingConfig();

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        previewView = new SurfaceView(this);
        root.addView(previewView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewfinderView = new ViewfinderView(this, null);
        viewfinderView.setZxingConfig(config);
        root.addView(viewfinderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Button back = new Button(this);
        back.setText("<");
        back.setOnClickListener(v -> finish());
        root.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        LinearLayout bottom = new LinearLayout(this);
        bottom.setGravity(Gravity.CENTER);
        flashButton = new Button(this);
        flashButton.setOnClickListener(v -> {
            if (handler != null) {
                cameraManager.switchFlashLight(handler);
            }
        });
        switchFlashImg(CaptureActivityHandler.FLASH_CLOSE);
        if (!config.isShowFlashLight() || !isSupportCameraLedFlash(getPackageManager())) {
            flashButton.setEnabled(false);
        }
        bottom.addView(flashButton);
        Button album = new Button(this);
        album.setText("相册");
        album.setOnClickListener(v -> {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_ALBUM);
        });
        bottom.addView(album);
        if (config.isShowbottomLayout()) {
            root.addView(bottom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        setContentView(root);

        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        beepManager.setPlayBeep(config.isPlayBeep());
        beepManager.setShake(config.isShake());
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraManager = new CameraManager(getApplication(), config);
        viewfinderView.setCameraManager(cameraManager);
        handler = null;
        SurfaceHolder holder = previewView.getHolder();
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
        beepManager.updatePrefs();
        inactivityTimer.onResume();
    }

    @Override
    protected void onPause() {
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        viewfinderView.stopAnimator();
        super.onDestroy();
    }

    private void initCamera(SurfaceHolder holder) {
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(holder);
            if (handler == null) {
                handler = new CaptureActivityHandler(this, cameraManager);
            }
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "相机打开失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null) {
            String path = ImageUtil.getImagePath(this, data.getData());
            new DecodeImageTask(path, new DecodeCallback() {
                @Override
                public void onSuccess(Result result) {
                    handleDecode(result);
                }

                @Override
                public void onFailed() {
                    Toast.makeText(CaptureActivity.this, "未识别到二维码或条形码", Toast.LENGTH_SHORT).show();
                }
            }).run();
        }
    }

    @Override
    public void handleDecode(Result result) {
        inactivityTimer.onActivity();
        beepManager.playBeepAndVibrate();
        Intent intent = getIntent();
        intent.putExtra("codedContent", result.getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void switchFlashImg(int flashState) {
        flashButton.setText(flashState == CaptureActivityHandler.FLASH_OPEN ? "关闭手电筒" : "打开手电筒");
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
