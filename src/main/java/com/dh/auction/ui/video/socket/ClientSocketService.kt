/*
 * Runs the client side of a line-based TCP link on top of the inherited server socket logic.
 * connectService opens a socket on an IO coroutine, sends CODE_CONNECT_SUCCESS, starts a heartbeat
 * thread and then blocks reading lines until the stream ends or fails. Every line read and every
 * connection change goes through setMsg, which posts clientMsgCallback on the main dispatcher.
 * clientSocket is the shared state, cleared by closeSocket on disconnect, write failure or
 * onDestroy.
 */
package com.dh.auction.ui.video.socket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util2.LogUtil
import app.util2.TextUtil
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.PrintStream
import java.net.Socket

import app.util2.ToastUtils
abstract class ClientSocketService : ServerSocketService() {
    var clientMsgCallback: ((state: ClientStates, msg: String) -> Unit)? = null
    private var clientSocket: Socket? = null


    /**
     * Shuts down output, then input, then closes, each in its own try so one failure does not skip
     * the rest; clientSocket is nulled only if close() does not throw.
     */
    private fun closeSocket() {
        try {
            clientSocket?.shutdownOutput()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            clientSocket?.shutdownInput()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            clientSocket?.close()
            clientSocket = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * host is passed to Socket as the port; a blank or null ip reports CONNECT_FAILED at once
     * without starting a coroutine.
     */
    fun connectService(ip: String?, host: Int) {
        LogUtil.debug(TAG, "connectService ip = $ip host = $host")
        if (TextUtil.isBlankOrNullString(ip)) {
            setMsg(ClientStates.CONNECT_FAILED, "连接失败，ip地址错误")
            LogUtil.debug(TAG, "connect dis")
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            var heartbeatThread: Thread? = null
            var socket: Socket? = null
            try {
                // Any earlier socket is closed before the new one is stored, so clientSocket holds
                // one connection at a time.
                closeSocket()
                socket = Socket(ip, host)
                clientSocket = socket
                // clientSocket must already be set here, because writeToService reports
                // DIS_CONNECT when it is null.
                writeToService(CODE_CONNECT_SUCCESS)       //已连接端
                // Sends a heartbeat every second until interrupted
                heartbeatThread = object : Thread() {
                    override fun run() {
                        super.run()
                        // Each writeToService call starts its own thread, so this loop spawns
                        // about one writer thread per second until interrupt() stops it.
                        while (!isInterrupted) {
                            try {
                                writeToService("heartbeat")
                                sleep(1000)
                            } catch (e: InterruptedException) {
                                break
                            }
                        }
                    }
                }
                heartbeatThread.start()
                // readLine returns null once the peer closes the stream, which ends the loop; a
                // CODE_CONNECT_SUCCESS line maps to CONNECTED, any other line to SEND_FROM_SERVER.
                clientSocket?.run {
                    val bufferedReader = BufferedReader(InputStreamReader(getInputStream()))
                    var line: String?
                    while (bufferedReader.readLine().also { line = it } != null) {
                        LogUtil.debug(TAG, "connect msgFromService = $line")
                        if (CODE_CONNECT_SUCCESS == line) {
                            setMsg(ClientStates.CONNECTED, "已连上拍摄端")
                        } else {
                            setMsg(ClientStates.SEND_FROM_SERVER, line!!)
                        }
                    }
                } ?: setMsg(ClientStates.CONNECT_FAILED, "连接失败")
                setMsg(ClientStates.DIS_CONNECT, "已断开连接")
                // The identity check stops this coroutine from closing a newer socket already
                // installed by a later connectService call.
                if (clientSocket === socket) closeSocket()
                CoroutineScope(Dispatchers.Main).launch {
                    ToastUtils.showCenterToast("连接已断开")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (clientSocket === socket) closeSocket()
                setMsg(ClientStates.CONNECT_FAILED, "连接失败-${e.message}")
                LogUtil.debug(TAG, "connect = ${e.message}")
            }
            // Reached after both the normal end and the catch path, so the heartbeat stops
            // whenever reading ends.
            heartbeatThread?.interrupt()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        closeSocket()
    }

    /**
     * A null message is dropped silently; with no socket, DIS_CONNECT is reported instead of
     * writing.
     */
    fun writeToService(msgToService: String?) {
        msgToService ?: return
        clientSocket?.run {
            // Each write runs on a fresh thread; a failed write closes the socket and reports
            // DIS_CONNECT.
            Thread {
                try {
                    LogUtil.debug(TAG, "writeToService $msgToService")
                    PrintStream(getOutputStream()).println(msgToService)
                } catch (e: Exception) {
                    e.printStackTrace()
                    closeSocket()
                    setMsg(ClientStates.DIS_CONNECT, "已断开连接")
                    LogUtil.debug(TAG, "writeToService ${e.message}")
                }
            }.start()
        } ?: setMsg(ClientStates.DIS_CONNECT, "已断开连接")
    }

    /**
     * The callback runs on the main dispatcher; if clientMsgCallback is null the message is lost.
     */
    private fun setMsg(states: ClientStates, params: String) {
        CoroutineScope(Dispatchers.Main).launch {
            clientMsgCallback?.invoke(states, params)
        }
    }

    fun isCameraEnd(): Boolean {
        return super.isConnected()
    }

    /**
     * True when either the inherited check passes or a client socket is held.
     */
    override fun isConnected(): Boolean {
        return super.isConnected() || clientSocket != null
    }

    fun isConnectedToServer(): Boolean {
        return clientSocket != null
    }

    companion object {
        private const val TAG = "ClientSocketService"

        enum class ClientStates {
            CONNECTED,      //已连接
            CONNECT_FAILED,     // 连接失败
            DIS_CONNECT,        //断开连接
            SEND_FROM_SERVER      //接收到服务端数据
        }
    }
}
