package app.util2;

/**
 * Holds the session token that the server hands out at login (the "token" header of its replies).
 * It is kept in the preferences, so a restart stays logged in, and is sent with every API request.
 */
public class TokenUtil {

    private static final String KEY_TOKEN = "key_session_token";

    public static final Companion Companion = new Companion();

    private volatile String cached;

    private TokenUtil() {
    }

    public static TokenUtil getInstance() {
        return TokenUtilHolder.getInstance();
    }

    public static final class Companion {
        private Companion() {
        }

        public TokenUtil getInstance() {
            return TokenUtilHolder.getInstance();
        }
    }

    public static final class TokenUtilHolder {
        private static final TokenUtil INSTANCE = new TokenUtil();

        public static TokenUtil getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The current token, "" while logged out.
     */
    public String getToken() {
        String value = cached;
        if (value == null) {
            value = SharedPrefs.getString(KEY_TOKEN);
            if (value == null) {
                value = "";
            }
            cached = value;
        }
        return value;
    }

    public void setToken(String token) {
        cached = token == null ? "" : token;
        SharedPrefs.putString(KEY_TOKEN, cached);
    }

    public void clearToken() {
        setToken("");
    }
}
