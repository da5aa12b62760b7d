package com.dh.auction.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.stream.Stream;

import app.net.ApiUrls;

/**
 * Stand-in backend (not the real server) and stand-in for the object storage the app uploads files
 * to (UploadViewModel): uploadForApp hands out a post policy whose host is this server's
 * "oss/upload", which keeps the posted file under a new id and answers with its id and address
 * (oss/files/ID.jpg, where the file is then served) as the storage's callback would, and the
 * temporary credentials of a resumable upload to this server's bucket (OssBucket); the picture audit answers for those ids (every stored
 * file passes), AES-encrypted as UploadViewModel decrypts it. The seed's pictures (stubs/server/files,
 * named by their file name in the seed) are served there too.
 */
final class UploadApi {

    private UploadApi() {
    }

    static void register(StubServer s) throws IOException {
        // the seed's pictures, kept as uploaded files by their file names
        Path seedFiles = Paths.get("stubs/server/files");
        if (Files.isDirectory(seedFiles)) {
            try (Stream<Path> files = Files.list(seedFiles)) {
                for (Path f : (Iterable<Path>) files::iterator) s.store.uploadFiles.put(f.getFileName().toString(), Files.readAllBytes(f));
            }
        }
        // {type, timestamp}
        s.route(ApiUrls.uploadForAppUrl, c -> {
            JsonObject u = c.user().profile;
            JsonObject d = new JsonObject();
            d.addProperty("accessid", "stand-in");
            d.addProperty("policy", "");
            d.addProperty("signature", "");
            d.addProperty("dir", "upload/" + c.num("type", 0) + "/" + u.get("id").getAsString() + "/");
            d.addProperty("callback", "");
            d.addProperty("expire", String.valueOf(System.currentTimeMillis() / 1000 + 600));
            d.addProperty("host", "http://" + c.header("Host") + "/oss/upload");
            // the temporary credentials of the resumable uploads (OssUploader): the file's id names
            // the object in this server's bucket (OssBucket)
            long fileId = c.store().nextId();
            d.addProperty("AccessKeyId", "stand-in");
            d.addProperty("AccessKeySecret", "stand-in");
            d.addProperty("SecurityToken", "stand-in");
            d.addProperty("Expiration", java.time.Instant.now().plusSeconds(3600).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString());
            d.addProperty("fileId", String.valueOf(fileId));
            d.addProperty("endpoint", s.bucket.endpoint());
            d.addProperty("bucket", OssBucket.BUCKET);
            d.addProperty("path", "upload/" + c.num("type", 0) + "/" + u.get("id").getAsString());
            d.addProperty("filename", String.valueOf(fileId));
            d.addProperty("callbackUrl", "http://" + c.header("Host") + "/oss/callback");
            d.addProperty("callbackBody", "fileId=" + fileId);
            return Call.ok(d);
        });
        // multipart: OSSAccessKeyId, policy, Signature, key, callback, file
        s.route("oss/upload", c -> {
            byte[] file = filePart(c);
            if (file == null) return Call.fail("400", "no file");
            long id = c.store().nextId();
            c.store().uploadFiles.put(id + ".jpg", file);
            JsonObject d = new JsonObject();
            d.addProperty("id", id);
            d.addProperty("filename", id + ".jpg");
            d.addProperty("url", fileUrl(c, id + ".jpg"));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"").matcher(c.rawBody);
            if (name.find()) c.store().uploadNames.put(d.get("url").getAsString(), name.group(1));
            return Call.ok(d);
        });
        // {urlId: [id]}: every stored file passes
        s.route(ApiUrls.pictureAuditUrl, c -> {
            JsonArray out = new JsonArray();
            for (com.google.gson.JsonElement e : c.get("urlId").getAsJsonArray()) {
                JsonObject r = new JsonObject();
                r.add("urlId", e);
                r.addProperty("code", 200);
                r.addProperty("result", true);
                out.add(r);
            }
            return Call.okSecret(out);
        });
    }

    /** The address of the stored file NAME on this server, by the host that the app reached it at. */
    static String fileUrl(Call c, String name) {
        return "http://" + c.header("Host") + "/oss/files/" + name;
    }

    /** A copy of the seed's items whose field names a stored file (a seed picture) holds that file's address. */
    static JsonArray withFileUrls(Call c, JsonArray items, String field) {
        JsonArray out = items.deepCopy();
        for (JsonElement e : out) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && c.store().uploadFiles.containsKey(o.get(field).getAsString())) {
                o.addProperty(field, fileUrl(c, o.get(field).getAsString()));
            }
        }
        return out;
    }

    /** The bytes of the multipart form's "file" part, or null. */
    private static byte[] filePart(Call c) {
        String type = c.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = "\r\n--" + type.substring(b + "boundary=".length()).split(";")[0].replace("\"", "");
        // one char a byte, so that positions in the text are positions in the bytes
        String body = new String(c.rawBytes, StandardCharsets.ISO_8859_1);
        int part = body.indexOf("name=\"file\"");
        int start = part < 0 ? -1 : body.indexOf("\r\n\r\n", part);
        int end = start < 0 ? -1 : body.indexOf(boundary, start);
        return end < 0 ? null : Arrays.copyOfRange(c.rawBytes, start + 4, end);
    }

    /** GET oss/files/NAME: the uploaded file's bytes, 404 for a name that was never uploaded. */
    static void serve(HttpExchange ex, byte[] file) throws IOException {
        ex.getRequestBody().readAllBytes();
        if (file == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "image/jpeg");
        ex.sendResponseHeaders(200, file.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(file);
        }
    }
}
