package app.util2;

/**
 * Holds the session token that the server hands out at login (the "token" header of its replies).
 * It is kept in the preferences, so a restart stays logged in, and is sent with every API request.
 */
public class TokenUtil {

    private static final String KEY_TOKEN = "key_session_token";

    public static final Companion Companion = new Companion();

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
        String value = SharedPrefs.getString(KEY_TOKEN);
        return value == null ? "" : value;
    }

    public void setToken(String token) {
        SharedPrefs.putString(KEY_TOKEN, token == null ? "" : token);
    }

    public void clearToken() {
        setToken("");
    }
}
