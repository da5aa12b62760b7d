package app.crypto;

/**
 * Written for the project from its caller (FlutterMethodAc's scan result): the scan payload reaches
 * it as JSONObject.toString() output, which writes every "/" as "\/". convert turns those back
 * into plain slashes, so codes holding URLs or paths reach Flutter as scanned. The text stays
 * valid JSON, and converting twice changes nothing more.
 */
public final class AESUtil {

    private AESUtil() {
    }

    /**
     * Null gives "".
     */
    public static String convert(String json) {
        if (json == null) {
            return "";
        }
        return json.replace("\\/", "/");
    }
}
