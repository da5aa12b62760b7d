package com.dh.auction.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in (not the real service) for the object storage's bucket that the app's resumable uploads
 * (OssUploader, the OSS SDK) write to: a small HTTP server of its own on the loopback, as the SDK
 * reads the response headers by their exact names (Content-Type), which the JDK's server would
 * rewrite (Content-type). UploadApi's upload credentials name it as the endpoint (an address, so
 * the SDK puts the bucket in the path) and "oss-bucket" as the bucket. It takes a multipart upload
 * (start, parts, complete, abort) and keeps the object's bytes; completing with the app's callback
 * answers as the app's server answers the storage's callback, with the file's id (the
 * credentials' fileId, the object's name) and address, where the object is then served. Signatures
 * and credentials are not checked.
 */
final class OssBucket {

    static final String BUCKET = "oss-bucket";

    private final Map<String, ByteArrayOutputStream> uploads = new ConcurrentHashMap<>();
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final ServerSocket socket;

    OssBucket() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket s = socket.accept();
                    Thread t = new Thread(() -> answer(s), "stub-oss");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "stub-oss");
        accept.setDaemon(true);
        accept.start();
    }

    String endpoint() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    void stop() throws IOException {
        socket.close();
    }

    /** One request a connection: "METHOD /bucket/key?query HTTP/1.1", headers, a body of Content-Length bytes. */
    private void answer(Socket s) {
        try (s; DataInputStream in = new DataInputStream(s.getInputStream()); OutputStream out = s.getOutputStream()) {
            String[] line = readLine(in).split(" ");
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                headers.put(h.substring(0, colon).trim(), h.substring(colon + 1).trim());
            }
            byte[] body = new byte[Integer.parseInt(headers.getOrDefault("Content-Length", "0"))];
            in.readFully(body);
            String target = line[1];
            String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
            String query = target.contains("?") ? target.substring(target.indexOf('?') + 1) : "";
            serve(line[0], path.substring(BUCKET.length() + 2), query, headers, body, out);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void serve(String method, String key, String query, Map<String, String> headers, byte[] body, OutputStream out) throws IOException {
        String uploadId = param(query, "uploadId");
        if ("POST".equals(method) && ("&" + query + "&").matches(".*&uploads=?&.*")) {
            String id = Long.toHexString(System.nanoTime());
            uploads.put(id, new ByteArrayOutputStream());
            send(out, 200, "application/xml", "", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><InitiateMultipartUploadResult><Bucket>" + BUCKET
                    + "</Bucket><Key>" + key + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
        } else if ("GET".equals(method) && objects.containsKey(key)) {
            // a stored object read from its address (the app shows an uploaded picture from it)
            out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + objects.get(key).length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(objects.get(key));
        } else if (uploadId == null || !uploads.containsKey(uploadId)) {
            send(out, 404, "application/xml", "", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchUpload</Code><Message>The specified upload does not exist.</Message></Error>");
        } else if ("PUT".equals(method)) {
            // parts are taken in the order they come, which is their order for the SDK's one-part files
            uploads.get(uploadId).write(body);
            send(out, 200, "application/xml", "ETag: \"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"\r\n", "");
        } else if ("DELETE".equals(method)) {
            uploads.remove(uploadId);
            send(out, 204, "application/xml", "", "");
        } else if ("POST".equals(method)) {
            objects.put(key, uploads.remove(uploadId).toByteArray());
            String url = endpoint() + "/" + BUCKET + "/" + key;
            if (headers.containsKey("x-oss-callback")) {
                String name = key.substring(key.lastIndexOf('/') + 1);
                send(out, 200, "application/json", "", "{\"code\":\"0000\",\"message\":\"成功\",\"data\":{\"id\":" + name + ",\"url\":\"" + url + "\"}}");
            } else {
                send(out, 200, "application/xml", "", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><CompleteMultipartUploadResult><Location>" + url
                        + "</Location><Bucket>" + BUCKET + "</Bucket><Key>" + key + "</Key><ETag>\"" + uploadId + "\"</ETag></CompleteMultipartUploadResult>");
            }
        } else {
            send(out, 405, "application/xml", "", "");
        }
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) throw new IOException("connection closed");
            if (c != '\r') b.append((char) c);
        }
        return b.toString();
    }

    private static String param(String query, String name) {
        for (String p : query.split("&")) {
            if (p.startsWith(name + "=")) return p.substring(name.length() + 1);
        }
        return null;
    }

    private static void send(OutputStream out, int status, String type, String extraHeaders, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + status + (status < 300 ? " OK" : " Error") + "\r\n"
                + "Content-Type: " + type + "\r\n"
                + "Content-Length: " + bytes.length + "\r\n"
                + "x-oss-request-id: " + Long.toHexString(System.nanoTime()).toUpperCase(Locale.ROOT) + "\r\n"
                + extraHeaders + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }
}
