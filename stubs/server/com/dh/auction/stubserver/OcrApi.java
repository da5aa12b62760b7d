package com.dh.auction.stubserver;

import com.google.gson.JsonArray;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.EnumMap;
import java.util.Map;

import javax.imageio.ImageIO;

import app.net.ApiUrls;

/**
 * Stand-in (not the real service) for the text recognition of a photo (ocr.ImageRecognizer, the
 * scanners' 拍照): it reads no text, only the codes in the picture. {url} names a picture uploaded
 * to this server's bucket (OssBucket); the answer is the lines the picture was read as, a plain
 * array: the text of each barcode and QR code found in it (zxing core), none for a picture without
 * one. A url of no uploaded picture is refused.
 */
final class OcrApi {

    private OcrApi() {
    }

    static void register(StubServer s) {
        s.route(ApiUrls.orcScanUrl, c -> {
            c.user();
            String url = c.required("url", "请上传图片");
            String prefix = s.bucket.endpoint() + "/" + OssBucket.BUCKET + "/";
            byte[] picture = url.startsWith(prefix) ? s.bucket.objects.get(url.substring(prefix.length()).split("\\?")[0]) : null;
            BufferedImage image = picture == null ? null : ImageIO.read(new ByteArrayInputStream(picture));
            if (image == null) return Call.fail("400", "图片不存在");
            int w = image.getWidth();
            int h = image.getHeight();
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, image.getRGB(0, 0, w, h, null, 0, w))));
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            JsonArray lines = new JsonArray();
            try {
                for (Result code : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(bitmap, hints)) {
                    lines.add(code.getText());
                }
            } catch (NotFoundException none) {
                // a picture without codes: no lines
            }
            return Call.ok(lines);
        });
    }
}
