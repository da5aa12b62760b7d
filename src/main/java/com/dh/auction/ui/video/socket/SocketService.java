/*
 * Runs the socket link between a shooting device and a controlling device inside an Android
 * service. It relays commands from bound screens down to the socket layer and socket events back
 * up to them. A screen binds through onBind, registers a SocketListener on the returned binder,
 * and sends typed commands with sendFromActivity. The binder either starts the server, checks the
 * account in the scanned text before connecting as a client, or writes a message. onCreate
 * installs two callbacks that translate server and client states into TypeMsgToActivity values,
 * which sendFromService fans out to the shared listener list that onDestroy empties.
 */
package com.dh.auction.ui.video.socket;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.dh.auction.base.BaseApplication;
import com.dh.auction.bean.UserInfo;
import com.dh.auction.ui.video.socket.BaseSocketClientActivity.Companion.TypeMsgToService;
import com.dh.auction.ui.video.socket.SocketService.Companion.TypeMsgToActivity;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

import app.util2.DeviceConfigurationUtil;
import app.util2.LogUtil;
import app.util2.TextUtil;
import app.util2.ToastUtils;

/**
 * socket服务
 * 分为服务端 和 客户端
 */
public final class SocketService extends ClientSocketService {

    private static final String TAG = "SocketService";

    /**
     * Single shared instance of the holder below; its constructor is private, so this is the only
     * one.
     */
    public static final Companion Companion = new Companion();

    // Service 与 Activity 之间的通信
    public static final class Companion {

        private Companion() {
        }

        /**
         * Status codes sent to listeners: the STATES_SERVER_ values come from the server callback
         * on the shooting side and the STATES_CLIENT_ values from the client callback on the
         * controlling side, each mapped one to one in socketListener.
         */
        public enum TypeMsgToActivity {
            /**
             * SocketServer 返回的状态，客户端发送数据过来
             */
            STATES_SERVER_SEND_FROM_CLIENT,
            /**
             * socket server 开启成功
             */
            STATES_SERVER_STARTED,
            /**
             * socket server开启失败
             */
            STATES_SERVER_START_FAILED,

            /**
             * socket client与server连接
             */
            STATES_SERVER_CONNECTED,

            /**
             * socket server连接失败
             */
            STATES_SERVER_CONNECT_FAILED,

            /**
             * socket server断开连接
             */
            STATES_SERVER_DIS_CONNECTED,

            /**
             * socket server 返回的状态，服务端发送数据过来
             */
            STATES_CLIENT_SEND_FROM_SERVER,

            /**
             * socket client与server连接成功
             */
            STATES_CLIENT_CONNECTED,

            /**
             * socket client与server连接失败
             */
            STATES_CLIENT_CONNECT_FAILED,

            /**
             * socket client与server断开连接
             */
            STATES_CLIENT_DIS_CONNECT
        }
    }

    /**
     * Contract handed to bound screens; onBind returns the same anonymous implementation every
     * time, so all bound screens share one listener list and one socket state.
     */
    public abstract static class SocketBinder extends Binder {

        /**
         * 开启后台socket
         * 控制端，连接到拍摄端
         */
        public abstract void sendFromActivity(TypeMsgToService type, String params);

        /**
         * 注册监听
         * 接收消息的回调
         */
        public abstract void registerListener(SocketListener listener);

        /**
         * 解注册监听
         */
        public abstract void unRegisterListener(SocketListener listener);

        /**
         * 获取 ip和host
         */
        public abstract String getIpWithHost();

        /**
         * 是否到拍摄结束的界面
         */
        public abstract boolean isCameraEnd();

        public abstract boolean isConnected();
    }

    private final SocketBinder binder = new SocketBinder() {
        @Override
        public void registerListener(SocketListener listener) {
            if (listener != null) {
                // The contains check keeps a listener that registers twice from receiving each
                // status twice.
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        }

        @Override
        public void unRegisterListener(SocketListener listener) {
            if (listener != null) {
                try {
                    // Removing a listener that was never added leaves the list unchanged.
                    listeners.remove(listener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 信号传递回调
        @Override
        public void sendFromActivity(TypeMsgToService type, String params) {
            LogUtil.debug(TAG, "sendFromClient type = " + type + " params = " + params);
            // Each command maps to one socket action; any other type reaches default and does
            // nothing.
            switch (type) {
                // 开启后台sokcet服务
                case TYPE_START_SERVER_SOCKET:
                    startSocketService();
                    break;
                // 控制端 连接到 拍摄端
                case TYPE_CONNECT_TO_SERVER:
                    // 先判断账号是否一致
                    if (!isPhoneNumMatch(params)) {
                        // Listeners receive the same client-connect failure status that a real
                        // socket failure produces, and the early return skips connectService
                        // entirely.
                        sendFromService(TypeMsgToActivity.STATES_CLIENT_CONNECT_FAILED, "控制端与拍摄端账号不一致");
                        ToastUtils.showCenterToast("连接失败，请确保登录同一个账号");
                        return;
                    }

                    connectService(getIpFromQrCode(params), getHostFromQrCode(params));
                    break;
                // 控制端 发送数据到 拍摄端
                case TYPE_SEND_MSG_TO_SERVER:
                    writeToService(params);
                    break;
                // 拍摄端 发送数据到 控制端
                case TYPE_SEND_MSG_TO_CLIENT:
                    writeToSocketClient(params);
                    break;
                default:
                    break;
            }
        }

        // 获取服务端 ip + host，用于生成二维码--拍摄端
        @Override
        public String getIpWithHost() {
            // Builds the QR text as ip, host and phone joined by dashes; the controlling side
            // reads them back as split fields 0, 1 and 2, so a dash inside any part would shift
            // the fields.
            return DeviceConfigurationUtil.getLocalIpAddress() + "-" + getHost() + "-" + getCurrentPhoneNum();
        }

        @Override
        public boolean isCameraEnd() {
            return SocketService.this.isCameraEnd();
        }

        @Override
        public boolean isConnected() {
            return SocketService.this.isConnected();
        }

        private String getIpFromQrCode(String text) {
            try {
                // The -1 limit keeps trailing empty fields, so "a--" still splits into three
                // parts; a null text throws inside the try and yields an empty ip.
                String[] split = text.split("-", -1);
                String ip = split[0];
                LogUtil.debug(TAG, "getIpFromQrCode = " + ip);
                return ip;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        private int getHostFromQrCode(String text) {
            try {
                // A missing second field, or a non-numeric one such as "abc", throws here and the
                // method returns 0.
                String hostStr = text.split("-", -1)[1];
                int host = Integer.parseInt(hostStr);
                LogUtil.debug(TAG, "hostStr = " + hostStr + " host = " + host);
                return host;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        // 扫码后 校验手机号码是否一致
        private boolean isPhoneNumMatch(String text) {
            String phoneFromService = getPhoneFromService(text);
            String currentPhoneNum = getCurrentPhoneNum();
            // A blank phone on either side counts as a mismatch, so two devices with empty numbers
            // can never pair.
            if (!TextUtil.isBlankOrNullString(phoneFromService)
                    && !TextUtil.isBlankOrNullString(currentPhoneNum)) {
                return phoneFromService.equals(currentPhoneNum);
            } else {
                return false;
            }
        }

        /**
         * 拍摄端手机号码
         */
        private String getPhoneFromService(String text) {
            try {
                // Text with fewer than three fields throws here, and the empty string returned
                // makes isPhoneNumMatch report no match.
                String phone = text.split("-", -1)[2];
                LogUtil.debug(TAG, "phoneStr = " + phone + " currentHost = " + getHost());
                return phone;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * 控制端手机号码
         */
        private String getCurrentPhoneNum() {
            UserInfo currentUser = BaseApplication.getCurrentUser();
            // A missing user or phone gives an empty string, which both the QR text and the match
            // check then carry.
            if (currentUser != null && currentUser.phone != null) {
                return currentUser.phone;
            }
            return "";
        }
    };

    /**
     * Wires the socket layer's server and client callbacks to listener notifications; each lambda
     * returns Unit.INSTANCE because the callbacks are Kotlin functions returning Unit.
     */
    private void socketListener() {
        setServerMsgCallback((states, msg) -> {
            LogUtil.debug(TAG, "serverMsgCallback = " + states + " \n" + msg);
            switch (states) {
                case SEND_FROM_CLIENT:
                    // 控制端发送数据会回调
                    sendFromService(TypeMsgToActivity.STATES_SERVER_SEND_FROM_CLIENT, msg);
                    break;
                case STARTED:
                    sendFromService(TypeMsgToActivity.STATES_SERVER_STARTED, msg);
                    break;
                case START_FAILED:
                    sendFromService(TypeMsgToActivity.STATES_SERVER_START_FAILED, msg);
                    break;
                case CONNECTED:
                    sendFromService(TypeMsgToActivity.STATES_SERVER_CONNECTED, msg);
                    break;
                case CONNECT_FAILED:
                    sendFromService(TypeMsgToActivity.STATES_SERVER_CONNECT_FAILED, msg);
                    break;
                case DIS_CONNECTED:
                    sendFromService(TypeMsgToActivity.STATES_SERVER_DIS_CONNECTED, msg);
                    break;
                default:
                    break;
            }
            return Unit.INSTANCE;
        });

        setClientMsgCallback((states, msg) -> {
            LogUtil.debug(TAG, "clientMsgCallback = " + states + " \n" + msg);
            switch (states) {
                case SEND_FROM_SERVER:
                    // 服务端发送数据会回调
                    sendFromService(TypeMsgToActivity.STATES_CLIENT_SEND_FROM_SERVER, msg);
                    break;
                case CONNECTED:
                    sendFromService(TypeMsgToActivity.STATES_CLIENT_CONNECTED, msg);
                    break;
                case CONNECT_FAILED:
                    sendFromService(TypeMsgToActivity.STATES_CLIENT_CONNECT_FAILED, msg);
                    break;
                case DIS_CONNECT:
                    sendFromService(TypeMsgToActivity.STATES_CLIENT_DIS_CONNECT, msg);
                    break;
                default:
                    break;
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * CopyOnWriteArrayList lets sendFromService iterate while a listener registers or unregisters
     * from inside its own callback or another thread, without ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<SocketListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Delivers in registration order; with no listeners registered the status is only logged and
     * dropped.
     */
    private void sendFromService(TypeMsgToActivity type, String params) {
        LogUtil.debug(TAG, "sendFromService = " + type + " params = " + params);
        // The loop walks a snapshot, so a listener added during delivery misses the current
        // message.
        for (SocketListener listener : listeners) {
            listener.sendFromService(type, params);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.debug(TAG, "onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Callbacks are installed once at creation, after super.onCreate, so socket events raised
        // later reach listeners.
        socketListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Emptying the list after teardown stops the service from calling, or holding on to,
        // screens that registered earlier.
        listeners.clear();
    }
}
