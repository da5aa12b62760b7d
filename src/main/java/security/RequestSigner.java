package security;

/**
 * Undoes the escaping of "/" that org.json writes ("\/") in request parameters, signing texts and
 * scanned or decrypted JSON, so the text that is posted, hashed or parsed carries plain slashes.
 * Callers name the step after where they use it (sign, decode, decodeResult, unescapeParams).
 * A null text stays null.
 */
public final class RequestSigner {

    private RequestSigner() {
    }

    public static String unescapeParams(String params) {
        if (params == null) {
            return null;
        }
        return params.replace("\\/", "/");
    }

    public static String sign(String content) {
        return unescapeParams(content);
    }

    public static String decode(String content) {
        return unescapeParams(content);
    }

    public static String decodeResult(String content) {
        return unescapeParams(content);
    }
}
