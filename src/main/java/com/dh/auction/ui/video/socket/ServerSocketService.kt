/*
 * Runs a single-client TCP server on port 8866 inside an Android service and relays each line the
 * client sends to a callback on the main thread. startSocketService binds the ServerSocket on the
 * IO dispatcher. listenClientSocket then starts a thread that blocks in accept, sends the new
 * client "1" and reads its lines until the stream ends. The accept, read and write threads share
 * mClientSocket, and every event reaches serverMsgCallback through setMsg. onDestroy clears
 * acceptClient before closing the sockets so that the accept loop can exit.
 */
package com.dh.auction.ui.video.socket

import android.app.Service
import com.dh.auction.ui.video.socket.ServerSocketService.Companion.ServerStates.*
import app.util2.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.PrintStream
import java.net.ServerSocket
import java.net.Socket

import app.util2.ToastUtils
abstract class ServerSocketService : Service() {
    /**
     * Invoked on the main thread with a state and a text; while it is null, events are dropped.
     */
    var serverMsgCallback: ((ServerStates, String) -> Unit)? = null
    private var mServerSocket: ServerSocket? = null
    private var mClientSocket: Socket? = null
    /**
     * Keeps the accept loop running; only onDestroy sets it to false.
     */
    var acceptClient = true
    /**
     * Port the ServerSocket binds to.
     */
    val host: Int = 8866

    companion object {
        /**
         * Sent to each newly accepted client; a line from the client equal to it is reported as
         * CONNECTED.
         */
        const val CODE_CONNECT_SUCCESS = "1"
        enum class ServerStates {
            STARTED,//已启动
            START_FAILED,//启动失败
            CONNECTED,//已连接到控制端
            CONNECT_FAILED,//连接失败
            DIS_CONNECTED,// 连接断开，被动断开
            SEND_FROM_CLIENT,//收到客户端发送过来的信息，即接收成功
        }

        private const val TAG = "ServerSocketService"
    }

    private fun listenClientSocket() {
        // A client that is still set means an accept thread already exists, so no second one is
        // started.
        if (mClientSocket != null) {
            return
        }
        Thread {
            //一直保持对客户端的监听状态
            mServerSocket?.run {
                while (acceptClient) {
                    try {
                        val client = accept()//阻塞线程
                        // Closes any earlier client before the new one is adopted.
                        closeClient()
                        // onDestroy may clear the flag while accept is blocked; the loop then
                        // stops without adopting the client.
                        if (!acceptClient) {
                            break
                        }
                        mClientSocket = client
                        writeToSocketClient(CODE_CONNECT_SUCCESS)
                        // Blocks this thread until the client's stream ends, so the next accept
                        // waits for that disconnect.
                        readFromClient()
                        LogUtil.debug(TAG,"readFromClient")
                    } catch (e: Exception) {
                        // Closing the server socket in onDestroy makes accept throw and land here,
                        // after which the loop checks acceptClient again.
                        setMsg(CONNECT_FAILED, "连接失败-${e.message}")
                        e.printStackTrace()
                        LogUtil.debug(TAG,"listenClickSocket = ${e.message}")
                    }
                }
            }
        }.start()
    }

    /**
     * 获取客户端发来的消息
     */
    private fun readFromClient() {
        mClientSocket?.run {
            try {
                val reader = BufferedReader(InputStreamReader(inputStream))
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    LogUtil.debug(TAG,"readFromClient content = $line")
                    if ("heartbeat" == line) {
                        // 心跳消息，忽略
                    } else if (CODE_CONNECT_SUCCESS == line) {
                        setMsg(CONNECTED, "已连上控制端")
                    } else {
                        setMsg(SEND_FROM_CLIENT,(line?:""))
                    }
                }
                //连接断开操作
                closeClient()
                setMsg(DIS_CONNECTED, "已断开连接")
                CoroutineScope(Main).launch {
                    ToastUtils.showCenterToast("连接已断开")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A read error closes the client and reports CONNECT_FAILED instead of
                // DIS_CONNECTED.
                returnConnectFailed(e.message)
                LogUtil.debug(TAG,"readFromClient = ${e.message}")
            }
        }
    }

    private fun returnConnectFailed(msg: String?) {
        closeClient()
        setMsg(CONNECT_FAILED, "连接失败-${msg}")
    }

    //写信息给控制端
    fun writeToSocketClient(strMsg: String?) {
        LogUtil.debug(TAG,"writeToClient = $strMsg")
        // Socket I/O runs off the main thread. A null message sends nothing, and a missing client
        // reports CONNECT_FAILED with an empty detail.
        Thread {
            if (strMsg != null) {
                mClientSocket?.run {
                    try {
                        // println ends the message with a line separator, so a line reader on the
                        // client sees one message per line.
                        val writer = PrintStream(outputStream)
                        writer.println(strMsg)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtil.debug(TAG,"writeToClient = ${e.message}")
                        returnConnectFailed(e.message)
                    }
                } ?: returnConnectFailed("")
            }
        }.start()
    }


    private fun closeClient() {
        // Each step has its own try, so a failing shutdown still lets close and the null reset
        // run.
        try {
            mClientSocket?.shutdownInput()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            mClientSocket?.shutdownOutput()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            mClientSocket?.close()
            mClientSocket = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun closeServerSocket() {
        try {
            mServerSocket?.close()
            mServerSocket = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //所有socket链接断开
        acceptClient = false//通知服务端停止， listenClientSocket() 执行最后一次，立即停止
        closeClient()
        closeServerSocket()

        LogUtil.debug(TAG,"onDestroy")
    }

    private fun setMsg(states: ServerStates, msg: String) {
        // Posts to the main thread so that the read, write and accept threads can report states.
        CoroutineScope(Main).launch {
            serverMsgCallback?.invoke(states, msg)
        }
    }

    /**
     * Returns true when the socket is already open; false only when the ServerSocket constructor
     * throws, for example because the port is taken.
     */
    private suspend fun startServiceS(): Boolean = withContext(IO){
        var started = true
        if (mServerSocket == null) {
            try {
                mServerSocket = ServerSocket(host)
            } catch (ex: Exception) {
                ex.printStackTrace()
                LogUtil.debug(TAG,"startServiceS = ${ex.message}")
                started = false
            }
        }
        return@withContext started
    }

    /**
     * Open so subclasses can change it; by default it is the same check as isConnectedToClient.
     */
    open fun isConnected(): Boolean {
        return mClientSocket != null
    }

    fun isServerStarted(): Boolean {
        return mServerSocket != null
    }

    fun isConnectedToClient():Boolean{
        return mClientSocket != null
    }

    /**
     * Launched on Main; the bind runs on IO, and the accept thread starts only if the bind
     * succeeds.
     */
    fun startSocketService() {//用户拍摄端
        CoroutineScope(Main).launch {
            val startFlag = startServiceS()
            LogUtil.debug(TAG,"startService = $startFlag")
            if (startFlag) {
                setMsg(STARTED, "拍摄端服务已启动")
                listenClientSocket()
            } else {
                setMsg(START_FAILED, "拍摄端服务启动失败")
            }

        }
    }
}
