package app.util2

/**
 * Holds the session token that the server hands out at login (the "token" header of its replies).
 * It is kept in the preferences, so a restart stays logged in, and is sent with every API request.
 */
class TokenUtil private constructor() {

    companion object {
        private const val KEY_TOKEN = "key_session_token"

        @JvmStatic
        fun getInstance(): TokenUtil = TokenUtilHolder.getInstance()
    }

    object TokenUtilHolder {
        private val instance = TokenUtil()

        @JvmStatic
        fun getInstance(): TokenUtil = instance
    }

    @Volatile
    private var cached: String? = null

    /**
     * The current token, "" while logged out.
     */
    var token: String
        get() {
            val value = cached ?: SharedPrefs.getString(KEY_TOKEN) ?: ""
            cached = value
            return value
        }
        set(value) {
            cached = value
            SharedPrefs.putString(KEY_TOKEN, value)
        }

    fun clearToken() {
        token = ""
    }
}
