/*
 * Provides static HTTP helpers for an Android app, built on HttpURLConnection. It builds URLs,
 * sends GET and POST requests that return the body as a string, uploads form fields and files as
 * multipart/form-data, and downloads to a file or a byte array. It also watches connectivity
 * changes. All requests share the timeout and charset fields. GET and POST configure their
 * connection through setConnectionProperty, while the upload and download methods set up their
 * own. Most failures are logged and turned into a null result or a listener onError call rather
 * than thrown. Connectivity watching keeps one context and one listener in static fields:
 * registNetworkChangedListener fills them and adds the receiver, and
 * unregistNetworkChangedListener clears the listener and removes the receiver.
 */
package com.dh.auction.retrofit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Every member is static, so the listener, context and timeouts are shared by every caller in the
 * process.
 */
public class NetUtil {

    /**
     * MIME type strings offered to callers; the request methods below write their own Content-Type
     * values instead.
     */
    public static final String MIMETYPE_TEXT = "text/plain";
    public static final String MIMETYPE_IMAGE = "image/*";
    public static final String MIMETYPE_JSON = "application/json";
    public static final String MIMETYPE_STREAM = "application/octet-stream";

    private static final String TAG = "NetUtil";
    /**
     * Gates the verbose logs: URLs, headers, response codes, the dump of broadcast extras, and the
     * upload stack traces.
     */
    private static final boolean DEBUG = true;
    /**
     * Timeouts are in milliseconds: 20000 gives 20 s to connect and 120000 gives 2 min between
     * reads. They are protected and non-final, so a subclass can change them, and each connection
     * opened afterwards picks up the new values.
     */
    protected static int DEFAULT_CONNECT_TIMEOUT = 20000;
    protected static int DEFAULT_READ_TIMEOUT = 120000;
    /**
     * Used to encode POST bodies, to decode response bodies, as the Accept-Charset header, and as
     * the fallback charset for uploads.
     */
    protected static String DEFAULT_CHARSET = "utf-8";
    /**
     * Written by registNetworkChangedListener and unregistNetworkChangedListener. The receiver
     * passes it to isNetAvailable, so it must be set before the receiver can fire.
     */
    protected static Context mContext;

    /**
     * onDownload receives a percentage from 0 to 100, computed from the Content-Length header.
     */
    public interface OnDownloadStateListener {
        void onStart();

        void onFinish();

        void onDownload(int process);

        void onError(String msg);
    }

    /**
     * Only uploadSingleFile calls onUpload, because it streams the file. The multi-file upload
     * reports only onStart, onFinish and onError.
     */
    public interface OnUploadStateListener {
        void onStart();

        void onFinish();

        void onUpload(int process);

        void onError(String msg);
    }

    public interface OnNetworkChangedListener {
        void onNetworkAvailable();

        void onNetworkUnavailable();
    }

    protected static OnDownloadStateListener mOnDownloadStateListener;
    protected static OnNetworkChangedListener mOnNetworkChangedListener;
    /**
     * One shared receiver instance. Since the listener is a static field, a second registration
     * redirects every later callback to the newest listener.
     */
    private static BroadcastReceiver networkChangedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter only admits CONNECTIVITY_ACTION, but the check keeps the callbacks tied
            // to that action.
            if (!intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                return;
            }
            if (DEBUG) {
                Log.d(TAG, "network changed. ");
                // Logs every extra delivered with the broadcast, for debugging.
                Bundle bundle = intent.getExtras();
                for (String key : bundle.keySet()) {
                    Log.d(TAG, key + " = " + bundle.get(key));
                }
            }
            // Asks the ConnectivityManager for the current active network instead of reading the
            // intent extras, so the callback reflects the state at delivery time.
            if (isNetAvailable(mContext)) {
                if (DEBUG) {
                    Log.d(TAG, "network available. ");
                }
                if (mOnNetworkChangedListener != null) {
                    mOnNetworkChangedListener.onNetworkAvailable();
                }
            } else {
                if (DEBUG) {
                    Log.d(TAG, "network unavailable. ");
                }
                if (mOnNetworkChangedListener != null) {
                    mOnNetworkChangedListener.onNetworkUnavailable();
                }
            }
        }
    };

    public static void getRequest(String url, String jsonHead) {
    }

    /**
     * Delegates through toString, so the same scheme and "?" rules apply.
     */
    public static URL createURL(URL url, String params) {
        return createURL(url.toString(), params);
    }

    public static URL createURL(String urlString, String params) {
        if (!urlString.endsWith("?") && params != null) {
            urlString += "?";
        }

        if (!(urlString.startsWith("http://") || urlString.startsWith("https://") || urlString.startsWith("file://"))) {
            urlString = "http://" + urlString;
        }
        URL url = null;
        try {
            String finalString = urlString + (params != null ? params : "");
            if (DEBUG) {
                Log.d(TAG, "decode url string: " + finalString);
            }
            url = new URL(finalString);
        } catch (Exception e) {
            Log.e(TAG, parseException(e));
        }
        if (DEBUG) {
            Log.d(TAG, "final url: " + url);
        }
        return url;
    }

    public static boolean isValidUrl(String url) {
        try {
            new URL(url);
            return true;
        } catch (MalformedURLException e) {
            return false;
        }
    }

    /**
     * Renders the full stack trace into a string for Log.e. Each cause is then printed again as
     * its own trace, so a chain of depth n yields n+1 traces after the main one.
     */
    public static String parseException(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        Throwable c = e.getCause();
        while (c != null) {
            c.printStackTrace(pw);
            c = c.getCause();
        }
        // Closing the PrintWriter flushes its text into the StringWriter before it is read.
        pw.close();
        return sw.toString();
    }

    /**
     * Uses the proxy when one is given, otherwise a direct connection. It returns the decoded body
     * only for a 200 response; any other status or exception gives null.
     */
    public static String getRequestWithResult(URL url, Proxy proxy) {
        HttpURLConnection httpConnection = null;
        String result = null;
        try {
            if (proxy != null) {
                httpConnection = (HttpURLConnection) url.openConnection(proxy);
            } else {
                httpConnection = (HttpURLConnection) url.openConnection();
            }
            // Method and headers have to be set before connect(). HttpURLConnection rejects
            // changes once the connection is made.
            setConnectionProperty(httpConnection, "GET");

            if (DEBUG) {
                Log.d(TAG, "begin to connect.. ");
            }

            httpConnection.connect();

            if (DEBUG) {
                Log.d(TAG, "connected.. ");
            }

            int response = httpConnection.getResponseCode();
            if (DEBUG) {
                Log.d(TAG, "request code: " + response);
            }
            // Only 200 counts as success. Other 2xx codes such as 201 or 204 take the error branch
            // and leave the result null.
            if (response == HttpURLConnection.HTTP_OK) {
                if (DEBUG) {
                    Log.d(TAG, "Content-Length: " + httpConnection.getContentLength());
                }
                //获取服务器返回的数据
                InputStream stream = httpConnection.getInputStream();
                byte[] data = readStream(stream);
                result = new String(data, DEFAULT_CHARSET);
                // The stream is closed only on the success path. disconnect() in the finally block
                // releases the connection on every path.
                stream.close();
            } else {
                Log.e(TAG, "connect failed, Error code = " + response);
            }
        } catch (Exception e) {
            Log.e(TAG, parseException(e));
        } finally {
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        }
        return result;
    }

    public static String postRequestWithResult(String url, String bodyString, Proxy proxy) {
        return postRequestWithResult(createURL(url, null), bodyString, proxy);
    }

    /**
     * The body must be non-null. A null body throws inside the try block and ends as a logged null
     * result.
     */
    public static String postRequestWithResult(URL url, String body, Proxy proxy) {
        HttpURLConnection httpConnection = null;
        String result = null;
        try {

            if (proxy != null) {
                httpConnection = (HttpURLConnection) url.openConnection(proxy);
            } else {
                httpConnection = (HttpURLConnection) url.openConnection();
            }
            setConnectionProperty(httpConnection, "POST");
            // Must be true before getOutputStream is called, or HttpURLConnection refuses to give
            // an output stream.
            httpConnection.setDoOutput(true);

            if (DEBUG) {
                Log.d(TAG, "begin to connect.. ");
            }
            httpConnection.connect();
            if (DEBUG) {
                Log.d(TAG, "connected.. ");
            }

            OutputStream stream = httpConnection.getOutputStream();
            // The body is encoded with DEFAULT_CHARSET, the same charset used to decode the reply.
            stream.write(body.getBytes(DEFAULT_CHARSET));
            // Closing the stream completes the request body before getResponseCode waits for the
            // reply.
            stream.close();
            if (DEBUG) {
                Log.d(TAG, "posted.. ");
            }

            int response = httpConnection.getResponseCode();
            if (DEBUG) {
                Log.d(TAG, "request code: " + response);
            }
            // As with GET, any status other than 200 is logged and returns null.
            if (response == HttpURLConnection.HTTP_OK) {
                if (DEBUG) {
                    Log.d(TAG, "Content-Length: " + httpConnection.getContentLength());
                }

                //获取服务器返回的数据
                InputStream inputStream = httpConnection.getInputStream();
                byte[] data = readStream(inputStream);
                result = new String(data, DEFAULT_CHARSET);
                inputStream.close();
            } else {
                Log.e(TAG, "connect failed, Error code = " + response);
            }
        } catch (Exception e) {
            Log.e(TAG, parseException(e));
        } finally {
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        }
        return result;
    }


    /**
     * Returns true only when an active network exists and reports itself connected. A device with
     * no active network yields null NetworkInfo and therefore false.
     */
    public static boolean isNetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return !(networkInfo == null || !networkInfo.isConnected());
    }

    /**
     * The context is held in a static field until it is replaced, and the shared receiver is
     * registered on it. Call this before expecting any onNetworkAvailable or onNetworkUnavailable.
     */
    public static void registNetworkChangedListener(Context context, OnNetworkChangedListener listener) {
        mOnNetworkChangedListener = listener;
        mContext = context;
        IntentFilter inFilter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(networkChangedReceiver, inFilter);
    }

    /**
     * The stored listener is cleared before unregistering, so no callback arrives afterwards. The
     * context should be the one used to register. Unregistering a receiver that is not registered
     * throws; that exception is printed and ignored.
     */
    public static void unregistNetworkChangedListener(Context context, OnNetworkChangedListener listener) {
        mContext = context;
        mOnNetworkChangedListener = null;
        try {
            mContext.unregisterReceiver(networkChangedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }


    /**
     * Reads one byte at a time into a boxed list, then copies it into an array. The whole body is
     * held in memory. The stream is not closed here; callers close it.
     */
    public static byte[] readStream(InputStream inStream) throws IOException {
        ArrayList<Byte> arrayList = new ArrayList<Byte>();
        try {
            int i;
            // read() returns -1 at end of stream and 0 to 255 otherwise. The cast keeps the low 8
            // bits, so 200 is stored as -56.
            while ((i = inStream.read()) != -1) {
                arrayList.add((byte) i);
            }
        } catch (Exception e) {
            // Logged here so the trace shows up even if the caller swallows the rethrown
            // exception.
            Log.e(TAG, parseException(e));
            throw e;
        }
        // An empty stream gives null, not an empty array. A read that fails midway throws to the
        // caller, so a cut-off body is never returned as if complete.
        if (arrayList.size() == 0) {
            return null;
        }
        int len = arrayList.size();
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            data[i] = arrayList.get(i);
        }
        return data;
    }

    /**
     * 上传文件
     *
     * @param url          the http url to post to
     * @param valueMap     string params
     * @param fileBytesMap file bytes array, as binary data
     * @param fileNames    binary file names
     * @param charset      the charset of values
     * @param fileCharset  binary file's charset
     * @param headMap      additional request headers
     * @param feedback     listener
     * @return respond from server
     */
    public static byte[] upload(URL url, Map<String, String> valueMap, Map<String, byte[]> fileBytesMap, String[] fileNames, String charset, String fileCharset, Map<String, String> headMap, OnUploadStateListener feedback) {

        // A null URL, such as one returned by a failed createURL, is reported before onStart, so a
        // listener can see onError without ever seeing onStart.
        if (url == null) {
            if (feedback != null) {
                feedback.onError("Invalid url");
            }
            if (DEBUG) {
                Log.d(TAG + "_upload", "Invalid url");
            }
            return null;
        }
        // Each part begins with "--" plus this random UUID. A fresh boundary per request makes a
        // clash with file content unlikely.
        String BOUNDARY = UUID.randomUUID().toString(); //边界标识
        // A null charset for text fields or file parts falls back to utf-8.
        if (charset == null) {
            charset = DEFAULT_CHARSET;
        }
        if (fileCharset == null) {
            fileCharset = DEFAULT_CHARSET;
        }
        if (fileBytesMap != null) {
            for (byte[] b : fileBytesMap.values()) {
                if (b != null) {
                    int length = b.length;
                }
            }
        }
        if (feedback != null) {
            feedback.onStart();
        }
        HttpURLConnection conn = null;
        DataOutputStream outStream = null;
        InputStream responseStream = null;
        byte[] result = null;
        try {
            // Unlike the GET and POST helpers, uploads always connect directly, with no proxy.
            conn = (HttpURLConnection) url.openConnection();
            conn.setUseCaches(false);
            conn.setConnectTimeout(DEFAULT_CONNECT_TIMEOUT);
            conn.setReadTimeout(DEFAULT_READ_TIMEOUT);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");

            // Extra headers are applied first. The three headers set after them replace any
            // same-named entry, so a Content-Type in headMap is overwritten by the multipart one
            // that carries this boundary.
            if (headMap != null) {
                if (DEBUG) {
                    Log.d(TAG + "_upload", "Additional head:");
                }
                for (Map.Entry<String, String> entry : headMap.entrySet()) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                    if (DEBUG) {
                        Log.d(TAG + "_upload", entry.getKey() + ": " + entry.getValue());
                    }
                }
            }
            conn.setRequestProperty("Accept-Charset", DEFAULT_CHARSET);
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

            StringBuilder sb = new StringBuilder();

            int index = 0;
            //------------------------------ 上传表单数据 ------------------------------------------------
            if (valueMap != null) {
                //首先组拼文本类型的参数
                for (Map.Entry<String, String> entry : valueMap.entrySet()) {
                    // Each text field becomes a part, for example "--B\r\nContent-Disposition:
                    // form-data; name=\"id\"\r\nContent-Type: text/plain;
                    // charset=utf-8\r\n\r\n7\r\n" for key id and value 7. Keys and values are
                    // inserted as given.
                    sb.append("--");
                    sb.append(BOUNDARY);
                    sb.append("\r\n");
                    sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n");
                    sb.append("Content-Type: text/plain; charset=" + charset + "\r\n");
                    sb.append("\r\n");
                    sb.append(entry.getValue());
                    sb.append("\r\n");
                }
            }
            // getOutputStream connects implicitly, so every header must already be set at this
            // point.
            OutputStream outputStream = conn.getOutputStream();
            outStream = new DataOutputStream(outputStream);
            //把上面一部分的文本数据写进output流
            if (sb.length() != 0) {
                // Text fields are encoded with the caller's charset; an empty builder means there
                // were no fields and nothing is written.
                outStream.write(sb.toString().getBytes(charset));
            }
            //------------------------------ 上传文件数据 ------------------------------------------------
            //把文本数据的sb清空，然后写入文件数据
            if (fileBytesMap != null) {
                sb.delete(0, sb.length());
                Iterator<Map.Entry<String, byte[]>> fileIterator = fileBytesMap.entrySet().iterator();
                index = 0;
                // File names are paired with entries by iteration position. fileNames must be
                // non-null and at least as long as fileBytesMap and follow its order; otherwise
                // the index throws and the exception is reported through onError.
                while (fileIterator.hasNext()) { //一个个文件写入
                    Map.Entry<String, byte[]> fileEntry = fileIterator.next();
                    sb.delete(0, sb.length());
                    sb.append("--");
                    sb.append(BOUNDARY);
                    sb.append("\r\n");
                    // The map key becomes the form field name, and fileNames supplies the filename
                    // attribute.
                    sb.append("Content-Disposition: form-data; name=\"" + fileEntry.getKey() + "\"; filename=\"" + fileNames[index] + "\"\r\n");
                    sb.append("Content-Type: application/octet-stream; charset=" + fileCharset + "\r\n");
                    sb.append("\r\n");
                    index++;
                    //把上面一部分写进output流
                    outStream.write(sb.toString().getBytes());

                    // write the file bytes in 1024-byte chunks, then the remainder
                    byte[] data = fileEntry.getValue();
                    int len, offset, cnt = 0;
                    len = data.length;
                    // Writes full 1024-byte chunks, then the remainder. For 2500 bytes: chunks at
                    // offsets 0 and 1024, the loop stops because 2500 < 3072, and the last 452
                    // bytes are written from offset 2048. For exactly 2048 bytes the remainder
                    // write has length 0.
                    while (len >= cnt * 1024 + 1024) {
                        offset = cnt * 1024;
                        outStream.write(data, offset, 1024);
                        cnt++;
                    }
                    offset = cnt * 1024;
                    outStream.write(data, offset, len - offset);
                    // The CRLF ends the file data so the next boundary or the closing boundary
                    // starts on its own line.
                    outStream.write("\r\n".getBytes());
                }
            }
            //上传结束以后写入分界线
            String endBoundary = "--" + BOUNDARY + "--\r\n";
            outStream.write(endBoundary.getBytes());
            outStream.flush();


            //------------------------------ 连接器获取响应结果 ------------------------------------------------
            int res = conn.getResponseCode();
            if (DEBUG) {
                Log.d(TAG + "_upload", "response code:" + res);
            }
            // On 200 the raw reply bytes are returned. An empty reply gives null from readStream
            // while onFinish still fires, so the listener tells the two cases apart.
            if (res == HttpURLConnection.HTTP_OK) {
                responseStream = conn.getInputStream();
                result = readStream(responseStream);
                responseStream.close();
                if (feedback != null) {
                    feedback.onFinish();
                }
            } else {
                if (DEBUG) {
                    Log.d(TAG + "_upload", "connect failed, Error code = " + res);
                }
                if (feedback != null) {
                    feedback.onError("Upload failed, Error code = " + res);
                }
            }
            // Closed only on the normal path. The finally block disconnects in every case.
            outStream.close();
        } catch (Exception e) {
            if (DEBUG) {
                Log.e(TAG + "_upload", "upload failed");
                e.printStackTrace();
            }
            if (feedback != null) {
                feedback.onError(e.toString());
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return result;
    }

    /**
     * @return respond
     * @see #upload(URL, Map, Map, String[], String, String, Map, OnUploadStateListener)
     */
    public static byte[] upload(String url, Map<String, String> valueMap, Map<String, File> filesMap, String[] fileNames, String charset, String fileCharset, Map<String, String> headMap, OnUploadStateListener feedback) {

        // A LinkedHashMap keeps the iteration order of filesMap, so file parts go out in that
        // order.
        Map<String, byte[]> fileBytesMap = null;
        String[] keptNames = fileNames;
        if (filesMap != null) {
            fileBytesMap = new LinkedHashMap<String, byte[]>();
            ArrayList<String> names = new ArrayList<String>();
            // fileIndex advances for every entry, skipped ones included, so fileNames[i] always
            // refers to the i-th filesMap entry. For example, with {a: missing, b: readable} and
            // names ["n0","n1"], only b is kept and names becomes ["n1"].
            int fileIndex = -1;
            for (Map.Entry<String, File> entry : filesMap.entrySet()) {
                fileIndex++;

                File file = entry.getValue();
                // Entries that are null, are not regular files, or are empty are dropped together
                // with their name.
                if (file == null || !file.isFile() || file.length() <= 0) {
                    continue;
                }
                // The whole file is loaded into memory. Its length is cast to int to size the
                // buffer.
                byte[] bytes = new byte[(int) (file.length())];
                FileInputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(file);
                    inputStream.read(bytes);
                    inputStream.close();
                    // An entry and its name are added only after the read succeeds, so a read
                    // error drops both and the pairing stays aligned.
                    fileBytesMap.put(entry.getKey(), bytes);
                    if (fileNames != null && fileIndex < fileNames.length) {
                        names.add(fileNames[fileIndex]);
                    }
                } catch (Exception e) {
                    if (DEBUG) {
                        Log.e(TAG + "_upload", "File read error");
                        e.printStackTrace();
                    }
                } finally {
                    // This covers the exception path. After a normal close, closing the
                    // FileInputStream again has no effect.
                    closeQuietly(inputStream);
                }
            }
            // keptNames stays null when no names were given; otherwise it lists only the names of
            // files that were read.
            if (fileNames != null) {
                keptNames = names.toArray(new String[names.size()]);
            }
        }
        // A URL string that cannot be parsed reaches the byte overload as null and is reported
        // there as "Invalid url".
        return upload(createURL(url, null), valueMap, fileBytesMap, keptNames, charset, fileCharset, headMap, feedback);
    }

    /**
     * 上传单个文件
     *
     * @param file     文件
     * @param url      url
     * @param fileName form field name
     * @param feedback, 上传状态的监听器
     * @return resopnd, 服务器返回结果
     */

    public static String uploadSingleFile(File file, URL url, String fileName, OnUploadStateListener feedback) {

        // A missing or empty file, or a null URL, is reported before onStart and returns null.
        // Because the file length is known to be greater than 0, the percentage below never
        // divides by zero.
        if (file == null || url == null || !file.exists() || file.length() == 0) {
            if (feedback != null) {
                feedback.onError("Invalid file or url");
            }
            if (DEBUG) {
                Log.d(TAG + "_upload", "Invalid file or url");
            }
            return null;
        }

        String BOUNDARY = UUID.randomUUID().toString(); //边界标识
        // The file length is captured once here and used as the denominator for every progress
        // report.
        long contentLength = file.length();

        if (feedback != null) {
            feedback.onStart();
        }

        HttpURLConnection con = null;
        DataOutputStream out = null;
        InputStream is = null;
        InputStream input = null;
        String result = null;

        try {
            con = (HttpURLConnection) url.openConnection();
            con.setUseCaches(false);
            con.setConnectTimeout(DEFAULT_CONNECT_TIMEOUT);
            con.setReadTimeout(DEFAULT_READ_TIMEOUT);
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setRequestMethod("POST");

            con.setRequestProperty("Accept-Charset", DEFAULT_CHARSET);
            con.setRequestProperty("Charset", DEFAULT_CHARSET);
            con.setRequestProperty("connection", "keep-alive");
            con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

            if (DEBUG) {
                Log.d(TAG + "_upload", "begin upload, file length = " + file.length());
            }
            StringBuilder sb = new StringBuilder();

            // Headers are fixed once the output stream is requested, because this call connects.
            OutputStream outputStream = con.getOutputStream();
            out = new DataOutputStream(outputStream);

            sb.append("--");
            sb.append(BOUNDARY);
            sb.append("\r\n");
            // The fileName argument is the form field name; the filename attribute comes from the
            // file itself.
            sb.append("Content-Disposition: form-data; name=\"" + fileName + "\"; filename=\"" + file.getName() + "\"\r\n");
            sb.append("Content-Type: application/octet-stream; charset=" + DEFAULT_CHARSET + "\r\n");
            sb.append("\r\n");
            byte[] head = sb.toString().getBytes();
            out.write(head);
            if (DEBUG) {
                Log.d(TAG + "_upload", "upload http head: \n" + sb.toString().replace("\r", ""));
            }

            // Reports 0 before any bytes are sent, so a progress display starts from an explicit
            // zero.
            if (feedback != null) {
                feedback.onUpload(0);
            }

            int length = -1;
            input = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int curProgress = 0, percent;
            long delta = 0l;
            // Streams the file in 1024-byte reads instead of loading it whole, as the multi-file
            // upload does.
            while ((length = input.read(buffer)) != -1) {
                out.write(buffer, 0, length);
                delta += length;
                // For a 3000-byte file, the first 1024 bytes give (int)(1024*100/3000) = 34, and
                // the last read gives 100. The listener is called only when the whole percentage
                // changes.
                percent = (int) ((float) delta * 100 / contentLength);
                if (curProgress != percent) {
                    curProgress = percent;
                    if (feedback != null) {
                        feedback.onUpload(curProgress);
                    }
                }
            }
            // Closed here after the last read, and again, harmlessly, by closeQuietly in the
            // finally block.
            input.close();
            //上传结束以后写入分界线
            String endline = "\r\n";
            // The CRLF ends the file data, then the closing boundary with its trailing "--" ends
            // the body.
            out.write(endline.getBytes());
            String endBoundary = "--" + BOUNDARY + "--" + endline;
            out.write(endBoundary.getBytes());
            out.flush();
            // The request body must be complete before getResponseCode waits for the reply.
            out.close();

            int res = con.getResponseCode();
            if (DEBUG) {
                Log.d(TAG + "_upload", "response code:" + res);
            }
            if (res == HttpURLConnection.HTTP_OK) {
                is = con.getInputStream();
                byte[] data = readStream(is);
                is.close();
                // An empty 200 reply becomes "" rather than null, so null from this method always
                // means the upload did not succeed.
                result = data != null ? new String(data, DEFAULT_CHARSET) : "";
                if (feedback != null) {
                    feedback.onFinish();
                }
            } else {
                if (DEBUG) {
                    Log.d(TAG + "_upload", "connect failed, Error code = " + res);
                }
                if (feedback != null) {
                    feedback.onError("Upload failed, Error code = " + res);
                }
            }
        } catch (Exception e) {
            if (DEBUG) {
                Log.e(TAG + "_upload", "upload failed");
                e.printStackTrace();
            }
            if (feedback != null) {
                feedback.onError(e.toString());
            }
        } finally {
            // Covers exceptions thrown while the file is still open.
            closeQuietly(input);
            if (con != null) {
                con.disconnect();
            }
        }

        return result;
    }

    /**
     * Downloads urlString into file, reporting progress to listener.
     *
     * @param urlString, the url to download
     * @param file, the file to contain data
     * @param listener, the listener for download state
     * @param isUseNetworkFileName, whether file is a directory to put the url's file name into
     */
    public static void downLoadFileWithProgress(String urlString, File file, OnDownloadStateListener listener, boolean isUseNetworkFileName) {

        // A null URL returns silently, with no listener call.
        if (urlString == null) {
            return;
        }
        if (isUseNetworkFileName) {
            try {
                String fileName = urlString.substring(urlString.lastIndexOf('/') + 1);
                file = new File(file.getAbsolutePath(), fileName);
            } catch (Exception e) {
                Log.e(TAG, parseException(e));
            }
        }
        // mkdir creates only the last missing directory level, not intermediate parents.
        if (!file.getParentFile().exists()) { // 如果目录不存在，则创建
            file.getParentFile().mkdir();
        }

        int bytesum = 0;
        int byteread = 0;
        URL url = createURL(urlString, null);
        InputStream inStream = null;
        FileOutputStream fs = null;
        HttpURLConnection httpConnection = null;
        try {
            // The file is created or truncated before connecting, so a non-200 reply leaves an
            // empty file behind.
            fs = new FileOutputStream(file);
            httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.setUseCaches(false);
            httpConnection.setConnectTimeout(DEFAULT_CONNECT_TIMEOUT);
            httpConnection.setReadTimeout(DEFAULT_READ_TIMEOUT);
            httpConnection.setRequestMethod("GET");
            httpConnection.setRequestProperty("Connection", "Keep-Alive");
            httpConnection.setRequestProperty("Content-Type", "*/*");
            httpConnection.setRequestProperty("Accept-Charset", DEFAULT_CHARSET);
            httpConnection.connect();
            // A non-200 reply is reported before onStart. The second getResponseCode call returns
            // the cached code.
            if (httpConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                fs.close();
                if (listener != null) {
                    listener.onError("Download failed, Error code = " + httpConnection.getResponseCode());
                }
                return;
            }
            if (listener != null) {
                listener.onStart();
            }
            int currentProcess = 0, process;
            // The value is -1 when the server sends no length. The guard below then suppresses
            // progress callbacks, even though a value is still computed.
            int contentLength = httpConnection.getContentLength();
            if (DEBUG) {
                Log.d(TAG, "Content-Length: " + contentLength);
            }
            inStream = httpConnection.getInputStream();
            byte[] buffer = new byte[1024];
            byteread = 0;
            while ((byteread = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, byteread);
                bytesum += byteread; //单位byte
                // With a Content-Length of 5000 and 1024 bytes received, (int)(102400/5000.0)
                // gives 20, and later reports follow as the value changes.
                process = (int) ((float) bytesum * 100 / contentLength);
                if (listener != null && contentLength != -1 && currentProcess != process) {
                    currentProcess = process;
                    listener.onDownload(currentProcess);
                }
            }
            // The file is closed before onFinish, so the listener sees the complete file on disk.
            inStream.close();
            fs.close();
            if (listener != null) {
                listener.onFinish();
            }
            if (DEBUG) {
                Log.d(TAG, "download finish");
                Log.d(TAG, file.getCanonicalPath());
            }
        } catch (Exception e) {
            Log.e(TAG, parseException(e));
            if (listener != null) {
                listener.onError(e.toString());
            }
        } finally {
            // Safe to close a second time after the explicit closes; these calls matter on the
            // error paths.
            closeQuietly(inStream);
            closeQuietly(fs);
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        }
    }

    /**
     * @see #downLoadFileWithProgress(String, File, OnDownloadStateListener, boolean)
     */
    public static void downLoadFile(String urlString, File file, boolean isUseNetworkFileName) {

        // Same target-file handling as downLoadFileWithProgress, without a listener. Failures are
        // only logged, and a non-200 reply silently leaves an empty file.
        if (urlString == null) {
            return;
        }
        if (isUseNetworkFileName) {
            try {
                String fileName = urlString.substring(urlString.lastIndexOf('/') + 1);
                file = new File(file.getAbsolutePath(), fileName);
            } catch (Exception e) {
                Log.e(TAG, parseException(e));
            }
        }
        if (!file.getParentFile().exists()) { // 如果目录不存在，则创建
            file.getParentFile().mkdir();
        }

        URL url = createURL(urlString, null);
        InputStream inStream = null;
        FileOutputStream fs = null;
        HttpURLConnection httpConnection = null;
        try {
            fs = new FileOutputStream(file);
            httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.setUseCaches(false);
            httpConnection.setConnectTimeout(DEFAULT_CONNECT_TIMEOUT);
            httpConnection.setReadTimeout(DEFAULT_READ_TIMEOUT);
            httpConnection.setRequestMethod("GET");
            httpConnection.setRequestProperty("Connection", "Keep-Alive");
            httpConnection.setRequestProperty("Content-Type", "*/*");
            httpConnection.setRequestProperty("Accept-Charset", DEFAULT_CHARSET);
            httpConnection.connect();
            if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                if (DEBUG) {
                    Log.d(TAG, "Content-Length: " + httpConnection.getContentLength());
                }
                inStream = httpConnection.getInputStream();
                // The whole body is buffered in memory before writing. An empty body gives null,
                // and the file stays empty.
                byte[] buffer = readStream(inStream);
                if (buffer != null) {
                    fs.write(buffer);
                }
                inStream.close();
            }
            fs.close();
            if (DEBUG) {
                Log.d(TAG, "download finish");
                Log.d(TAG, file.getCanonicalPath());
            }
        } catch (Exception e) {
            Log.e(TAG, parseException(e));
        } finally {
            closeQuietly(fs);
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        }
    }

    /**
     * Returns the body bytes. It returns null for a null URL, a non-200 reply, an empty body, or
     * any exception.
     */
    public static byte[] downLoadData(String urlString) {

        if (urlString == null) {
            return null;
        }

        URL url = createURL(urlString, null);
        byte[] buffer = null;
        InputStream inStream = null;
        HttpURLConnection httpConnection = null;
        try {
            httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.setUseCaches(false);
            httpConnection.setConnectTimeout(DEFAULT_CONNECT_TIMEOUT);
            httpConnection.setReadTimeout(DEFAULT_READ_TIMEOUT);
            httpConnection.setRequestMethod("GET");
            httpConnection.setRequestProperty("Connection", "Keep-Alive");
            httpConnection.setRequestProperty("Content-Type", "*/*");
            httpConnection.setRequestProperty("Accept-Charset", DEFAULT_CHARSET);
            httpConnection.connect();
            if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                if (DEBUG) {
                    Log.d(TAG, "Content-Length: " + httpConnection.getContentLength());
                }
                inStream = httpConnection.getInputStream();
                buffer = readStream(inStream);
            }
            inStream.close();
            if (DEBUG) {
                Log.d(TAG, "download finish");
            }
        } catch (Exception e) {
            Log.e(TAG, parseException(e));
        } finally {
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        }

        return buffer;
    }

    /**
     * Keeps the given path as the target file, without taking a name from the URL.
     */
    public static void downLoadFile(URL url, File file) {
        downLoadFile(url.toString(), file, false);
    }

    public static void downLoadFile(String urlString, File file) {
        downLoadFile(urlString, file, false);
    }

    /**
     * Same last-segment rule the download methods apply inline.
     */
    private static String getFileName(String urlString) {
        return urlString.substring(urlString.lastIndexOf('/') + 1);
    }

    /**
     * Null-safe, and logs close failures instead of throwing, so cleanup in a finally block cannot
     * replace an earlier exception.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                Log.e(TAG, parseException(e));
            }
        }
    }

    /**
     * Must run before connect(). The second Content-Type call replaces the first, so GET and POST
     * requests go out as application/json. An unsupported method name throws ProtocolException.
     */
    protected static void setConnectionProperty(HttpURLConnection httpConnection, String method) throws ProtocolException {
        httpConnection.setUseCaches(false);
        httpConnection.setConnectTimeout(DEFAULT_CONNECT_TIMEOUT);
        httpConnection.setReadTimeout(DEFAULT_READ_TIMEOUT);
        httpConnection.setRequestMethod(method);
        httpConnection.setRequestProperty("Connection", "Keep-Alive");
        httpConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        httpConnection.setRequestProperty("Content-Type", "application/json");
        httpConnection.setRequestProperty("Accept-Charset", DEFAULT_CHARSET);
    }
}
