/*
 * Converts upload parameters, string lists and video point lists to and from JSON. The static
 * methods forward to one JsonConverter, which uses the single shared Gson instance. Encoding hands
 * the object straight to Gson. Decoding treats null input as absent, giving null for parameters
 * and an empty list for the lists.
 */
package app.upload2;

import com.dh.auction.bean.FileUploadParams;
import com.dh.auction.bean.video.VideoPoints;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public final class JsonUtils {

    public static final JsonConverter converter = new JsonConverter();

    public static final Gson gson = new Gson();

    public static final Gson getGson() {
        return gson;
    }

    public static final String encodeUploadParams(FileUploadParams params) {
        return JsonUtils.converter.encodeUploadParams(params);
    }

    public static final String encodeStringList(List<String> list) {
        return JsonUtils.converter.encodeStringList(list);
    }

    public static final String encodeVideoPoints(List<VideoPoints> list) {
        return JsonUtils.converter.encodeVideoPoints(list);
    }

    public static final FileUploadParams decodeUploadParams(String json) {
        return JsonUtils.converter.decodeUploadParams(json);
    }

    public static final List<String> decodeStringList(String json) {
        return JsonUtils.converter.decodeStringList(json);
    }

    public static final List<VideoPoints> decodeVideoPoints(String json) {
        return JsonUtils.converter.decodeVideoPoints(json);
    }


    public static final class JsonConverter {

        /**
         * Gson writes a null argument as the JSON text null rather than throwing.
         */
        public final String encodeUploadParams(FileUploadParams params) {
            return JsonUtils.getGson().toJson(params);
        }

        public final String encodeStringList(List<String> list) {
            return JsonUtils.getGson().toJson(list);
        }

        public final String encodeVideoPoints(List<VideoPoints> list) {
            return JsonUtils.getGson().toJson(list);
        }

        public final FileUploadParams decodeUploadParams(String json) {
            if (json == null) return null;
            // Malformed JSON makes Gson throw JsonSyntaxException, which this method does not
            // catch.
            return JsonUtils.getGson().fromJson(json, FileUploadParams.class);
        }

        public final List<String> decodeStringList(String json) {
            // Collections.emptyList() is immutable, so callers that add to the result must copy it
            // first.
            if (json == null) return Collections.emptyList();
            Type type = new StringListTypeToken().getType();
            return JsonUtils.getGson().fromJson(json, type);
        }

        public final List<VideoPoints> decodeVideoPoints(String json) {
            if (json == null) return Collections.emptyList();
            Type type = new VideoPointsListTypeToken().getType();
            return JsonUtils.getGson().fromJson(json, type);
        }

        /**
         * Subclassing TypeToken keeps the generic element type at runtime, which Gson needs in
         * order to build the right list elements despite erasure.
         */
        public static final class StringListTypeToken extends TypeToken<List<? extends String>> {}
        public static final class VideoPointsListTypeToken extends TypeToken<List<? extends VideoPoints>> {}
    }

}
