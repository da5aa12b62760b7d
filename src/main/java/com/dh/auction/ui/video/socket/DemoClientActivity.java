/*
 * Shows both ends of the socket link on one test screen. onCreate inflates the layout, wires the
 * buttons, sets the message callback and only then binds the service, so the callback is in place
 * before the first message can arrive. One button shows a QR code of the address reported by the
 * service; another opens a scanner, and onActivityResult passes the scanned text to
 * connectToServerSocket. Connection events display the peer message and close the QR popup, while
 * incoming messages are appended to the matching text view.
 */
package com.dh.auction.ui.video.socket;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.dh.auction.R;
import com.dh.auction.ui.activity.scan.CaptureNewScanActivity;

import kotlin.Unit;

import app.util2.LogUtil;
import app.util2.TextUtil;

import com.yzq.zxinglibrary.bean.ZxingConfig;

import app.binding.ActivityTestBinding;

public final class DemoClientActivity extends BaseSocketClientActivity {

    private static final String TAG = "ClientActivity";

    private ActivityTestBinding binding;

    private void setCallBackListener() {
        // Returns Unit.INSTANCE because the callback is a Kotlin Function2 invoked by
        // socketListener.
        setOnServiceMsgCallback((type, msg) -> {

            Log.d(TAG, "onServiceMsgCallback = " + type + " " + msg);

            switch (type) {
                // SERVER events write to clientShow under the 控制端 label and CLIENT events to
                // serverShow under the 拍摄端 label; both connection cases close the QR popup, and
                // qrCodePopDismiss does nothing if the popup was never created.
                case STATES_SERVER_CONNECTED: {
                    TextView clientShow = binding != null ? binding.clientShow : null;
                    if (clientShow != null) {
                        clientShow.setText("控制端 : " + msg);
                    }
                    qrCodePopDismiss();
                    break;
                }

                case STATES_CLIENT_CONNECTED: {
                    TextView serverShow = binding != null ? binding.serverShow : null;
                    if (serverShow != null) {
                        serverShow.setText("拍摄端 : " + msg);
                    }
                    qrCodePopDismiss();
                    break;
                }

                case STATES_SERVER_SEND_FROM_CLIENT: {
                    // Blank or null messages are skipped; others are appended to the existing text
                    // on a new line, so the view keeps a running log.
                    if (!TextUtil.isBlankOrNullString(msg)) {
                        TextView clientShow = binding != null ? binding.clientShow : null;
                        if (clientShow != null) {
                            clientShow.setText(clientShow.getText() + " \n 控制端 : " + msg);
                        }
                    }
                    break;
                }

                case STATES_CLIENT_SEND_FROM_SERVER: {
                    if (!TextUtil.isBlankOrNullString(msg)) {
                        TextView serverShow = binding != null ? binding.serverShow : null;
                        if (serverShow != null) {
                            serverShow.setText(serverShow.getText() + " \n 拍摄端 : " + msg);
                        }
                    }
                    break;
                }

                default:
                    break;
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onSocketServiceConnected() {
    }

    @Override
    public void onSocketServiceDisconnected() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTestBinding.inflate(getLayoutInflater());
        if (binding != null) {
            setContentView(binding.getRoot());
        }

        initView();

        // Set before bindSocketService so that no message delivered after the connection is
        // dropped for lack of a callback.
        setCallBackListener();

        bindSocketService();
    }

    private void initView() {

        ActivityTestBinding binding = this.binding;
        if (binding != null) {

            // The listeners capture the local copy of binding, which was already checked for null.
            binding.startServer.setOnClickListener(view -> showQrCodePop(binding.container));

            binding.bindServer.setOnClickListener(view -> startCaptureScan());

            binding.sendServiceButton.setOnClickListener(view -> {
                // The field text is sent unchanged, empty text included; with no binder yet the
                // send is discarded.
                writeToServerSocket(binding.sendToServer.getText().toString());
            });

            binding.sendClientButton.setOnClickListener(view -> {
                writeToClientSocket(binding.sendToClient.getText().toString());
            });
        }
    }

    private void startCaptureScan() {

        Intent intent = new Intent(this, CaptureNewScanActivity.class);

        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true); //扫描成功后是否播放提示音
        config.setShake(true); //扫描成功后是否震动
        config.setDecodeBarCode(true); //识别条形码
        config.setReactColor(R.color.white);
        config.setFrameLineColor(R.color.transparent);
        config.setScanLineColor(R.color.orange_FF4C00); //扫描线颜色
        config.setFullScreenScan(false); //全屏扫码
        intent.putExtra("zxingConfig", config);

        intent.putExtra(
            "key_for_scan_title",
            "请将二维码放入框内"
        );
        // The result comes back to onActivityResult, which does not check this request code or the
        // result code.
        startActivityForResult(intent, 8866);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.debug(
            TAG,
            "requestCode = " + requestCode + " resultCode = " + resultCode + " - " + (data == null)
        );

        // Any result that carries data with a non-blank codedContent extra triggers a connection
        // attempt.
        if (data != null) {
            String code = data.getStringExtra("codedContent");
            LogUtil.debug(TAG, "code = " + code);

            if (TextUtil.isBlankOrNullString(code)) {
                return;
            }

            // The scanned text is passed unchanged as the ip argument.
            connectToServerSocket(code);

        }
    }

}
