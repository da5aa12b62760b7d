/*
 * Maps upload content to MIME types and OSS metadata. getExtension asks the ContentResolver for a
 * URI's MIME type and converts it to a file extension, getMediaType guesses a MIME type from the
 * text of a file name, and buildMetadata wraps a type into ObjectMetadata for the upload request.
 * One shared MediaHelper is created in the static initializer.
 */
package app.upload;

import android.content.ContentResolver;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.alibaba.sdk.android.oss.model.ObjectMetadata;

import app.util2.LogUtil;

import kotlin.text.StringsKt;

public final class MediaUtil {

    public static final MediaHelper helper;

    public static final class MediaHelper {

        public final String getExtension(ContentResolver contentResolver, Uri uri) {
            String type = contentResolver.getType(uri);
            // Returns null when the resolver reports no type for the URI.
            return type != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(type) : null;
        }

        public final String getMediaType(String fileName) {
            if (fileName == null) fileName = "";
            String mediaType = "";
            // Matching is case-sensitive and looks anywhere in the name, checked in the order
            // jpg/jpeg, png, pdf: "png_scan.pdf" gives "image/png", "photo.JPG" gives "", and a
            // null name gives "".
            if (StringsKt.contains(fileName, "jpg", false) ||
                    StringsKt.contains(fileName, "jpeg", false)) {
                mediaType = "image/jpeg";
            } else if (StringsKt.contains(fileName, "png", false)) {
                mediaType = "image/png";
            } else if (StringsKt.contains(fileName, "pdf", false)) {
                mediaType = "application/pdf";
            }
            LogUtil.debug("MediaUtil", "getMediaTypeStr = " + fileName + " - " + mediaType);
            return mediaType;
        }

        public final ObjectMetadata buildMetadata(String mediaType) {
            ObjectMetadata meta = new ObjectMetadata();
            meta.setContentType(mediaType);
            return meta;
        }
    }

    static {
        helper = new MediaHelper();
    }
}
