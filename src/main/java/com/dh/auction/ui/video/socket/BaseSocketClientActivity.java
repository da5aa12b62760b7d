/*
 * Binds an activity to SocketService and relays messages in both directions. bindSocketService
 * starts the bind; the ServiceConnection then stores the binder, registers socketListener, asks
 * the service to start a server socket and only then calls the subclass hook. Messages from the
 * service pass through socketListener to the callback set with setOnServiceMsgCallback. Outgoing
 * commands go through setMsgToService, which discards them while no binder is held, so commands
 * sent before the connection callback are lost. onDestroy unregisters the listener and unbinds,
 * and the binder also supplies the QR code address and the device type.
 */
package com.dh.auction.ui.video.socket;

import com.dh.auction.ui.video.socket.BaseSocketClientActivity.Companion.TypeMsgToService;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.IBinder;
import android.view.View;

import com.dh.auction.base.BaseStatusActivity;
import com.dh.auction.bean.video.VideoEvent;
import com.google.gson.Gson;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.util2.LogUtil;

import app.popup.BaseFullScreenPopWindow;
import app.popup.QrCodePopWindow;

public abstract class BaseSocketClientActivity extends BaseStatusActivity {
    private static final String TAG = "BaseSocketClientActivity";
    private SocketService.SocketBinder binder;
    /**
     * Receives every message the service pushes through socketListener; while it is null, messages
     * are only logged and then dropped.
     */
    private Function2<? super SocketService.Companion.TypeMsgToActivity, ? super String, Unit> onServiceMsgCallback;

    /**
     * Created lazily on the first showQrCodePop and reused afterwards, so qrCodePopDismiss closes
     * the same window that was shown.
     */
    private QrCodePopWindow qrPop;

    /**
     * 监听类 主要给service 用来监听到服务端信息回调到activity
     */
    private final SocketListener socketListener = new SocketListener() {
        @Override
        public void sendFromService(SocketService.Companion.TypeMsgToActivity type, String params) {
            // Once the activity is finishing, incoming messages return here before logging, so the
            // callback is not invoked for a closing activity.
            if (isFinishing()) {
                return;
            }

            LogUtil.debug(TAG, "onMsgFromService type = " + type + " p = " + params);

            // Read through the getter on each message, so a callback replaced after the listener
            // was registered is used for the next message.
            Function2<? super SocketService.Companion.TypeMsgToActivity, ? super String, Unit> callback = BaseSocketClientActivity.this.getOnServiceMsgCallback();
            if (callback != null) {
                callback.invoke(type, params);
            }
        }
    };

    /**
     * 服务连接，连接回调 ，当底层socket服务可用后
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // The cast expects the binder of the in-process SocketService; any exception in
                // this block, including a failed cast, is only printed, and the start request and
                // subclass hook are then skipped.
                BaseSocketClientActivity.this.setBinder((SocketService.SocketBinder) service);
                SocketService.SocketBinder binder = BaseSocketClientActivity.this.getBinder();
                if (binder != null) {
                    binder.registerListener(BaseSocketClientActivity.this.socketListener);
                }
                LogUtil.debug(TAG, "onServiceConnected");

                // Must come after setBinder, because setMsgToService ignores commands while the
                // binder is null; an empty message is passed, and the subclass hook runs after
                // this request.
                BaseSocketClientActivity.this.startServerSocket("");
                BaseSocketClientActivity.this.onSocketServiceConnected();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            try {
                // Only the listener is removed here; the stored binder field is left as it is
                // before the subclass hook runs.
                SocketService.SocketBinder binder = BaseSocketClientActivity.this.getBinder();
                if (binder != null) {
                    binder.unRegisterListener(BaseSocketClientActivity.this.socketListener);
                }
                LogUtil.debug(TAG, "onServiceDisconnected");
                BaseSocketClientActivity.this.onSocketServiceDisconnected();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    private final Gson gson = new Gson();


    @Override
    public void onDestroy() {
        // The try block absorbs the exception unbindService throws when this activity never bound
        // the service, for example if bindSocketService was not called.
        super.onDestroy();
        try {
            LogUtil.debug(TAG, "unbindService");
            if (binder != null) {
                binder.unRegisterListener(socketListener);
            }
            unbindService(connection);
            // Cleared after unbinding so later calls to setMsgToService, getDeviceType or
            // showQrCodePop see no binder.
            binder = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onSocketServiceConnected();

    public abstract void onSocketServiceDisconnected();


    /**
     * Returns null instead of throwing when Gson fails on the input, so callers must check the
     * result for null.
     */
    public final VideoEvent parseEventData(String event) {
        VideoEvent videoEvent = null;
        try {
            videoEvent = gson.fromJson(event, VideoEvent.class);
        } catch (Exception e) {
            LogUtil.debug(TAG, "parse event error: " + event);
        }
        return videoEvent;
    }

    /**
     * 显示二维码
     */
    public final void showQrCodePop(View parent) {

        // With no binder yet, the QR code is requested with a null address.
        String ipWithHost = binder != null ? binder.getIpWithHost() : null;

        if (qrPop == null) {
            qrPop = QrCodePopWindow.factory.create(this);
        }
        if (qrPop != null) {
            Resources resources = getResources();
            QrCodePopWindow qrCodePopWindow = qrPop.loadQrCode(resources, ipWithHost);
            if (qrCodePopWindow != null) {
                // The popup is shown only when loadQrCode returns a window.
                qrCodePopWindow.shouPop(parent);
            }
        }

    }

    /**
     * 需要关闭二维码弹窗的时机可以调用此方法
     */
    public final void qrCodePopDismiss() {
        if (qrPop != null) {
            qrPop.popDismiss();
        }
    }

    /**
     * 绑定 socket 服务
     */
    public final void bindSocketService() {
        // BIND_AUTO_CREATE creates the service if needed; the binder arrives later in
        // onServiceConnected, not on return from this call.
        this.bindService(new Intent(BaseSocketClientActivity.this, SocketService.class), connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 启动 server socket 服务
     */
    public final void startServerSocket(String msg) {
        setMsgToService(TypeMsgToService.TYPE_START_SERVER_SOCKET, msg);
    }

    /**
     * 连接服务器
     */
    public final void connectToServerSocket(String ip) {
        setMsgToService(TypeMsgToService.TYPE_CONNECT_TO_SERVER, ip);
    }

    /**
     * 写入到服务 socket 服务器
     */
    public final void writeToServerSocket(String msg) {
        setMsgToService(TypeMsgToService.TYPE_SEND_MSG_TO_SERVER, msg);
    }


    /**
     * 写到 客户端
     */
    public final void writeToClientSocket(String msg) {
        setMsgToService(TypeMsgToService.TYPE_SEND_MSG_TO_CLIENT, msg);
    }

    /**
     * 服务设置状态或发送内容
     */
    public final void setMsgToService(TypeMsgToService type, String msg) {
        // Copied into a local so the null check and the call use the same reference; with no
        // binder the command is discarded.
        SocketService.SocketBinder binder = this.binder;
        if (binder != null) {
            binder.sendFromActivity(type, msg);
        }
    }

    public final SocketService.SocketBinder getBinder() {
        return binder;
    }

    public final void setBinder(SocketService.SocketBinder binder) {
        this.binder = binder;
    }

    public final Function2<SocketService.Companion.TypeMsgToActivity, String, Unit> getOnServiceMsgCallback() {
        return (Function2<SocketService.Companion.TypeMsgToActivity, String, Unit>) onServiceMsgCallback;
    }

    public final void setOnServiceMsgCallback(Function2<? super SocketService.Companion.TypeMsgToActivity, ? super String, Unit> callback) {
        onServiceMsgCallback = callback;
    }

    public final int getDeviceType() {
        // Returns 0 when the bound service reports isCameraEnd, and 1 otherwise, including when no
        // binder is held.
        return (binder != null && binder.isCameraEnd()) ? 0 : 1;
    }

    public final Gson getGson() {
        return gson;
    }

    public static final class Companion {
        /**
         * Commands an activity can send through setMsgToService; each public send method above
         * passes one of these constants.
         */
        public enum TypeMsgToService {
            TYPE_START_SERVER_SOCKET,
            TYPE_CONNECT_TO_SERVER,
            TYPE_SEND_MSG_TO_SERVER,
            TYPE_SEND_MSG_TO_CLIENT,
        }

    }
}
